package unnamed;

public class GestureHandler {

    /**
     * Always returns false, so callers see this handler as disabled.
     */
    boolean isEnabled() {
        return false;
    }

    public void dispatchFling(float startX, float startY, float speedX, EdgePath board) {
        board.lineTo(startX, 0);
    }
}
