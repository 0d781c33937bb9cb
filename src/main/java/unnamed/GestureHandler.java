package unnamed;

import com.google.android.material.shape.ShapePath;

public class GestureHandler {

    /**
     * Always returns false, so callers see this handler as disabled.
     */
    boolean isEnabled() {
        return false;
    }

    public void dispatchFling(float startX, float startY, float speedX, ShapePath board) {
        board.lineTo(startX, 0);
    }
}
