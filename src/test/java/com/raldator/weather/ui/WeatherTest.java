/*
 * Tests the weather screens against a local stub HTTP server that serves one JSON file per city.
 * startServer copies the shipped Beijing sample and builds three more cities from it, each with
 * its own realtime temperature and today's sunrise and sunset. It passes the server URL through a
 * system property. awaitWeather waits for the background request by idling the main looper until
 * the view's model carries the expected temperature. open chooses the city through the select_city
 * preference before starting WeatherActivity. The last test draws LineChartViewDouble straight
 * onto a shadow canvas.
 */
package com.raldator.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.weather.core.util.WeatherUtils;
import com.belbelor.e8d.yzp5.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldator.weather.core.SearchListActivity;
import com.raldator.weather.core.utils.ResultData;
import com.raldator.weather.ui.view.CustomTextView;
import com.raldator.weather.ui.view.HalfAMonthWeather;
import com.raldator.weather.ui.view.LineChartViewDouble;
import com.raldator.weather.ui.view.WeatherView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Locale;

import weatherserver.WeatherStubServer;

public class WeatherTest extends AppTestBase {
    public static HttpServer server;

    /** Serves the shipped 北京 sample, 上海 (realtime 9°) and two cities whose day spans now or not. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Files go in a temporary directory, so the shipped sample stays untouched.
        Path data = Files.createTempDirectory("weather");
        String beijing = new String(Files.readAllBytes(Paths.get("stubs/weatherserver/data/北京.json")), StandardCharsets.UTF_8);
        Files.write(data.resolve("北京.json"), beijing.getBytes(StandardCharsets.UTF_8));
        // Each city gets its own realtime temperature (9, 5, 6), so awaitWeather can tell that
        // city's answer from an earlier one. Sunrise 00:00 with sunset 23:59 puts almost any time
        // of day in daytime. With both set to 23:59 there is no daytime span.
        write(data, "上海", beijing, "9", "07:30", "16:55");
        write(data, "白天城", beijing, "5", "00:00", "23:59");
        write(data, "夜晚城", beijing, "6", "23:59", "23:59");
        // Port 0 lets the system pick a free port, and the actual port is read back for the URL.
        server = WeatherStubServer.start(0, data);
        System.setProperty(ResultData.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static void write(Path dir, String city, String json, String temperature, String sunrise, String sunset) throws Exception {
        JsonObject model = JsonParser.parseString(json).getAsJsonObject();
        model.getAsJsonObject("realtime").getAsJsonObject("weather").addProperty("temperature", temperature);
        // Entry 1 of the weather array is the one edited as today. Index 5 of its day and night
        // arrays holds the sunrise and sunset times.
        JsonObject today = model.getAsJsonArray("weather").get(1).getAsJsonObject().getAsJsonObject("info");
        today.getAsJsonArray("day").set(5, new com.google.gson.JsonPrimitive(sunrise));
        today.getAsJsonArray("night").set(5, new com.google.gson.JsonPrimitive(sunset));
        Files.write(dir.resolve(city + ".json"), model.toString().getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(ResultData.SERVER_PROPERTY);
    }

    /** Waits for the request thread, then runs its answer on the main thread. */
    public static void awaitWeather(WeatherView view, String temperature) throws InterruptedException {
        // The wait is up to 250 rounds of 20 ms, about 5 seconds. Each round first runs queued
        // main-thread work, where the answer is applied.
        for (int k = 0; k < 250; k++) {
            idle();
            if (view.weatherModel != null && view.weatherModel.getRealtime().getWeather().getTemperature().equals(temperature)) return;
            Thread.sleep(20);
        }
        throw new AssertionError("no weather with " + temperature + "°");
    }

    public WeatherView open(String city) {
        // Passing null keeps whichever city the preferences already hold.
        if (city != null) PreferenceUtil.put("select_city", city);
        return start(WeatherActivity.class, new Intent(app, WeatherActivity.class).putExtra("security", "key")).weatherView;
    }

    @Test
    public void defaultCityFillsTheThreePages() throws Exception {
        WeatherView view = open(null);
        // Before the answer arrives, the error layout and the location permission guide are both
        // visible.
        assertEquals(View.VISIBLE, view.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, view.permissionLayout.getVisibility());
        awaitWeather(view, "2");
        drawFrames();
        assertEquals("北京", view.placeText.getText().toString());
        assertEquals("2", ((TextView) view.banner.findViewById(R.id.tv_temperature)).getText().toString());
        assertEquals("-5°/4°", ((TextView) view.banner.findViewById(R.id.tv_temperature_range)).getText().toString());
        CustomLineChart chart = view.banner.findViewById(R.id.cc_chart);
        // The chart has 24 hourly points, with one adapter item per point.
        assertEquals(24, chart.chartView.temps.length);
        assertEquals(24, chart.adapter.getItemCount());
        // Reads the value of each label in the chart's added text layout; the sample gives four
        // labels, 5, 7, 6 and 6.
        int[] run = new int[chart.addTextLayout.getChildCount()];
        for (int k = 0; k < run.length; k++) run[k] = ((CustomTextView) chart.addTextLayout.getChildAt(k)).label.value;
        assertEquals("[5, 7, 6, 6]", java.util.Arrays.toString(run));
        // The daily list holds seven days.
        assertEquals(7, ((HalfAMonthWeather) view.banner.findViewById(R.id.half_a_month_weather)).adapter.getItemCount());
    }

    @Test
    public void dailyListLabelsAqiBands() throws Exception {
        WeatherView view = open(null);
        awaitWeather(view, "2");
        HalfAMonthWeather days = view.banner.findViewById(R.id.half_a_month_weather);
        // Each of the first seven days is bound by hand and its air-quality band label checked;
        // the sixth day falls in the second band again.
        String[] labels = {"优", "良", "轻度", "中度", "重度", "良", "严重"};
        for (int k = 0; k < labels.length; k++) {
            RecyclerView.ViewHolder holder = days.adapter.onCreateViewHolder(days.recyclerView, 0);
            days.adapter.onBindViewHolder(holder, k);
            assertEquals(labels[k], ((TextView) holder.itemView.findViewById(R.id.kongqizhiliang)).getText().toString());
        }
    }

    @Test
    public void nowBetweenSunriseAndSunsetPicksTheDayIcon() throws Exception {
        WeatherView view = open("白天城");
        awaitWeather(view, "5");
        drawFrames();
        ImageView icon = view.banner.findViewById(R.id.iv_weather);
        assertEquals(R.mipmap.ic_4_qing_bai, shadowOf(icon.getDrawable()).getCreatedFromResId());
        PreferenceUtil.put("select_city", "夜晚城");
        // Setting isSelectBack makes onResume reload the selected city. That is how the test
        // switches to 夜晚城 without restarting the activity.
        PreferenceUtil.put("isSelectBack", true);
        view.onResume();
        awaitWeather(view, "6");
        drawFrames();
        icon = view.banner.findViewById(R.id.iv_weather);
        // With no daytime span, the night icon is chosen.
        assertEquals(R.mipmap.ic_4_qing_wanshang, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchPicksACityThatLoadsOnResume() throws Exception {
        WeatherView view = open(null);
        awaitWeather(view, "2");
        click(view.placeText);
        // Tapping the place name starts the search list, which is then started from that same
        // intent.
        Intent search = shadowOf(app).getNextStartedActivity();
        SearchListActivity list = start(SearchListActivity.class, search);
        ((EditText) list.findViewById(R.id.etSearch)).setText("上");
        ListView cities = list.findViewById(R.id.lvCity);
        // Typing "上" leaves exactly one matching city; picking it finishes the list.
        assertEquals(1, cities.getAdapter().getCount());
        shadowOf(cities).performItemClick(0);
        assertTrue(list.isFinishing());
        // The chosen city loads on the next resume, shown by the 9° realtime temperature.
        view.onResume();
        awaitWeather(view, "9");
        assertEquals("上海", view.placeText.getText().toString());
    }

    @Test
    public void unknownCityEndsInErrorWithLoadingHidden() throws Exception {
        // The first-entry flag is turned off and GPS is enabled before 火星 is requested, a city the
        // server has no file for.
        PreferenceUtil.put("is_first_into", false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WeatherView view = open("火星");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // Polls for up to about 2 seconds until the progress dialog closes after the failed
        // request.
        for (int k = 0; k < 100 && loading.isShowing(); k++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(loading.isShowing());
        // A failed load leaves no model.
        assertNull(view.weatherModel);
    }

    @Test
    public void refusingTheGuideHidesItAndAutoPlays() {
        WeatherView view = open(null);
        // Refusing the guide hides it and starts the banner auto-play.
        click(view.refuseButton);
        assertEquals(View.GONE, view.permissionLayout.getVisibility());
        assertTrue(view.banner.isAutoPlay());
    }

    @Test
    public void grantedLocationLoadsTheLocatedCity() throws Exception {
        WeatherView view = open(null);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known GPS fix is set, and the static geocoder is replaced with one whose result
        // is the locality 上海市. The located city must resolve to the stub city 上海.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setLocality("上海市");
        WeatherUtils.geocoder = new Geocoder(app, Locale.CHINA);
        shadowOf(WeatherUtils.geocoder).setFromLocation(Collections.singletonList(address));

        // Tapping the know button hides the guide and requests location with code 1015.
        click(view.knowButton);
        assertEquals(View.GONE, view.permissionLayout.getVisibility());
        WeatherActivity activity = (WeatherActivity) view.context;
        assertEquals(1015, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Both location permissions are granted in the shadow app before the callback, so the
        // activity finds them held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(1015, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        awaitWeather(view, "9");
        assertEquals("上海", view.placeText.getText().toString());
    }

    /** Days 1 and 4 have no value (-1000) and the lists end after six days. */
    @Test
    public void dailyChartPlotsOnlyDaysWithValues() {
        LineChartViewDouble chart = new LineChartViewDouble(app);
        chart.layout(0, 0, 1000, 600);
        // With six days where 1 and 4 are -1000, four days have values; two series times four
        // points gives the eight circles expected.
        chart.setTempDay(new int[]{3, -1000, 6, 9, -1000, 7});
        chart.setTempNight(new int[]{-2, -1000, 0, 2, -1000, 1});
        ShadowLegacyCanvas canvas = draw(chart);
        // top is the y of the highest plotted value: the top margin, the label text and offset,
        // and the point radius.
        float top = chart.topMargin + chart.textSize + chart.labelOffset + chart.pointRadius;
        assertEquals(8, canvas.getCirclePaintHistoryCount());
        float lowest = 0;
        for (int k = 0; k < 8; k++) lowest = Math.max(lowest, canvas.getDrawnCircle(k).centerY);
        // The coldest night, -2°, sits at the bottom of the shared scale.
        assertEquals(600 - top, lowest, 0.5f);
        // No path is drawn and exactly two lines are drawn; days 2 and 3 are the only neighbouring
        // days that both have values. Each line stays at or below top.
        assertEquals(0, canvas.getPathPaintHistoryCount());
        assertEquals(2, canvas.getLinePaintHistoryCount());
        for (int k = 0; k < 2; k++) assertTrue(canvas.getDrawnLine(k).stopY >= top);

        // Three equal values in both series still draw all six points, so a flat range with no
        // spread is handled.
        chart.setTempDay(new int[]{5, 5, 5});
        chart.setTempNight(new int[]{5, 5, 5});
        assertEquals(6, draw(chart).getCirclePaintHistoryCount());
    }

    public static ShadowLegacyCanvas draw(LineChartViewDouble chart) {
        // A plain Canvas is used and its legacy shadow extracted, which records the circles and
        // lines drawn on it.
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        return Shadow.extract(canvas);
    }
}
