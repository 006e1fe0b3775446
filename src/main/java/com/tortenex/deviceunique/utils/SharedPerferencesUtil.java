/*
 * Holds one SharedPreferences file for the whole process, opened on the application context so the
 * singleton keeps no activity alive. It reads and writes single values, and the Java type of each
 * value picks the typed getter or setter.
 */
package com.tortenex.deviceunique.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file where the device id is kept.
 */
public class SharedPerferencesUtil {

    private static final String FILE_NAME = "com.tortenex.deviceunique";
    private static SharedPerferencesUtil instance;
    private final SharedPreferences sp;

    private SharedPerferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPerferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPerferencesUtil(context);
        }
        return instance;
    }

    /** The stored value of [key], or [defValue] (whose type picks how it is read) when unset. */
    public Object getData(String key, Object defValue) {
        // If the stored value has another type than defValue, SharedPreferences throws
        // ClassCastException; for example, reading a key saved as a String with defValue 0.
        if (defValue instanceof Integer) return sp.getInt(key, (Integer) defValue);
        if (defValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defValue);
        if (defValue instanceof Long) return sp.getLong(key, (Long) defValue);
        if (defValue instanceof Float) return sp.getFloat(key, (Float) defValue);
        // Any other default, such as a Double, is read as a string; for example, defValue 1.5
        // reads "1.5" when the key is unset.
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }

    public void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value reaches putString(key, null), which SharedPreferences treats as removing
        // the key.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}
