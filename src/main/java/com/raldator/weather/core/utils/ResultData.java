/*
 * Runs one blocking HTTP GET on a new thread per call, parses a 200 body with Gson into a
 * WeatherModel, and hands the outcome back through the given activity's runOnUiThread. The
 * listener gets one callback per call: success when parsing produced a model, otherwise an error
 * carrying the status or -1. Calls share no state; each one builds its own connection and Gson
 * instance.
 */
package com.raldator.weather.core.utils;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.raldator.weather.core.bean.WeatherModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a city's weather from the weather server and answers on the main thread. The server's
 * address is the system property "weather.server.url" (default http://127.0.0.1:8765); the
 * request is GET {url}/weather?city={city}.
 */
public class ResultData {
    public static final String SERVER_PROPERTY = "weather.server.url";

    public interface RequestResultListener {
        void getWeatherSucceed(Object o);

        /** code: the HTTP status, or -1 when the server could not be read. */
        void getWeatherError(int code);
    }

    /**
     * Returns at once, and the work runs on its own thread. The city is URL-encoded as UTF-8, so
     * "New York" is sent as city=New+York.
     */
    public static void getCityWeather(Activity activity, String city, RequestResultListener listener) {
        new Thread(() -> {
            // Stays -1 when the connection never yields a status.
            int code = -1;
            WeatherModel model = null;
            try {
                String server = System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8765");
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/weather?city="
                        + URLEncoder.encode(city, "UTF-8")).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // getResponseCode sends the request. A non-200 status leaves model null, so that
                // status is what the listener receives.
                code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // A 200 whose body parses to null also ends in getWeatherError, with code
                        // 200.
                        model = new Gson().fromJson(reader, WeatherModel.class);
                    }
                }
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                Log.e("ResultData", "weather of " + city, e);
                // Any failure sets -1, even after a status was read: a timeout
                // (SocketTimeoutException is an IOException) or malformed JSON (Gson's
                // JsonSyntaxException is a RuntimeException).
                code = -1;
            }
            // code and model are reassigned above, so the lambda needs these effectively final
            // copies.
            WeatherModel result = model;
            int status = code;
            // The listener always runs on the main thread, so it may touch views.
            activity.runOnUiThread(() -> {
                if (result != null) {
                    listener.getWeatherSucceed(result);
                } else {
                    listener.getWeatherError(status);
                }
            });
        }).start();
    }
}
