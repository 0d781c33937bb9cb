package unnamed;

import android.animation.TimeInterpolator;

/** An {@code Interpolator} that reverses the progress of another {@code Interpolator}. */

public class ReversedInterpolator implements TimeInterpolator {

    /** Returns the given interpolator when forward, otherwise a reversed wrapper around it. */
    public static TimeInterpolator maybeReverse(boolean forward, TimeInterpolator interpolator) {
        return forward
                ? interpolator
                : new ReversedInterpolator(interpolator);
    }

    private final TimeInterpolator delegate;

    public ReversedInterpolator(TimeInterpolator delegate) {
        this.delegate = delegate;
    }

    @Override
    public float getInterpolation(float input) {
        // Reflects the output rather than the input: a delegate returning 0.2 at input 0.3 yields
        // 0.8.
        return 1 - delegate.getInterpolation(input);
    }
}
