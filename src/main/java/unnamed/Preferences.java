/*
 * Backs the chat's settings with a private shared preferences file named chat and exposes the
 * cache directory's path for image files. Writes go through apply, so they are saved in the
 * background while a read right after already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The chat's stored settings, and the directory of the chat's image files (the app's cache). */
public class Preferences implements DirectoryProvider {
    private final SharedPreferences preferences;
    private final String directory;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
        // The trailing slash lets callers append a file name directly.
        directory = context.getCacheDir().getAbsolutePath() + "/";
    }

    @Override
    public String getDirectory() {
        return directory;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
