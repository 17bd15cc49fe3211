/*
 * Base of an accessibility property kept on a View: its tag id, value type, the platform version
 * from which the view holds it itself, and the property id; subclasses read, write and compare it.
 */
package unnamed;

import android.view.View;

public abstract class ViewPropertyBase {
    public int id;
    public Class<?> valueClass;
    public int version;
    public int propertyId;
    public final int contentChangeType;

    public ViewPropertyBase(int contentChangeType) {
        this.contentChangeType = contentChangeType;
    }

    public abstract Object getValue(View view);

    public abstract void setValue(View view, Object value);

    public abstract boolean valuesDiffer(Object prevValue, Object newValue);
}
