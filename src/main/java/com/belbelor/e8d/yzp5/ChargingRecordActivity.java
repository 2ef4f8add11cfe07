/*
 * Lists every stored ChargedRealm date in dotted form, newest first, and shows the empty-state
 * text only when there are no records.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbelor.e8d.yzp5.bean.ChargedRealm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The days on which the phone was charged, newest first, or a plain text when there are none.
 */
public class ChargingRecordActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        List<String> days = new ArrayList<>();
        for (ChargedRealm record : realm.where(ChargedRealm.class).findAll()) {
            String date = record.realmGet$chargedDate();
            // Expects at least six characters laid out as year, month and day, so eight digits
            // become four, dot, two, dot, two; a shorter value throws here.
            days.add(date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6));
        }
        // Reverse string order gives newest first because the zero-padded fields compare from left
        // to right.
        Collections.sort(days, Collections.reverseOrder());
        ListView lvRecord = findViewById(R.id.lvRecord);
        lvRecord.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, days));
        findViewById(R.id.tvEmptyRecord).setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
