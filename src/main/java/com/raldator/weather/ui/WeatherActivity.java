/*
 * Full-screen weather page for one city. startActivity stores the city string in the intent under
 * the key "security". initBaseView reads the city back from that same key, hands it to
 * WeatherView.refreshWeather and then shows the view's back button.
 */
package com.raldator.weather.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldator.weather.ui.view.WeatherView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public class WeatherActivity extends BFYBaseActivity {

    public WeatherView weatherView;

    public static void startActivity(Context context, String city) {
        Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra("security",city);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_weather;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        weatherView = findViewById(R.id.weather);
        weatherView.refreshWeather(getIntent().getStringExtra("security"));
        weatherView.showBackButton();
    }

    @Override
    public void initAnylayerShow() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // weatherView is assigned only in initBaseView, so this check covers a resume that happens
        // before the view has been found.
        if (weatherView != null) {
            weatherView.onResume();
        }
    }
}
