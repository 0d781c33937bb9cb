/*
 * Groups a chain of WidgetRun objects and computes how much space the group needs along one axis
 * when the container wraps its content. computeSlack first checks that the start run matches the
 * requested orientation. It then checks whether the run is attached to the container's start
 * anchor, end anchor, both or neither. It walks dependency lists with computeRightSlack, which
 * goes forward from a start anchor and takes maxima, and computeLeftSlack, which goes backward
 * from an end anchor and takes minima. Those reaches are combined with margins, the wrapped size
 * and the widget's bias. addNode appends a run and moves endNode to it.
 */
package unnamed;

import java.util.ArrayList;

class PathSlack {
    /**
     * Counter shared by all instances. Each constructor takes its next value as depth, so depth
     * records creation order.
     */
    public static int instanceCount = 0;
    public int index = 0;
    public boolean visited = false;
    int depth;
    int order;
    WidgetRun startNode = null;
    WidgetRun endNode = null;
    ArrayList<WidgetRun> nodes = new ArrayList<WidgetRun>();

    public PathSlack(WidgetRun start, int order) {
        depth = instanceCount++;
        this.startNode = start;
        this.endNode = start;
        this.order = order;
    }

    /**
     * Returns the smallest offset reachable through node's dependents, with each step adding that
     * dependent's margin. Runs of type BarrierAnchor stop the walk and return the incoming slack.
     * When node is its run's end, the run's wrapped size is subtracted and the walk continues from
     * the run's start anchor.
     */
    private long computeLeftSlack(DependencyNode node, long slack) {
        if (node.run instanceof BarrierAnchor) {
            return slack;
        }
        int count = node.dependencies.size();
        long result = slack;
        for (int i = 0; i < count; i++) {
            Dependency dependency;
            if ((dependency = node.dependencies.get(i)) instanceof DependencyNode) {
                DependencyNode target = (DependencyNode) dependency;
                // Dependents on the same run are skipped here; the crossing to the opposite anchor
                // is done explicitly below.
                if (target.run != node.run) {
                    result = Math.min(result, computeLeftSlack((DependencyNode) target, slack +
                            ((DependencyNode) target).margin));
                }
            }
        }
        WidgetRun current = node.run;
        if (node == current.end) {
            long width = current.getWrapDimension();
            DependencyNode opposite = current.start;
            long minusWidth = slack - width;
            // The result is also bounded by the position minus the start margin; e.g. slack 0,
            // width 100 and start margin 8 give a candidate of -108.
            result = Math.min(Math.min(result, computeLeftSlack(opposite, minusWidth)),
                    minusWidth - current.start.margin);
        }
        return result;
    }

    /**
     * Mirror of computeLeftSlack: it takes maxima, and when node is its run's start it adds the
     * wrapped size and continues from the run's end anchor.
     */
    private long computeRightSlack(DependencyNode node, long slack) {
        if (node.run instanceof BarrierAnchor) {
            return slack;
        }
        int count = node.dependencies.size();
        long result = slack;
        for (int i = 0; i < count; i++) {
            Dependency dependency;
            if ((dependency = node.dependencies.get(i)) instanceof DependencyNode) {
                DependencyNode target = (DependencyNode) dependency;
                if (target.run != node.run) {
                    result = Math.max(result, computeRightSlack((DependencyNode) target, slack +
                            ((DependencyNode) target).margin));
                }
            }
        }
        WidgetRun current = node.run;
        if (node == current.start) {
            long width = current.getWrapDimension();
            DependencyNode opposite = current.end;
            long plusWidth = slack + width;
            // e.g. slack 10, width 50 and end margin -4 give plusWidth 60 and a candidate of 64.
            result = Math.max(Math.max(result, computeRightSlack(opposite, plusWidth)),
                    plusWidth - current.end.margin);
        }
        return result;
    }

    public void addNode(WidgetRun node) {
        this.nodes.add(node);
        this.endNode = node;
    }

    public long computeSlack(LayoutWidget container, int orientation) {
        // Only a run on the requested axis contributes. A ChainRun must share the orientation;
        // otherwise the start run must be a HorizontalRun for 0 or a VerticalRun for any other
        // value. A mismatch reports 0.
        if (!(this.startNode instanceof ChainRun)) {
            if (orientation == 0) {
                if (!(this.startNode instanceof HorizontalRun)) {
                    return 0;
                }
            } else {
                if (!(this.startNode instanceof VerticalRun)) {
                    return 0;
                }
            }
        } else {
            if ((((ChainRun) this.startNode).orientation != orientation)) {
                return 0;
            }
        }
        DependencyNode beginAnchor, endAnchor;
        beginAnchor = (orientation == 0) ? container.horizontalRun.start : container.verticalRun.start;
        endAnchor = (orientation == 0) ? container.horizontalRun.end : container.verticalRun.end;
        // Membership in the targets lists shows whether the run is attached directly to the
        // container's start or end anchor.
        boolean startsHere = this.startNode.start.targets.contains(beginAnchor);
        boolean endsHere = this.startNode.end.targets.contains(endAnchor);
        long left_margin, centered;
        long width = this.startNode.getWrapDimension();
        // Attached at both ends: the space on each side is derived from the two slack walks and
        // then spread by the bias.
        if (startsHere && endsHere) {
            long rightSlack = this.computeRightSlack(this.startNode.start, 0L);
            long leftSlack = this.computeLeftSlack(this.startNode.end, 0L);
            left_margin = rightSlack - width;
            if (left_margin >= (long) (-this.startNode.end.margin)) {
                left_margin += (long) this.startNode.end.margin;
            }
            long right_margin = -leftSlack - width - this.startNode.start.margin;
            if (right_margin >= (long) this.startNode.start.margin) {
                right_margin -= (long) this.startNode.start.margin;
            }
            float bias = this.startNode.widget.getBiasPercent(orientation);
            // A bias of 0 leaves centered at 0 and skips the division by bias. For example, bias
            // 0.5, right_margin 20 and left_margin 30 give 40 + 60 = 100, which splits back into
            // 50 and 50 below.
            if (bias > 0.0f) {
                float leftWeight = right_margin / bias;
                float rightWeight = left_margin / (1.0f - bias);
                centered = (long) (leftWeight + rightWeight);
            } else {
                centered = 0;
            }
            // Adding 0.5 before truncation rounds non-negative values to the nearest whole number.
            long leftCentered = (long) (bias * centered + 0.5f);
            long rightCentered = (long) ((1.0f - bias) * centered + 0.5f);
            return this.startNode.start.margin +
                    width + leftCentered + rightCentered - this.startNode.end.margin;
        } else if (startsHere) {
            long rightSlack = this.computeRightSlack(this.startNode.start, this.startNode.start.margin);
            long slack = this.startNode.start.margin + width;
            return Math.max(rightSlack, slack);
        } else if (endsHere) {
            long leftSlack = -this.computeLeftSlack(this.startNode.end, this.startNode.end.margin);
            long rightWeight = -((long) this.startNode.end.margin);
            long slack = Math.max(leftSlack, rightWeight + width);
            return slack;
        } else {
            long distance = this.startNode.start.margin + this.startNode.getWrapDimension();
            long offset = this.startNode.end.margin;
            return distance - offset;
        }
    }
}
