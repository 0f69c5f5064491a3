package com.telnonix.tiKu.jiaozi.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store. SPUtils and SettingConfig read and write the same preferences file,
 * so a key written through one is seen through the others. Strings default to "", numbers to 0,
 * flags to false. A null Context is fine: the application context is used.
 */
public class ConfigManager {
    /** Name of the one preferences file shared with SPUtils and SettingConfig. */
    public static final String PREFS_NAME = "config";

    private static ConfigManager instance;
    private Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized ConfigManager Instance(Context context) {
        Context app = context != null ? context.getApplicationContext() : RuntimeManager.context;
        if (app == null) {
            app = context;
        }
        if (instance == null) {
            instance = new ConfigManager(app);
        } else if (app != null) {
            instance.context = app;
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String loadString(String key) {
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    public int loadInt(String key) {
        return prefs().getInt(key, 0);
    }

    public boolean loadBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
