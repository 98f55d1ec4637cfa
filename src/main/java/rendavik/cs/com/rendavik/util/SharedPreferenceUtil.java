/*
 * Reads and writes single typed values in one private preferences file, cs_preference_file. Both
 * methods pick the SharedPreferences accessor from the runtime type of the passed object: Integer,
 * Long, Float, Boolean or String. Any other type, null included, throws IllegalArgumentException.
 */
package rendavik.cs.com.rendavik.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    /**
     * 作用:取值
     * @param context
     * @param key:键
     * @param defaultObj:默认值
     * @return
     */
    public static Object getPreference(Context context, String key, Object defaultObj){

        // The file name is repeated in savePreference, and both copies must match for saved values
        // to be read back.
        String PREFERENCE_NAME="cs_preference_file";
        SharedPreferences settings=context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter, so it must match the stored type. For example,
        // reading the int saved under "rabito" with a String default makes SharedPreferences throw
        // ClassCastException.
        if (defaultObj instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Long) {
            return settings.getLong(key, (Long) defaultObj);
        } else if (defaultObj instanceof Float) {
            return settings.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof String) {
            return settings.getString(key, String.valueOf(defaultObj));
        } else {
            throw new IllegalArgumentException("不能得到这种类型");
        }
    }

    /**
     * 作用：储存值
     * @param context
     * @param key：键
     * @param defaultObj:默认值
     */
    public static void savePreference(Context context, String key, Object defaultObj){
        String PREFERENCE_NAME="cs_preference_file";
        SharedPreferences settings=context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();

        // null is an instance of no type, so saving null reaches the final branch and throws
        // instead of removing the key.
        if (defaultObj instanceof Integer) {
            editor.putInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Long) {
            editor.putLong(key, (Long) defaultObj);
        } else if (defaultObj instanceof Float) {
            editor.putFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof String) {
            editor.putString(key, String.valueOf(defaultObj));
        } else {
            throw new IllegalArgumentException("不能存储这种类型");
        }

        // commit writes synchronously, blocking the calling thread until the file is written; its
        // boolean success result is ignored.
        editor.commit();
    }
}
