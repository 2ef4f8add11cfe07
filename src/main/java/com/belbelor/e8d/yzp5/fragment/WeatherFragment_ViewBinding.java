/*
 * Binds WeatherFragment's weather field to R.id.weather in the source view, and throws if that
 * view is missing or of another type. unbind nulls the field and the target, so calling it twice
 * throws IllegalStateException.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.weather.ui.view.WeatherView;
import com.belbelor.e8d.yzp5.R;

public class WeatherFragment_ViewBinding implements Unbinder {
  public WeatherFragment target;

  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", WeatherView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later unbind call hits the check above.
    this.target = null;

    target.weather = null;
  }
}
