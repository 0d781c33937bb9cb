package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Small view animations.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Starts from the current alpha; the view's animator starts on its own, with no start() call.
     */
    public static void fadeIn(View view, int duration) {
        view.animate().alpha(1.0F).setDuration(duration);
    }

    public static void fadeOut(View view, int duration) {
        view.animate().alpha(0.0F).setDuration(duration);
    }

    /**
     * Cancel first, or a running fade would overwrite the alpha set below.
     */
    public static void hide(View view) {
        view.animate().cancel();
        view.setAlpha(0.0F);
    }

    /** Brings a view back from a slide: in place and opaque. */
    public static void animateIn(View view) {
        view.animate().translationY(0.0F).alpha(1.0F).setDuration(200);
    }

    /** Moves a view by dy, fading it out when fade is set, then runs endAction. */
    public static void slide(View view, float dy, int duration, boolean fade, Runnable endAction) {
        // Keeping the current alpha when fade is off leaves opacity alone; endAction runs only if
        // the animation ends normally, not when cancelled.
        view.animate().translationY(dy).alpha(fade ? 0.0F : view.getAlpha()).setDuration(duration)
                .withEndAction(endAction);
    }

    /**
     * Animates the background colour from one colour resource to another, and back again when
     * reverse is set; the view's own background is put back at the end.
     */
    public static void flashBackground(View view, int fromColor, int toColor, int duration, boolean reverse) {
        // Kept so the original drawable, not the last animated colour, is restored.
        Drawable background = view.getBackground();
        // Both colours are resource ids, resolved here against the view's context.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ContextCompat.getColor(view.getContext(), fromColor), ContextCompat.getColor(view.getContext(), toColor));
        // Forward and back each take half: 300 gives 150 each way.
        animator.setDuration(reverse ? duration / 2 : duration);
        if (reverse) {
            // One repeat in REVERSE mode is the return trip.
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.addUpdateListener(animation -> view.setBackgroundColor((Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onAnimationEnd also follows a cancel, so the background comes back either way.
                view.setBackground(background);
            }
        });
        animator.start();
    }
}
