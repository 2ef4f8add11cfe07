/*
 * Lets the user pick a city from the app's city list, narrowed by the search box, and hands the
 * pick back through preferences rather than a result intent: selectCity stores it and closes the
 * screen.
 */
package com.raldator.weather.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.raldator.weather.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * City search: a list of cities filtered by the search box. Picking one stores it as
 * "select_city" and sets "isSelectBack", so the weather view loads it when it resumes.
 */
public class SearchListActivity extends BFYBaseActivity {
    public ArrayAdapter<String> adapter;

    public static void starThis(Activity activity, int type) {
        activity.startActivity(new Intent(activity, SearchListActivity.class).putExtra("type", type));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String[] cities = getResources().getStringArray(R.array.city_list);
        ListView lvCity = findViewById(R.id.lvCity);
        // The list is copied into an ArrayList because the adapter's clear() and add() would throw
        // on the fixed list from List.of.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(List.of(cities)));
        lvCity.setAdapter(adapter);
        // getItem reads the adapter, so a tap after filtering yields the filtered city at that
        // position, not cities[position].
        lvCity.setOnItemClickListener((parent, view, position, id) -> selectCity(adapter.getItem(position)));
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the list from the full array on every edit; an empty or blank query
                // matches every city, since contains("") is true, and matching is case-sensitive.
                adapter.clear();
                for (String city : cities) {
                    if (city.contains(s.toString().trim())) adapter.add(city);
                }
            }
        });
    }

    @Override
    public void initAnylayerShow() {
    }

    public void selectCity(String city) {
        // Both keys are written before finish() so they are in place when the weather view
        // resumes.
        PreferenceUtil.put("select_city", city);
        PreferenceUtil.put("isSelectBack", true);
        finish();
    }
}
