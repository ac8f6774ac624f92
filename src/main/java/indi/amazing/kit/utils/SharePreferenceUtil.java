/*
 * Reads, writes and removes typed values in a named SharedPreferences file opened in private mode.
 * Each call opens the file it is given and stores it in the static field. Writes go through an
 * Editor and commit, returning whether the write reached storage. Reads return a fixed default
 * (false, "", 0) when the key is missing. A nested helper calls Editor.apply by reflection and
 * falls back to commit.
 */
package indi.amazing.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences管理类
 */
public class SharePreferenceUtil {
    /**
     * The file opened last; every method opens the file whose name it is given.
     */
    private static SharedPreferences sp;

    /**
     * 保存在手机里面的文件设置
     * 
     * @param SharePreferncesName 文件名字
     * */
    public static boolean setValue(Context context, String SharePreferncesName,
            String key, Object value) {
        // Stays false when value is null or of an unhandled type such as Double, in which case
        // nothing is written.
        boolean result = false;
        sp = context.getSharedPreferences(SharePreferncesName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (value instanceof String) {
            // commit writes synchronously and reports whether the change was persisted.
            result = editor.putString(key, (String) value).commit();
        } else if (value instanceof Boolean) {
            result = editor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Float) {
            result = editor.putFloat(key, (Float) value).commit();
        } else if (value instanceof Integer) {
            result = editor.putInt(key, (Integer) value).commit();
        } else if (value instanceof Long) {
            result = editor.putLong(key, (Long) value).commit();
        } else if (value instanceof Set<?>) {
            // A Set throws instead of returning false like other unhandled types.
            throw new IllegalArgumentException("Value can not be Set object!");
        }
        return result;
    }

    /**
     * 获取保存在手机里面的Boolean值
     */
    public static boolean getBoolean(Context context, String SharePreferncesName, String key) {
        sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * 获取保存在手机里面的String值
     * 
     * @param SharePreferncesName 文件名字
     * */
    public static String getString(Context context, String SharePreferncesName, String key) {
        sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    /**
     * 获取保存在手机里面的Float值
     * 
     * @param SharePreferncesName 文件名字
     * */
    public static Float getFloat(Context context, String SharePreferncesName, String key) {
        sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE);
        // Gives 0f for a missing key. A key stored with another type makes SharedPreferences throw
        // ClassCastException, and this holds for every typed getter here.
        return sp.getFloat(key, 0f);
    }

    /**
     * 获取保存在手机里面的int值
     * 
     * @param SharePreferncesName 文件名字
     * */
    public static int getInt(Context context, String SharePreferncesName, String key) {
        sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * 获取保存在手机里面的long值
     * 
     * @param SharePreferncesName 文件名字
     * */
    public static long getLong(Context context, String SharePreferncesName, String key) {
        sp = context.getSharedPreferences(SharePreferncesName, Context.MODE_PRIVATE);
        return sp.getLong(key, 0);
    }

    /**
     * 清除保存的数据
     */
    public static boolean clear(Context context, String SharePreferncesName) {
        boolean result = false;
        sp = context.getSharedPreferences(SharePreferncesName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in the named file, not just keys written through this class.
        result = editor.clear().commit();
        return result;
    }

    /**
     * 清除单个key值的数据
     */
    public static boolean remove(Context context,
            String sharePreferncesName, String keyName) {
        boolean result = false;
        sp = context.getSharedPreferences(sharePreferncesName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Gives true even when the key was absent, since the commit itself succeeds.
        result = editor.remove(keyName).commit();
        return result;
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context,String sharePreferncesName,String key) {
        sp = context.getSharedPreferences(sharePreferncesName,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context,
            String sharePreferncesName) {
        sp = context.getSharedPreferences(sharePreferncesName,
                Context.MODE_PRIVATE);
        // Values keep the types they were stored with, so callers must check or cast each entry.
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     * 
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads. It is null if Editor has no public apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // NoSuchMethodException is swallowed below, leaving the method null.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply queues the write asynchronously and gives no success result.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when no apply method exists or the reflective call failed. The write then
            // blocks until stored.
            editor.commit();
        }
    }

}
