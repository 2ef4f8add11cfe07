package com.belbelor.e8d.yzp5.util;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Asks for one permission. The answer is true at once when it is already held; otherwise the
 * system asks, with the title and content shown first when the system says a reason is due, and
 * the result comes back through the activity's permissionsLinsten for this request code.
 */
public class PermissionUtil {
    public interface Callback {
        void onResult(boolean granted);
    }

    public static void requestPermission(BFYBaseActivity activity, String permission, int requestCode, String title, String content, Callback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true);
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ToastUtils.showShort(title + "：" + content);
        }
        activity.permissionsLinsten = (code, permissions, grantResults) -> {
            if (code == requestCode) {
                callback.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        };
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
