/*
 * Holds four immutable edge sizes for a view, converting to and from platform Insets. of returns
 * the shared EMPTY when all sides are zero, so callers never need to allocate zero insets. union
 * merges two insets side by side, and equality and hashing use all four values.
 */
package unnamed;

import android.graphics.Insets;

public final class ViewInsets
{
    public static final ViewInsets EMPTY;

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    static
    {
        EMPTY = new ViewInsets(0, 0, 0, 0);
    }

    public ViewInsets(int left, int top, int right, int bottom)
    {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static ViewInsets union(ViewInsets insets1, ViewInsets insets2)
    {
        // Takes the larger value per side: (4,0,2,0) with (1,8,2,0) gives (4,8,2,0).
        return ViewInsets.of(Math.max(insets1.left, insets2.left), Math.max(insets1.top, insets2.top),
                Math.max(insets1.right, insets2.right), Math.max(insets1.bottom, insets2.bottom));
    }

    public static ViewInsets of(int left, int top, int right, int bottom)
    {
        // The OR of the four ints is zero only when every side is zero, so (0,0,0,0) returns the
        // same EMPTY instance and any non-zero side builds a new object.
        return (left | top | right | bottom) == 0 ? EMPTY : new ViewInsets(left, top, right, bottom);
    }

    public static ViewInsets fromInsets(Insets insets)
    {
        return ViewInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets()
    {
        // hf.e builds the platform Insets from the four sides in left, top, right, bottom order.
        return hf.e(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object object)
    {
        if (this == object) return true;
        if (object == null)
            return false;
        // The exact class must match, so only another ViewInsets with equal sides compares equal.
        if (ViewInsets.class != object.getClass())
            return false;
        ViewInsets insets = (ViewInsets) object;
        if (this.bottom == insets.bottom)
            if (this.left == insets.left)
                if (this.right == insets.right)
                    return this.top == insets.top;
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Combines the sides in left, top, right, bottom order with multiplier 31; (1,0,0,0)
        // hashes to 29791.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append('}');
        return sb.toString();
    }
}
