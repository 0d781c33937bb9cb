/*
 * A static wrapper over the shared preferences file named "settings". initialize must run before
 * any getter or setter, because until then preferences is null. Setters write through apply, which
 * updates memory at once and saves to disk in the background.
 */
package net.syronix.metatrader4.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's named settings ("Group.Name" keys), kept in the app's shared preferences.
 */
public final class Settings {
    private static SharedPreferences preferences;

    private Settings() {
    }

    public static void initialize(Context context) {
        // A second call replaces the handle and opens the same file.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getString(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }

    public static void setString(String name, String value) {
        preferences.edit().putString(name, value).apply();
    }

    public static long getLong(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    public static void setLong(String name, long value) {
        preferences.edit().putLong(name, value).apply();
    }

    public static void setInt(String name, int value) {
        preferences.edit().putInt(name, value).apply();
    }

    // The uid the push service was bound with, stored as "GCM.UID".
    public static String getNotifyUid() {
        // Returns null when no uid has been stored.
        return getString("GCM.UID", null);
    }

    public static String getPushToken(boolean isHms) {
        // isHms picks the "HMS.Token" key over "GCM.Token", so each push service keeps its own
        // token; the result is null when the chosen token is absent.
        return getString(isHms ? "HMS.Token" : "GCM.Token", null);
    }
}
