/*
 * One adapter class serves four view properties, chosen by variant: 0 and 3 are boolean flags, 1
 * is a title and 2 a description. getValue and setValue dispatch to the matching ViewFlags or
 * ViewText accessor, and valuesDiffer compares with a rule fitting that property's type. Any
 * variant above 3 behaves like 3.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAdapter extends ViewPropertyBase {
    public final int variant;

    public ViewPropertyAdapter(int id, Class<?> valueClass, int version, int propertyId, int variant) {
        super(0);
        this.variant = variant;
        this.id = id;
        this.valueClass = valueClass;
        this.version = version;
        this.propertyId = propertyId;
    }

    @Override
    public final Object getValue(View view) {
        switch (variant) {
            case 0:
                return ViewFlags.isFlagged(view);
            case 1:
                return ViewFlags.getTitle(view);
            case 2:
                return ViewText.getDescription(view);
            case 3:
            default:
                return ViewFlags.isMarked(view);
        }
    }

    @Override
    public final void setValue(View view, Object value) {
        switch (variant) {
            case 0:
                // The value is cast to the property's type, so a value of the wrong type throws
                // ClassCastException.
                ViewFlags.setFlagged(view, (Boolean) value);
                break;
            case 1:
                ViewFlags.setTitle(view, (CharSequence) value);
                break;
            case 2:
                ViewText.setDescription(view, (CharSequence) value);
                break;
            default:
                ViewFlags.setMarked(view, (Boolean) value);
                break;
        }
    }

    @Override
    public final boolean valuesDiffer(Object prevValue, Object newValue) {
        switch (variant) {
            case 0: {
                Boolean tVal = (Boolean) prevValue;
                Boolean rVal = (Boolean) newValue;
                // Null counts as false, so null and FALSE do not differ while null and TRUE do.
                return (tVal != null && tVal.booleanValue()) != (rVal != null && rVal.booleanValue());
            }
            case 2:
                // TextUtils.equals treats two nulls as equal and compares text contents, so the
                // same text in different CharSequence objects does not count as a change.
                return !TextUtils.equals((CharSequence) prevValue, (CharSequence) newValue);
            case 3:
            default: {
                Boolean tVal = (Boolean) prevValue;
                Boolean rVal = (Boolean) newValue;
                return (tVal != null && tVal.booleanValue()) != (rVal != null && rVal.booleanValue());
            }
            case 1:
                return !TextUtils.equals((CharSequence) prevValue, (CharSequence) newValue);
        }
    }
}
