package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Moves a view with the keyboard while it animates in or out: by the part of the deferred insets
 * (the keyboard) that exceeds the persistent ones (the system bars), times factor.
 */
public class InsetsAnimation extends WindowInsetsAnimationCompat.Callback {

    private final View view;
    private final int persistentTypes;
    private final int deferredTypes;
    private final float factor;

    public InsetsAnimation(View view, int persistentTypes, int deferredTypes, int dispatchMode) {
        // With factor 1 the view moves exactly as far as the keyboard rises above the system bars.
        this(view, persistentTypes, deferredTypes, dispatchMode, 1.0F);
    }

    public InsetsAnimation(View view, int persistentTypes, int deferredTypes, int dispatchMode, float factor) {
        super(dispatchMode);
        this.view = view;
        this.persistentTypes = persistentTypes;
        this.deferredTypes = deferredTypes;
        this.factor = factor;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running) {
        Insets deferred = insets.getInsets(deferredTypes);
        Insets persistent = insets.getInsets(persistentTypes);
        // Example: deferred bottom 900, persistent bottom 130, factor 0.5 moves the view up 385
        // px; when the bars are the taller inset, the offset is clamped to 0.
        view.setTranslationY(-Math.max(deferred.bottom - persistent.bottom, 0) * factor);
        // The insets are returned unchanged so that children still receive them.
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimationCompat animation) {
        // The offset is dropped when the animation ends, so the view never keeps a translation
        // afterwards.
        view.setTranslationY(0.0F);
    }
}
