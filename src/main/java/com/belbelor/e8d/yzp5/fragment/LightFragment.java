package com.belbelor.e8d.yzp5.fragment;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.BindView;

import com.raldator.flashlight.ui.FlashLightView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.util.PermissionUtil;

public class LightFragment extends BaseFragment {
    @BindView(R.id.flashLightView)
    public FlashLightView flashLightView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_light;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // requireActivity() throws if the fragment is detached, and the cast fails if the host is
        // not a BFYBaseActivity. 1034 is the request code passed to
        // PermissionUtil.requestPermission. callback.onSuccess runs only when permission is
        // granted; on refusal only a toast is shown.
        flashLightView.init((BFYBaseActivity) requireActivity(), "YOUR_API_KEY", (activity, cameraPermission, title, content, callback) -> PermissionUtil.requestPermission(activity, cameraPermission, 1034, title, content, res -> {
            if (res) {
                callback.onSuccess();
            } else {
                Toast.makeText(requireContext(), "请到设置-应用-权限管理中开启相机权限", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        flashLightView.turnOff();
    }
}
