/*
 * Stores and reads single values in one private preferences file, choosing the typed put or get
 * from the runtime type of the value, or of the default when reading. A value has to be read back
 * with a default of the same type it was saved with.
 */
package fensaro.tstcManager.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型存取SharedPreferences中的数据
 */
public class SharedPreferencesUtils {
    /** 保存的文件名 */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据, 按object的类型(String, Integer, Boolean, Float, Long)调用对应的方法
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is saved as its toString text, so reading it back
            // needs a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // commit writes synchronously; its success result is ignored.
        editor.commit();
    }

    /**
     * 读取数据, 按默认值的类型决定读取的类型
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Example: setParam(c, k, 5) stores an int, and getParam(c, k, 0) then returns Integer 5.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or String default reads a string; a default of any other unlisted type fails this
        // cast with ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
