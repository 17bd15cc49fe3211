/*
 * Implements java.lang.reflect.WildcardType with at most one upper bound and one lower bound, and
 * either may be null. The bound arrays are built fresh on each call. equals and hashCode compare
 * those arrays, so an instance matches any WildcardType with equal bounds.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

public final class WildcardTypeImpl implements WildcardType, Type {
    /**
     * Both bounds are null: the upper bounds report Object, the lower bounds are empty, and the
     * name prints as "?".
     */
    public static final WildcardTypeImpl ANY = new WildcardTypeImpl(null, null);
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WildcardType) {
            WildcardType wildcardType = (WildcardType) obj;
            if (Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds())
                    && Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A null lower bound yields an empty array; otherwise the result is a one-element array.
        return type == null ? new Type[0] : new Type[]{type};
    }

    @Override // java.lang.reflect.Type
    public String getTypeName() {
        Type type = this.lowerBound;
        // The lower bound wins. With both bounds set, the name is "? super L" and the upper bound
        // is not printed.
        if (type != null) {
            return "? super " + TypeNames.typeToString(type);
        }
        Type type2 = this.upperBound;
        // An upper bound of Object prints as a plain "?", the same as the unbounded case.
        return type2 == null || ObjectUtil.areEqual(type2, Object.class) ? "?" : "? extends " + TypeNames.typeToString(this.upperBound);
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        Type type = this.upperBound;
        // A null upper bound is reported as Object, so this array is never empty.
        return new Type[]{type != null ? type : Object.class};
    }

    @Override
    public int hashCode() {
        // Uses the same bound arrays as equals, so equal instances get the same hash.
        return Arrays.hashCode(getUpperBounds()) ^ Arrays.hashCode(getLowerBounds());
    }

    @Override
    public String toString() {
        return getTypeName();
    }
}
