/*
 * Binds LightFragment's flashLightView. The constructor looks up R.id.flashLightView in the source
 * view and assigns it, and fails if that view is absent or is not a FlashLightView. unbind clears
 * the field and the stored target, so a second unbind throws.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.flashlight.ui.FlashLightView;
import com.belbelor.e8d.yzp5.R;

public class LightFragment_ViewBinding implements Unbinder {
  public LightFragment target;

  @UiThread
  public LightFragment_ViewBinding(LightFragment target, View source) {
    this.target = target;

    target.flashLightView = Utils.findRequiredViewAsType(source, R.id.flashLightView, "field 'flashLightView'", FlashLightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLightView = null;
  }
}
