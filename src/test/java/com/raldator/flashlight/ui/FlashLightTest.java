/*
 * Robolectric tests of the flashlight tab. Setup registers two cameras: "1" without flash first,
 * then "0" with flash. It opens the light tab from the home screen and keeps the tab's
 * FlashLightView. Each test taps the switch, answers the camera permission request (code 1034)
 * through answerCameraRequest, and checks the torch mode of camera "0" and the ON/OFF label.
 */
package com.raldator.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.belbelor.e8d.yzp5.AppTestBase;
import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

public class FlashLightTest extends AppTestBase {
    public CameraManager cameras;
    public MainActivity main;
    public FlashLightView light;

    @Before
    public void lightTabWithFlashCamera() {
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics noFlash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The camera without flash is added first, so the torch assertions on "0" show that the
        // view chooses by flash availability, not by order.
        shadowOf(noFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("1", noFlash);
        shadowOf(cameras).addCamera("0", flash);
        main = start(MainActivity.class);
        click(main.findViewById(R.id.rl_main_light));
        // These fields are shared by the tests and are recreated before each one.
        light = main.lightFragment.flashLightView;
    }

    public void answerCameraRequest(int result) {
        // The permission is granted in the shadow app before the result callback, so a granted
        // answer matches the real permission state when the fragment checks it.
        assertEquals(1034, shadowOf(main).getLastRequestedPermission().requestCode);
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(1034, new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    @Test
    public void grantedTapTurnsTorchOnSecondTapAndStopTurnItOff() {
        // The first tap only asks for permission; the torch stays off until the grant arrives.
        click(light.switchButton);
        assertFalse(light.torchOn);
        answerCameraRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertEquals("ON", light.switchButton.getText().toString());
        // Once permission is held, each tap toggles the torch and the label together.
        click(light.switchButton);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertEquals("OFF", light.switchButton.getText().toString());

        click(light.switchButton);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Stopping the fragment turns the torch off even if it was on.
        main.lightFragment.onStop();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void refusalShowsToastAndLeavesTorchOff() {
        click(light.switchButton);
        // A denial shows a toast pointing to the permission settings, and the torch and label stay
        // off.
        answerCameraRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("请到设置-应用-权限管理中开启相机权限", ShadowToast.getTextOfLatestToast());
        assertFalse(light.torchOn);
        assertEquals("OFF", light.switchButton.getText().toString());
    }
}
