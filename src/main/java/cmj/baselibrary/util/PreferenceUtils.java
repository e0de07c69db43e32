/*
 * Keeps one wrapper over the SharedPreferences file "app", rebuilt when BaseApplication's instance
 * changes, and stores each value by its runtime type so the matching getter can read it back.
 */
package cmj.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import cmj.baselibrary.common.BaseApplication;

/**
 * The app's shared preferences.
 */
public class PreferenceUtils {
    private static PreferenceUtils instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        // Compares by reference: if BaseApplication now returns a different object, the wrapper is
        // rebuilt on it.
        if (instance == null || instance.context != BaseApplication.getInstance()) {
            instance = new PreferenceUtils(BaseApplication.getInstance());
        }
        return instance;
    }

    /**
     * Stores an int, a boolean or a string; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every other type is stored as its toString, so a Long such as 5L becomes the string
            // "5" and must be read with getString; reading a key with a getter of another type
            // throws ClassCastException.
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        editor.apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // Null when the key is absent.
        return preferences.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
