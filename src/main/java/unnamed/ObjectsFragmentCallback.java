/*
 * Callback that receives an ObjectsFragment through its single method.
 */
package unnamed;

import net.syronix.metatrader4.ui.objects.ObjectsFragment;

public interface ObjectsFragmentCallback {
    void onObjects(ObjectsFragment fragment);
}
