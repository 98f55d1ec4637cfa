/*
 * Stores and reads single Integer, Long, Float, Boolean or String values in one private
 * preferences file, picking the typed SharedPreferences call from the value's runtime type.
 */
package com.lib.csmaster.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    /**
     * A null object or any other type, such as Double, throws IllegalArgumentException before
     * anything is written.
     */
    public static void savePreference(Context context, String key, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cs_preference_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else {
            throw new IllegalArgumentException("不能存储这种类型");
        }
        // commit writes synchronously and blocks until the value is saved.
        editor.commit();
    }

    /**
     * The type of defaultObject, not the type of the stored value, selects the getter, so reading
     * an Integer key with a String default makes SharedPreferences throw ClassCastException. The
     * default is returned when the key is absent, and a null default throws
     * IllegalArgumentException.
     */
    public static Object getPreference(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cs_preference_file", Context.MODE_PRIVATE);
        Object object = null;
        if (defaultObject instanceof Integer) {
            object = sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            object = sharedPreferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            object = sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            object = sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof String) {
            object = sharedPreferences.getString(key, String.valueOf(defaultObject));
        } else {
            throw new IllegalArgumentException("不能得到这种类型");
        }
        return object;
    }
}
