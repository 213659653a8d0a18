/*
 * Stores and reads values in one private preferences file, choosing the typed SharedPreferences
 * call from the runtime class of the value or of the default. put writes through apply, and get
 * picks its reader from defValue, so the default's type must match the type the key was stored
 * with.
 */
package com.bridetra.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences存取工具类,按默认值的类型存取
 */
public class SharedPrefHelper {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString; a null value is passed as
            // a null string, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    /**
     * Example: after put(ctx, "n", 5), get(ctx, "n", 0) returns 5, but get(ctx, "n", 0L) calls
     * getLong on an int and SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences sp = getPrefs(context);
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        }
        // A null default or an unhandled type such as Double returns null without reading.
        return null;
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static boolean contains(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * Returns the map that SharedPreferences gives, with each value in its stored type.
     */
    public static Map<String, ?> getAll(Context context) {
        return getPrefs(context).getAll();
    }
}
