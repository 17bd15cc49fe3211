/*
 * Immutable value object for one navigation gesture sample, with value equality over all five
 * fields.
 */
package unnamed;

public final class NavigationEvent {
    public final float progress;
    public final long frameTimeMillis;
    public final float touchY;
    public final float touchX;
    public final int swipeEdge;

    public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NavigationEvent.class == obj.getClass()) {
            NavigationEvent navigationEvent = (NavigationEvent) obj;
            // Float fields use primitive ==, so an event holding NaN equals only itself through
            // the identity check, never a separate copy.
            return this.touchX == navigationEvent.touchX && touchY == navigationEvent.touchY && progress == navigationEvent.progress && swipeEdge == navigationEvent.swipeEdge && frameTimeMillis == navigationEvent.frameTimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // touchX, touchY and progress are folded with multiplier 31. The result goes to
        // HashUtil.combine together with swipeEdge, and the frameTimeMillis hash is added last.
        return Long.hashCode(frameTimeMillis) + HashUtil.combineInt(swipeEdge, Float.hashCode(progress) + ((Float.hashCode(touchY) + (Float.hashCode(touchX) * 31)) * 31), 31);
    }

    @Override
    public final String toString() {
        return "NavigationEvent(touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + ", frameTimeMillis=" + frameTimeMillis + ')';
    }
}
