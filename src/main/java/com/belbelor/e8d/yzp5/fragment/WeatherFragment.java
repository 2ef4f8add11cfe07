/*
 * Weather screen. initView asks the WeatherView to refresh using the API key, and onResume passes
 * the resume on to that view, skipping it while the field is still null.
 */
package com.belbelor.e8d.yzp5.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.weather.ui.view.WeatherView;
import com.belbelor.e8d.yzp5.R;

public class WeatherFragment extends BaseFragment {
    @BindView(R.id.weather)
    public WeatherView weather;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        weather.refreshWeather("YOUR_API_KEY");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (weather != null) {
            weather.onResume();
        }
    }
}
