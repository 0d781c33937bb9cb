package net.syronix.metatrader4.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Row of dots for a code typed on a keypad: one dot per place, filled for each entered character.
 * When every place is entered the listener gets the code, after the key press that filled it.
 */
public class PassDots extends View {

    /**
     * Called on the main thread through post(), never during addChar itself.
     */
    public interface OnFilledListener {
        void onFilled(char[] password);
    }

    /**
     * Number of places; it fixes both the dots drawn and the length of the code passed to
     * onFilled.
     */
    private static final int LENGTH = 4;

    private final char[] chars = new char[LENGTH];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private OnFilledListener listener;

    public PassDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 2 dp in pixels: a density of 3 gives 6 px for the outline of empty dots.
        paint.setColor(0xFF1565C0);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnFilledListener(OnFilledListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a character; false when every place is already entered.
     */
    public boolean addChar(char c) {
        // A full row ignores further keys until deleteChar or clear frees a place.
        if (count == LENGTH) {
            return false;
        }
        chars[count++] = c;
        if (count == LENGTH && listener != null) {
            // The listener gets a copy, so a clear() after the key press cannot wipe the code it
            // is handed.
            final char[] password = Arrays.copyOf(chars, LENGTH);
            // Posted, so the listener runs after the key handling that filled the last place has
            // finished.
            post(() -> listener.onFilled(password));
        }
        return true;
    }

    /**
     * Removes the last character; false when none is entered.
     */
    public boolean deleteChar() {
        if (count == 0) {
            return false;
        }
        // The freed slot is zeroed so the removed character does not stay in the array.
        chars[--count] = 0;
        return true;
    }

    /**
     * Zeroes every slot and empties the row; no listener is called.
     */
    public void clear() {
        Arrays.fill(chars, (char) 0);
        count = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float step = (float) getWidth() / LENGTH;
        // Example: a 200 x 40 view gives a step of 50 and a radius of min(50, 40) / 4 = 10.
        final float radius = Math.min(step, getHeight()) / 4;
        for (int i = 0; i < LENGTH; i++) {
            // Places below count are drawn filled, the rest as outlines only.
            paint.setStyle(i < count ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
        }
    }
}
