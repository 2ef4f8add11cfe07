/*
 * Checks runtime permissions and whether GPS or network location is on, keeps one static progress
 * dialog, sets the day background, and turns the newest last-known fix into a city. startLocation
 * takes the freshest fix from all enabled providers and reverse-geocodes it to one address. It
 * removes "市" from the locality, shows the result on a WeatherView listener and asks ResultData
 * for that city's weather. If no fix, no city or a geocoder error occurs, the listener gets
 * OnLocationError instead. The dialog and the geocoder sit in static fields shared by every
 * caller.
 */
package app.weather.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.weather.core.utils.ResultData;
import com.raldator.weather.ui.R;
import com.raldator.weather.ui.view.WeatherView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Weather helpers: permission and location-service checks, the loading indicator, the background
 * and location (the last known location turned into a city by the Geocoder, then that city's
 * name on the weather view and its weather).
 */
public class WeatherUtils {
    /**
     * The same SimpleDateFormat instance as DateUtils.hourMinuteFormat, so both names share one
     * formatter and one pattern.
     */
    public static final SimpleDateFormat hourMinuteFormat = DateUtils.hourMinuteFormat;

    /** Told when no city could be found; a found city's weather goes to the result listener. */
    public interface LocationListener extends ResultData.RequestResultListener {
        void OnLocationError(String s);
    }

    /**
     * Holds at most one dialog: showLoading replaces it and hideLoading sets it back to null.
     */
    public static ProgressDialog loading;
    /** One geocoder, made at the first location. */
    public static Geocoder geocoder;

    /**
     * Returns false at the first permission not granted; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Dismisses any earlier dialog first, so a showing dialog is never orphaned when the static
     * field is overwritten.
     */
    public static void showLoading(Context context) {
        hideLoading();
        loading = new ProgressDialog(context);
        loading.setMessage("加载中…");
        loading.show();
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }

    public static void loadBackground(Activity activity, ImageView imageView) {
        imageView.setImageResource(R.mipmap.bg_weather_day);
    }

    @SuppressWarnings("MissingPermission")
    public static void startLocation(Activity activity, LocationListener listener) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Keeps the fix with the largest timestamp and skips providers that have no last known
        // location.
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            listener.OnLocationError("no location");
            return;
        }
        try {
            // Built lazily with the application context and the Chinese locale, then reused on
            // every later call.
            if (geocoder == null) {
                geocoder = new Geocoder(activity.getApplicationContext(), Locale.CHINA);
            }
            // Asks for a single result; the call can throw IOException when the geocoding service
            // fails, and that is caught below and reported as a location error.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                listener.OnLocationError("no city");
                return;
            }
            // replace removes every "市" in the locality, so the name shown and sent on lacks that
            // character.
            String city = addresses.get(0).getLocality().replace("市", "");
            if (listener instanceof WeatherView) {
                ((WeatherView) listener).placeText.setText(city);
            }
            // The weather result is delivered to the same listener through its
            // RequestResultListener side, not through OnLocationError.
            ResultData.getCityWeather(activity, city, listener);
        } catch (IOException e) {
            listener.OnLocationError(e.getMessage());
        }
    }
}
