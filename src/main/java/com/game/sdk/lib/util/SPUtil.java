/*
 * Wraps one private preferences file, st_game_sdk, which holds the saved login data.
 */
package com.game.sdk.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game SDK library's SharedPreferences.
 */
public class SPUtil {

    private final SharedPreferences preferences;

    public SPUtil(Context context) {
        preferences = context.getSharedPreferences("st_game_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Integers are stored as int and every other value through String.valueOf, so Long 5 is stored
     * as "5" and null as "null"; apply updates memory at once and writes the file in the
     * background.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Returns "" for a missing key; a key stored as int makes SharedPreferences throw
     * ClassCastException.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
