/*
 * Pure lookups with no state: a day's past and selected flags pick a text colour resource, and a
 * numeric weather-code string picks a mipmap icon.
 */
package weather.app.common.util;

import com.raldator.weather.ui.R;

/**
 * Colours and icons of the daily weather list.
 */
public class WeatherResourceUtil {

    /** Past days (passed false) are dimmed. */
    public static int getTextColor(boolean passed, boolean selectBg) {
        // passed false wins over selectBg, so a past day stays dimmed even when selected.
        if (!passed) {
            return R.color.color_666666_50;
        }
        return selectBg ? R.color.white : R.color.color_666666_100;
    }

    /** The icon of a weather code, with its night form where there is one. */
    public static int getWeatherIcon(String code, boolean night) {
        // parseInt throws NumberFormatException for null or non-numeric codes such as "3a".
        // Numbers outside the cases below, such as -1 or 32, get the default icon.
        switch (Integer.parseInt(code)) {
            // Only codes 0, 1, 3 and 13 have a night form; night is ignored for every other code.
            case 0:
                return night ? R.mipmap.ic_4_qing_wanshang : R.mipmap.ic_2_qing_bai;
            case 1:
                return night ? R.mipmap.ic_4_duoyun_wanshang : R.mipmap.ic_2_duoyun_bai;
            case 2:
                return R.mipmap.ic_2_yin_bai;
            case 3:
                return night ? R.mipmap.ic_4_zhenyu_wanshang : R.mipmap.ic_2_zhenyu_bai;
            case 4:
                return R.mipmap.ic_2_leizhenyu;
            case 5:
                return R.mipmap.ic_2_bingbao;
            case 6:
            // Several codes share one icon, for example 6 and 19, or 9 to 12 together with 23 to
            // 25.
            case 19:
                return R.mipmap.ic_2_yujiaxue;
            case 7:
            case 21:
                return R.mipmap.ic_2_xiaoyu;
            case 8:
            case 22:
                return R.mipmap.ic_2_zhongyu;
            case 9:
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 25:
                return R.mipmap.ic_2_dayu;
            case 13:
                return night ? R.mipmap.ic_2_zhenxue_wanshang : R.mipmap.ic_2_zhenxue_bai;
            case 14:
            case 26:
                return R.mipmap.ic_2_xiaoxue;
            case 15:
            case 27:
                return R.mipmap.ic_2_zhongxue;
            case 16:
            case 17:
            case 28:
                return R.mipmap.ic_2_daxue;
            case 18:
                return R.mipmap.ic_2_wu;
            case 20:
            case 31:
                return R.mipmap.ic_2_longjuanfeng;
            case 29:
            case 30:
                return R.mipmap.ic_2_huichen;
            default:
                return R.mipmap.ic_2_mai;
        }
    }
}
