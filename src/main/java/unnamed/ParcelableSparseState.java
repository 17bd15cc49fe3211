/*
 * Saved state that adds an int-keyed sparse array of Parcelable values to the base state. Writing
 * stores the size, then a key array, then a matching value array. Reading takes them back in the
 * same order after the base state and rebuilds the array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class ParcelableSparseState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<ParcelableSparseState> CREATOR = new SparseStateCreator(2);
    /**
     * May be null; a null array is written as size 0 and read back as an empty array.
     */
    public SparseArray items;

    public ParcelableSparseState(Parcelable parcelable) {
        super(parcelable);
    }

    public ParcelableSparseState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(classLoader);
        this.items = new SparseArray(readInt);
        // append fits here because keyAt returned the keys in ascending order when they were
        // written.
        for (int i = 0; i < readInt; i++) {
            this.items.append(keys[i], values[i]);
        }
    }

    @Override // unnamed.ParcelableBaseState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.items;
        // A null items array writes a count of 0 and two empty arrays, which keeps the layout the
        // reading constructor expects.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.items.keyAt(index);
            // Every value must be Parcelable, or this cast throws ClassCastException.
            values[index] = (Parcelable) this.items.valueAt(index);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, i);
    }
}
