/*
 * Parcelable creator for saved view states; kind 2 rebuilds a ParcelableSparseState with the
 * class loader it is given (or none when read without one).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SparseStateCreator implements Parcelable.ClassLoaderCreator<ParcelableSparseState> {
    public final int kind;

    public SparseStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableSparseState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ParcelableSparseState(parcel, classLoader);
    }

    @Override
    public ParcelableSparseState createFromParcel(Parcel parcel) {
        return new ParcelableSparseState(parcel, null);
    }

    @Override
    public ParcelableSparseState[] newArray(int size) {
        return new ParcelableSparseState[size];
    }
}
