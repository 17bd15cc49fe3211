/*
 * Base for one axis of a widget's layout solving: it holds start and end anchor nodes plus a size
 * node, dimension2, and links them to other widgets' nodes as dependencies and targets. Subclasses
 * supply update, apply, applyToWidget and the wrap check. resolveConnection does the main work.
 * Once both opposite anchor targets are resolved, it computes the size if needed from
 * dimensionBehaviour and orientation. It then places start and end, using the bias when the size
 * does not fill the gap.
 */
package unnamed;

public abstract class WidgetRun implements Dependency {
    public LayoutWidget widget;
    public int orientation;
    public WidgetRunGroup dimension;

    /**
     * Size node for this run; connectTo adds it as a dependency of a start node, and
     * getResolvedSize reports its value, or 0 until it is resolved.
     */
    public final SizeNode dimension2 = new SizeNode(this);
    public int groupIndex = 0;
    public boolean resolved = false;
    public final AnchorNode start = new AnchorNode(this);
    public final AnchorNode end = new AnchorNode(this);
    public int dimensionBehaviour;
    public int mode = 1;


    public WidgetRun(LayoutWidget widget) {
        this.widget = widget;
    }

    /**
     * Makes start depend on end with a fixed margin and records start among end's targets.
     */
    public static void connect(AnchorNode start, AnchorNode end, int margin) {
        start.dependencies.add(end);
        start.margin = margin;
        end.targets.add(start);
    }

    /**
     * Picks the target widget's node by the ordinal of the target anchor's type: 1 and 3 give
     * horizontal start and end, 2 and 4 give vertical start and end, and 5 gives the vertical
     * baseline. No target or any other ordinal gives null.
     */
    public static AnchorNode getTargetNode(WidgetAnchor anchor) {
        WidgetAnchor constraintAnchor = anchor.target;
        if (constraintAnchor == null) {
            return null;
        }
        LayoutWidget target = constraintAnchor.owner;
        int type = constraintAnchor.type.ordinal();
        if (type == 1) {
            return target.horizontalRun.start;
        } else if (type == 2) {
            return target.verticalRun.start;
        } else if (type == 3) {
            return target.horizontalRun.end;
        } else if (type == 4) {
            return target.verticalRun.end;
        } else if (type != 5) {
            return null;
        }
        return target.verticalRun.baseline;
    }

    /**
     * Like getTargetNode, but the axis comes from side (0 horizontal, otherwise vertical);
     * ordinals 1 or 2 map to start, 3 or 4 to end, and others to null.
     */
    public static AnchorNode getTargetNodeAt(WidgetAnchor anchor, int side) {
        WidgetAnchor constraintAnchor = anchor.target;
        if (constraintAnchor == null) {
            return null;
        }
        LayoutWidget widget = constraintAnchor.owner;
        WidgetRun target;
        if (side == 0) {
            target = widget.horizontalRun;
        } else {
            target = widget.verticalRun;
        }
        int type = constraintAnchor.type.ordinal();
        if (type == 1 || type == 2) {
            return target.start;
        } else if (type == 3 || type == 4) {
            return target.end;
        } else {
            return null;
        }
    }

    /**
     * Unlike connect, start depends on end, on this run's own size node and on dimension; the
     * margin goes to marginFactor with dimension as marginDependency, and start is recorded in the
     * targets of end and dimension.
     */
    public final void connectTo(AnchorNode start, AnchorNode end, int margin, SizeNode dimension) {
        start.dependencies.add(end);
        start.dependencies.add(this.dimension2);
        start.marginFactor = margin;
        start.marginDependency = dimension;
        end.targets.add(start);
        dimension.targets.add(start);
    }

    public abstract void update();

    public abstract void applyToWidget();

    public abstract void apply();

    public abstract boolean supportsWrapComputation();

    public long getResolvedSize() {
        AnchorNode node = dimension2;
        return node.resolved ? node.value : 0;
    }

    /**
     * Side 0 uses the width limits and any other side the height limits. With maxWidth 0 the
     * result is max(minWidth, value), so minWidth 10 and value 4 give 10. With a positive maxWidth
     * the result is min(maxWidth, value) instead.
     */
    public final int getLimitedValue(int value, int side) {
        LayoutWidget constraintWidget = widget;
        int min = constraintWidget.maxWidth;
        int i = constraintWidget.minWidth;
        if (side == 0) {
            int max = Math.max(i, value);
            if (min > 0) {
                max = Math.min(min, value);
            }
            if (max != value) {
                value = max;
            }
        } else {
            int max2 = constraintWidget.minHeight;
            int i2 = constraintWidget.maxHeight;
            int max3 = Math.max(max2, value);
            if (i2 > 0) {
                max3 = Math.min(i2, value);
            }
            if (max3 != value) {
                value = max3;
            }
        }
        return value;
    }

    public final void resolveConnection(WidgetAnchor startAnchor, WidgetAnchor endAnchor, int side) {
        AnchorNode targetAnchor = getTargetNode(startAnchor);
        AnchorNode targetAnchor1 = getTargetNode(endAnchor);
        // getTargetNode returns null for an anchor without a target, so both anchors must be
        // connected before this is called.
        if (targetAnchor.resolved && targetAnchor1.resolved) {
            // For example, targets at 0 and 200 with margins 8 and 8 give resolvedTarget 8,
            // resolvedTarget2 192 and distance 184.
            int resolvedTarget = targetAnchor.value + startAnchor.getMargin();
            int resolvedTarget2 = targetAnchor1.value - endAnchor.getMargin();
            int distance = resolvedTarget2 - resolvedTarget;
            SizeNode t2 = dimension2;
            // Only an unresolved size with dimensionBehaviour 3 is computed here. Orientation 0
            // fills the whole gap, 1 takes the wrap size capped at the gap, 2 takes a percent of
            // the parent's size on this axis, and 3 uses the ratio against the other axis's size.
            if (!t2.resolved && dimensionBehaviour == 3) {

                int i = orientation;
                if (i != 0) {
                    if (i == 1) {
                        int size = getLimitedValue(t2.wrapValue, side);
                        size = Math.min(size, distance);
                        t2.resolve(size);
                    } else {
                        if (i == 2) {
                            LayoutWidget widget = this.widget;
                            LayoutWidget target = widget.parent;
                            if (target != null) {
                                AnchorNode targetDimension;
                                if (side == 0) {
                                    targetDimension = target.horizontalRun.dimension2;
                                } else {
                                    targetDimension = target.verticalRun.dimension2;
                                }
                                if (targetDimension.resolved) {
                                    float percent;
                                    if (side == 0) {
                                        percent = widget.percentWidth;
                                    } else {
                                        percent = widget.percentHeight;
                                    }
                                    int size2 = (int) (targetDimension.value * percent + 0.5f);
                                    size2 = getLimitedValue(size2, side);
                                    t2.resolve(size2);
                                }
                            }
                        } else if (i == 3) {
                            LayoutWidget widget2 = widget;
                            if (widget2.horizontalRun.dimensionBehaviour != 3 || widget2.horizontalRun.orientation != 3 || widget2.verticalRun.dimensionBehaviour != 3 || widget2.verticalRun.orientation != 3) {
                                AnchorNode t;
                                if (side == 0) {
                                    t = widget2.verticalRun.dimension2;
                                } else {
                                    t = widget2.horizontalRun.dimension2;
                                }
                                if (t.resolved) {
                                    float ratio = widget2.dimensionRatio;

                                    int size3 = -1;
                                    if (side == 1) {
                                        // Side 1 divides and side 0 multiplies: with ratio 2 and
                                        // the other size 100, a height becomes 50 and a width 200.
                                        size3 = (int) (t.value / ratio + 0.5f);
                                    } else {
                                        size3 = (int) (t.value * ratio + 0.5f);
                                    }
                                    t2.resolve(size3);
                                }
                            }
                        }
                    }
                } else {
                    int size4 = getLimitedValue(distance, side);
                    t2.resolve(size4);
                }
            }
            if (t2.resolved) {
                int dimension = t2.value;
                if (dimension == distance) {
                    start.resolve(resolvedTarget);
                    end.resolve(resolvedTarget2);
                    return;
                }
                LayoutWidget widget3 = widget;
                float bias = side == 0 ? widget3.horizontalBias : widget3.verticalBias;
                // When both anchors point at the same node, the gap is measured without margins
                // and centered with bias 0.5.
                if (targetAnchor == targetAnchor1) {
                    resolvedTarget = targetAnchor.value;
                    resolvedTarget2 = targetAnchor1.value;
                    bias = 0.5f;
                }
                // Start is offset by the bias share of the free space: a gap of 8 to 192 with size
                // 100 and bias 0.5 gives 8.5 + 84 * 0.5 = 50.5, truncated to 50, so end is 150.
                start.resolve((int) ((resolvedTarget + 0.5f) + ((resolvedTarget2 - resolvedTarget - dimension) * bias)));
                end.resolve(start.value + t2.value);
            }
        }
    }
}
