package com.raldator.flashlight.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * Flashlight: a round switch button that turns the torch of the first camera with a flash unit on
 * and off. Without the camera permission a tap asks for it through the asker that the host hands
 * in, and turns the torch on once it is granted. turnOff() turns the torch off.
 */
public class FlashLightView extends FrameLayout {

    public interface PermissionCallback {
        void onSuccess();
    }

    public interface PermissionAsker {
        void ask(BFYBaseActivity activity, String permission, String title, String content, PermissionCallback callback);
    }

    public final TextView switchButton;
    public BFYBaseActivity activity;
    public String key;
    public PermissionAsker asker;
    public boolean torchOn;

    public FlashLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchButton = new TextView(context);
        switchButton.setGravity(Gravity.CENTER);
        switchButton.setTextSize(24);
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        addView(switchButton, new LayoutParams(size, size, Gravity.CENTER));
        switchButton.setOnClickListener(v -> onSwitchClicked());
        showState();
    }

    public void init(BFYBaseActivity hostActivity, String apiKey, PermissionAsker permissionAsker) {
        activity = hostActivity;
        key = apiKey;
        asker = permissionAsker;
    }

    public void onSwitchClicked() {
        if (torchOn) {
            setTorch(false);
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            setTorch(true);
        } else {
            asker.ask(activity, Manifest.permission.CAMERA, "相机权限", "打开手电筒需要使用相机的闪光灯", () -> setTorch(true));
        }
    }

    public void turnOff() {
        if (torchOn) {
            setTorch(false);
        }
    }

    public void setTorch(boolean on) {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    manager.setTorchMode(id, on);
                    torchOn = on;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("FlashLightView", "torch", e);
        }
        showState();
    }

    /** On: a yellow disc with dark text; off: a grey disc with white text. */
    public void showState() {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(torchOn ? 0xFFFFD54F : 0xFF616161);
        switchButton.setBackground(disc);
        switchButton.setTextColor(torchOn ? Color.BLACK : Color.WHITE);
        switchButton.setText(torchOn ? "ON" : "OFF");
    }
}
