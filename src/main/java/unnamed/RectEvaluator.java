/*
 * Animation evaluator that moves each edge of a Rect linearly from start to end and writes the
 * result into one shared Rect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    private final Rect result;

    /**
     * @param reuseRect A Rect to be reused by the evaluator. Do not modify!
     */
    public RectEvaluator(Rect reuseRect) {
        result = reuseRect;
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        // The cast truncates toward zero: left going from 0 to 10 at fraction 0.55 gives 5.5,
        // which becomes 5.
        int left = startValue.left + (int) ((endValue.left - startValue.left) * fraction);
        int top = startValue.top + (int) ((endValue.top - startValue.top) * fraction);
        int right = startValue.right + (int) ((endValue.right - startValue.right) * fraction);
        int bottom = startValue.bottom + (int) ((endValue.bottom - startValue.bottom) * fraction);
        result.set(left, top, right, bottom);
        // The same Rect is returned on every call, so a caller that keeps a value must copy it.
        return result;
    }
}
