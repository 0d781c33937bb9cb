package unnamed;

/** A widget laid out by the solver (ConstraintLayout's ConstraintWidget): size, position, bias, visibility and its two runs. */
class LayoutWidget {
    final HorizontalRun horizontalRun = new HorizontalRun(this);
    final VerticalRun verticalRun = new VerticalRun(this);
    int width;
    int height;
    int x;
    int y;
    int visibility;
    /**
     * Both biases start at 0.5 until something sets them.
     */
    float horizontalBias = 0.5f;
    float verticalBias = 0.5f;

    int getVisibility() {
        return visibility;
    }

    void setX(int x) {
        this.x = x;
    }

    void setY(int y) {
        this.y = y;
    }

    /** Bias along an axis: 0 horizontal, otherwise vertical. */
    float getBiasPercent(int orientation) {
        // Any orientation other than 0, such as 1 or -1, gives the vertical bias.
        return orientation == 0 ? horizontalBias : verticalBias;
    }
}
