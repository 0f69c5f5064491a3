/*
 * Gives static typed access to the one SharedPreferences file named by ConfigManager.PREFS_NAME.
 * The named getters and setters differ only in value type; the caller always supplies the key.
 * Every call goes through prefs(), so RuntimeManager.context must be set before any use. Writes
 * use apply, which updates the in-memory values at once and reaches disk later.
 */
package com.telnonix.tiKu.jiaozi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.telnonix.tiKu.jiaozi.manager.ConfigManager;
import com.telnonix.tiKu.jiaozi.manager.RuntimeManager;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Static key/value access for code without a Context. It uses the application context that
 * SpeakingApplication hands to RuntimeManager and the same preferences file as ConfigManager, so
 * "phone", "adTitle" or "classdes" written through one are read through the other.
 */
public class SPUtils {

    private static SharedPreferences prefs() {
        // Looked up on every call rather than cached. A null RuntimeManager.context throws
        // NullPointerException here.
        return RuntimeManager.context.getSharedPreferences(ConfigManager.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        // apply does not report failure, so a read right after this sees the new value even before
        // it is on disk.
        prefs().edit().putString(key, value).apply();
    }

    public static void setPrefInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getPhone(String key, String defValue) {
        return getPrefString(key, defValue);
    }

    public static void setScreenWidth(String key, int value) {
        setPrefInt(key, value);
    }

    public static int getScreenWidth(String key, int defValue) {
        // Reads whatever setScreenWidth or setScreenHigh stored under the same key, or defValue
        // when the key is absent.
        return prefs().getInt(key, defValue);
    }

    public static void setScreenHigh(String key, int value) {
        setPrefInt(key, value);
    }

    public static void setBuluoUrl(String key, String value) {
        setPrefString(key, value);
    }

    public static void setQunDes(String key, String value) {
        setPrefString(key, value);
    }

    public static String getQunDes(String key, String defValue) {
        return getPrefString(key, defValue);
    }

    public static void setQunPaw(String key, String value) {
        setPrefString(key, value);
    }

    public static void setComment(String key, String value) {
        setPrefString(key, value);
    }

    public static String getComment(String key, String defValue) {
        return getPrefString(key, defValue);
    }

    public static String getClassDes(String key, String defValue) {
        return getPrefString(key, defValue);
    }

    public static void setIsVipe(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getIsVipe(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /** An object stored as a Base64 Java-serialized string under the key; null when absent or unreadable. */
    public static Object getBean(String key) {
        String value = prefs().getString(key, null);
        // An absent key and an empty string both mean no stored object.
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            // The string is Base64-decoded back into the bytes of a Java-serialized object. The
            // caller casts the result to the type it stored.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Bad Base64, a changed class or a corrupt stream all end here as null, the same as a
            // missing value.
            return null;
        }
    }
}
