/*
 * Computes a barrier's position in a layout dependency graph from the edges of the widgets it
 * bounds. applyBarrier() must run first: by barrier type it wires each counted child's start or
 * end node as a target of this run's anchor, and makes the barrier's own start and end nodes
 * dependents of that anchor. resolve() then reads the targets' values and sets the anchor to their
 * minimum or maximum plus the margin. applyDimension() copies that value into the widget's x or y.
 */
package unnamed;

class BarrierAnchor extends LayoutRun {
    public BarrierAnchor(LayoutWidget widget) {
        super(widget);
    }

    /**
     * Adds a two-way edge: target becomes a dependent of this anchor and records the anchor among
     * its own targets.
     */
    private void linkTargets(LayoutNode target) {
        anchor.dependents.add(target);
        target.targets.add(anchor);
    }

    @Override
    public void resolve(NodeDependency dependency) {
        BarrierWidget widget = (BarrierWidget)this.widget;
        int mode = widget.getBarrierType();
        int maxValue = 0;
        int minValue = -1;
        for (LayoutNode target : anchor.targets) {
            int value = target.value;
            if (minValue == -1 || value < minValue) {
                minValue = value;
            }
            if (maxValue < value) {
                maxValue = value;
            }
        }
        // Left and top barriers take the smallest target, right and bottom the largest
        if (mode == 0 || mode == 2) {
            anchor.resolve(minValue + widget.getMargin());
        } else {
            anchor.resolve(maxValue + widget.getMargin());
        }
    }

    @Override
    void applyBarrier() {
        if (this.widget instanceof BarrierWidget) {
            this.anchor.delegated = true;
            BarrierWidget barrier = (BarrierWidget)this.widget;
            int mode = barrier.getBarrierType();
            boolean allowsGone = barrier.allowsGoneWidget();
            int i = 0;
            // Children with visibility 8 (gone) are skipped unless the barrier allows them
            switch (mode) {
                case 0: {
                    this.anchor.type = LayoutNode.Side.LEFT;
                    while (i < barrier.widgetCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGone || child.getVisibility() != 8) {
                            LayoutNode target = child.horizontalRun.anchor;
                            // The child node lists the barrier anchor as a dependent, and the
                            // anchor lists the child node as a target, which resolve() reads.
                            target.dependents.add(this.anchor);
                            this.anchor.targets.add(target);
                        }
                        ++i;
                    }
                    // The barrier widget's own start and end nodes depend on the computed anchor.
                    this.linkTargets(this.widget.horizontalRun.anchor);
                    this.linkTargets(this.widget.horizontalRun.endAnchor);
                    break;
                }
                case 1: {
                    this.anchor.type = LayoutNode.Side.RIGHT;
                    while (i < barrier.widgetCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGone || child.getVisibility() != 8) {
                            LayoutNode opposite = child.horizontalRun.endAnchor;
                            opposite.dependents.add(this.anchor);
                            this.anchor.targets.add(opposite);
                        }
                        ++i;
                    }
                    this.linkTargets(this.widget.horizontalRun.anchor);
                    this.linkTargets(this.widget.horizontalRun.endAnchor);
                    break;
                }
                case 2: {
                    this.anchor.type = LayoutNode.Side.TOP;
                    while (i < barrier.widgetCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGone || child.getVisibility() != 8) {
                            LayoutNode target = child.verticalRun.anchor;
                            target.dependents.add(this.anchor);
                            this.anchor.targets.add(target);
                        }
                        ++i;
                    }
                    this.linkTargets(this.widget.verticalRun.anchor);
                    this.linkTargets(this.widget.verticalRun.endAnchor);
                    break;
                }
                case 3: {
                    this.anchor.type = LayoutNode.Side.BOTTOM;
                    while (i < barrier.widgetCount) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGone || child.getVisibility() != 8) {
                            LayoutNode opposite = child.verticalRun.endAnchor;
                            opposite.dependents.add(this.anchor);
                            this.anchor.targets.add(opposite);
                        }
                        ++i;
                    }
                    this.linkTargets(this.widget.verticalRun.anchor);
                    this.linkTargets(this.widget.verticalRun.endAnchor);
                    break;
                }
            }
        }
    }

    @Override
    public void applyDimension() {
        if (this.widget instanceof BarrierWidget) {
            int mode = ((BarrierWidget)this.widget).getBarrierType();
            // Modes 0 and 1 are horizontal and set x; every other mode sets y.
            if (mode == 0 || mode == 1) {
                this.widget.setX(this.anchor.value);
            } else {
                this.widget.setY(this.anchor.value);
            }
        }
    }

    @Override
    void reset() {
        // Drops the run's target and resets the anchor through its clear().
        this.target = null;
        this.anchor.clear();
    }

    @Override
    boolean allowsSolve() {
        return false;
    }
}
