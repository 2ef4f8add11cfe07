/*
 * Holds one city's weather response as Gson fills it; the fields mirror the JSON keys, every value
 * stays a string, and any key the response lacks leaves its field null, so readers must check and
 * parse.
 */
package com.raldator.weather.core.bean;

import java.util.List;

/**
 * A city's weather as the weather server sends it (Gson): the realtime values, the daily list
 * (yesterday first) and the hourly forecast. Each day's info lists hold, by index: 0 weather code,
 * 1 text, 2 temperature, 5 time "HH:mm" (sunrise in day, sunset in night).
 */
public class WeatherModel {
    public RealtimeBean realtime;
    public List<WeatherBeanX> weather;
    /**
     * Gson matches fields by name, so hourly_forecast and wind_speed keep the JSON's underscores;
     * renaming them would leave them null.
     */
    public List<HourlyForecastBean> hourly_forecast;

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    /**
     * Nested types are static so Gson can create them without an enclosing WeatherModel.
     */
    public static class RealtimeBean {
        public WeatherBean weather;

        public WeatherBean getWeather() {
            return weather;
        }

        public static class WeatherBean {
            public String img;
            /**
             * Temperature arrives as text and must be parsed before any arithmetic.
             */
            public String temperature;
            public String info;

            public String getImg() {
                return img;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getInfo() {
                return info;
            }
        }
    }

    public static class WeatherBeanX {
        public String date;
        public String aqi;
        public InfoBeanX info;

        public String getDate() {
            return date;
        }

        public String getAqi() {
            return aqi;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX {
            /**
             * day and night each follow the index layout given for the class, so get(5) of day is
             * sunrise and of night is sunset; a shorter list would throw on that index.
             */
            public List<String> day;
            public List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }
        }
    }

    public static class HourlyForecastBean {
        public String hour;
        public String temperature;
        public String wind_speed;

        public String getHour() {
            return hour;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind_speed() {
            return wind_speed;
        }
    }
}
