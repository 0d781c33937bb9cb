/*
 * Callback interface that is passed the View that was clicked.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
