package unnamed;

import android.app.Activity;

/** Something that works through the current activity, which is handed to it when it starts. */
public interface ActivityBinder {
    void attachActivity(Activity activity);
}
