package com.raldator.zh.bafenyilib.config;

import android.app.Application;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Stand-in for the maker's remote-config SDK (its server cannot be had). init and setApp keep what
 * they are given; the values a config server would send are read from the properties file that the
 * system property "bfy.config" names (keys: updateVersion, adServer, showAd, reviewState and any
 * other param such as PrivacyPolicy, money or adJson). Without the file: update version = the
 * app's own version code, no review, no ads.
 */
public class BFYConfig {
    public static final String CONFIG_FILE_PROPERTY = "bfy.config";

    private static Application app;
    private static String appName;
    private static String packageName;
    private static String appId;
    private static String appSecret;
    private static String versionName;
    private static String versionCode;
    private static String channel;
    private static Properties params = new Properties();

    public static void setApp(Application application) {
        app = application;
    }

    public static void init(String name, String pkg, String id, String secret, String verName, String verCode,
                            String appChannel, Application application) {
        appName = name;
        packageName = pkg;
        appId = id;
        appSecret = secret;
        versionName = verName;
        versionCode = verCode;
        channel = appChannel;
        app = application;
        params = loadParams();
    }

    private static Properties loadParams() {
        Properties properties = new Properties();
        String path = System.getProperty(CONFIG_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return properties;
        }
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            Log.w("BFYConfig", "config file not read: " + path, e);
        }
        return properties;
    }

    public static String getAppVersionCode() {
        return versionCode == null ? "0" : versionCode;
    }

    public static String getUpdateVersion() {
        return params.getProperty("updateVersion", getAppVersionCode());
    }

    public static String getAdServer() {
        return params.getProperty("adServer", "");
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return params.getProperty(key, defValue);
    }
}
