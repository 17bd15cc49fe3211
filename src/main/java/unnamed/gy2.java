/* Key of the color state list cache: a Resources object and a theme (maybe null). */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class gy2 {
    public final Resources a;
    public final Resources.Theme b;

    public gy2(Resources resources, Resources.Theme theme) {
        this.a = resources;
        this.b = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof gy2)) {
            return false;
        }
        gy2 key = (gy2) other;
        return a.equals(key.a) && Objects.equals(b, key.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
