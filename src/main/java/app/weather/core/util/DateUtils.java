package app.weather.core.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the weather module. hourMinuteFormat gives "HH-mm", which the views split on '-'.
 */
public class DateUtils {
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH-mm", Locale.getDefault());
}
