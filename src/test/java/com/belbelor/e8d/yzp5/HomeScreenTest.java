/*
 * Drives MainActivity and the charging-record screen with sticky battery broadcasts and clicks. It
 * checks the level text and its colour band, the charging panel and its time estimates, fast or
 * slow charging judged from stored current readings, once-per-day charging records, tab switching,
 * and the three-step back behaviour. Each test starts its own screens through AppTestBase, so
 * statics and controllers are reset between tests.
 */
package com.belbelor.e8d.yzp5;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.belbelor.e8d.yzp5.app.App;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;
import com.umeng.analytics.MobclickAgent;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HomeScreenTest extends AppTestBase {

    @Test
    public void batteryBroadcastsDriveLevelPanelAndTimes() throws InterruptedException {
        MainActivity main = start(MainActivity.class);
        // 18 falls in the lowest colour band, 0 to 30.
        sendBattery(18, BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("18%", main.tvBatteryPercent.getText().toString());
        assertEquals(0xFFFF604C, main.tvBatteryPercent.getCurrentTextColor());
        // While discharging, the time text shows the available-time estimate, not a charge
        // estimate.
        assertTrue(main.tvBatteryTime.getText().toString().startsWith("可用时间"));
        assertEquals(PanelState.COLLAPSED, main.slidingLayout.getPanelState());

        // Plugged in and charging expands the panel; the wave progress 0.55 is 55 out of a scale
        // of 100.
        sendBattery(55, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals(PanelState.EXPANDED, main.slidingLayout.getPanelState());
        assertEquals("55", main.tvChargingPercent.getText().toString());
        assertEquals(0.55f, main.waveHeaderCharging.getProgress(), 0.001f);
        assertEquals(main.getColor(R.color.tv_FFCB00), main.waveHeaderCharging.getStartColor());
        // Robolectric's power profile: 1000 mAh; AC 1500 mA gives 40 min for a full charge, 45% of it left.
        assertEquals("充满还需 18分钟", main.tvChargingTime.getText().toString());
        // While charging, the home time text repeats the panel's estimate.
        assertEquals("充满还需 18分钟", main.tvBatteryTime.getText().toString());
        assertTrue(main.isCharging());

        sendBattery(100, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC);
        // Status FULL counts as not charging, even though AC is still plugged in.
        assertFalse(main.isCharging());
        assertEquals("已充满", main.tvBatteryTime.getText().toString());
        // A step that the loop thread posts after FULL leaves the bar at the real percent.
        Thread.sleep(300);
        // The sleep is real time because the loop thread runs outside the looper clock; idle then
        // runs the step it posted.
        idle();
        assertEquals(100, main.chargingProgressBar.getProgress());

        // Unplugging collapses the panel, hides the charging icon and brings back the
        // available-time text.
        sendBattery(100, BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(PanelState.COLLAPSED, main.slidingLayout.getPanelState());
        assertEquals(View.GONE, main.ivCharging.getVisibility());
        assertTrue(main.tvBatteryTime.getText().toString().startsWith("可用时间"));
    }

    @Test
    public void colourBandEdges() {
        MainActivity main = start(MainActivity.class);
        // The pairs sit on both sides of each band edge (30/31 and 70/71), plus the two ends, 0
        // and 100.
        int[][] levelToColour = {{0, 0xFFFF604C}, {30, 0xFFFF604C}, {31, 0xFFFFBF36}, {70, 0xFFFFBF36}, {71, 0xFF11CD87}, {100, 0xFF11CD87}};
        for (int[] pair : levelToColour) {
            sendBattery(pair[0], BATTERY_STATUS_DISCHARGING, 0);
            // The message names the level, so a failing edge is identified.
            assertEquals("level " + pair[0], pair[1], main.tvBatteryPercent.getCurrentTextColor());
        }
    }

    @Test
    public void chargeTimeFollowsPlugType() {
        MainActivity main = start(MainActivity.class);
        // Level 40 leaves 60% to charge; 60% of AC's 40-minute full charge is 24 minutes.
        main.updateChargingUi(40, BATTERY_PLUGGED_AC);
        assertEquals("充满还需 24分钟", main.tvChargingTime.getText().toString());
        // Wireless charging is timed at the AC rate.
        main.updateChargingUi(40, BATTERY_PLUGGED_WIRELESS);
        assertEquals("充满还需 24分钟", main.tvChargingTime.getText().toString());
        // USB gives 72 minutes, which is 60% of a 120-minute full charge: a third of the AC rate.
        main.updateChargingUi(40, BATTERY_PLUGGED_USB);
        assertEquals("充满还需 1小时12分钟", main.tvChargingTime.getText().toString());
        // Plug type 0 gives the full-charge text instead of an estimate.
        main.updateChargingUi(40, 0);
        assertEquals("已充满", main.tvChargingTime.getText().toString());
    }

    @Test
    public void chargingSpeedNeedsFiveReadings() {
        MainActivity main = start(MainActivity.class);
        // These five readings average 2100 and give the fast-charging text.
        App.chargingCurrents.addAll(Arrays.asList(2100, 2200, 1900, 2000, 2300));
        sendBattery(50, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals("快速充电", main.tvElectricStatus.getText().toString());
        // With the first reading replaced by -9000, the five shown readings sum to -600 (average
        // -120), and the text switches to slow charging.
        App.chargingCurrents.set(0, -9000);
        sendBattery(51, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        assertEquals("慢速充电", main.tvElectricStatus.getText().toString());
        // A discharging broadcast empties the stored readings.
        sendBattery(51, BATTERY_STATUS_DISCHARGING, 0);
        assertTrue(App.chargingCurrents.isEmpty());
    }

    @Test
    public void chargingDaysAreRecordedOnceAndListedAfterRestart() {
        start(MainActivity.class);
        sendBattery(40, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        sendBattery(41, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB);
        // Two charging broadcasts on the same day must leave only one stored record.
        assertEquals(1, Realm.getDefaultInstance().where(ChargedRealm.class).findAll().size());

        // Realm.init runs again, as at an app restart, and the record screen must still list the
        // stored day.
        Realm.init(app);
        ChargingRecordActivity records = start(ChargingRecordActivity.class);
        // One row in the list, with the empty-record text hidden.
        assertEquals(1, ((ListView) records.findViewById(R.id.lvRecord)).getAdapter().getCount());
        assertEquals(View.GONE, records.findViewById(R.id.tvEmptyRecord).getVisibility());
    }

    @Test
    public void recordScreenSaysWhenThereAreNoDays() {
        ChargingRecordActivity records = start(ChargingRecordActivity.class);
        // With no stored days, the empty-record text is visible.
        assertEquals(View.VISIBLE, records.findViewById(R.id.tvEmptyRecord).getVisibility());
    }

    @Test
    public void recordRowOpensRecordScreenAndReportsIt() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.iVChargingRecord));
        // The click opens the record screen and logs that analytics event id.
        assertEquals(ChargingRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MobclickAgent.events.contains("009_.2.0.0_function2"));
    }

    @Test
    public void noticeTipAndTabs() {
        MainActivity main = start(MainActivity.class);
        // The tip shown must be one of the notice_tip strings.
        assertTrue(Arrays.asList(main.notice_tip).contains(main.tvNoticeTip.getText().toString()));

        // The second tab shows sv_home_two and makes fl_main INVISIBLE rather than GONE.
        click(main.findViewById(R.id.rl_main_two));
        assertEquals(View.VISIBLE, main.sv_home_two.getVisibility());
        assertEquals(View.INVISIBLE, main.fl_main.getVisibility());
        assertTrue(main.rbt_main_two.isChecked());
        click(main.findViewById(R.id.rl_main_light));
        // The light and weather tabs swap fragments by hiding one and showing the other, so the
        // hidden fragment stays added.
        assertTrue(main.lightFragment.isAdded());
        assertTrue(main.weatherFragment.isHidden());
        click(main.findViewById(R.id.rl_main_weather));
        assertFalse(main.weatherFragment.isHidden());
        assertTrue(main.lightFragment.isHidden());
        click(main.findViewById(R.id.rl_main_home));
        assertEquals(View.VISIBLE, main.sv_home.getVisibility());
        assertTrue(main.rbt_main_home.isChecked());
    }

    @Test
    public void backCollapsesPanelThenAsksThenExits() {
        MainActivity main = start(MainActivity.class);
        // Charging first, so the panel starts expanded.
        sendBattery(60, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC);
        main.onBackPressed();
        // drawFrames lets the collapse animation reach COLLAPSED.
        drawFrames();
        assertEquals(PanelState.COLLAPSED, main.slidingLayout.getPanelState());
        assertFalse(main.isFinishing());
        // The second back shows one toast and keeps the screen open.
        main.onBackPressed();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Only the third back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
