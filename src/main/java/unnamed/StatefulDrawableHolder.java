/*
 * Declares a validity check and access to a StateListDrawable.
 */
package unnamed;

public interface StatefulDrawableHolder
{

    boolean isValid();

    android.graphics.drawable.StateListDrawable getStateDrawable();
}
