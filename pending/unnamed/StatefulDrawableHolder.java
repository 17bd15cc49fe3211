/*
 * Declares a validity check and access to an a72 state drawable.
 */
package unnamed;

public interface StatefulDrawableHolder
{

    boolean isValid();

    a72 getStateDrawable();
}
