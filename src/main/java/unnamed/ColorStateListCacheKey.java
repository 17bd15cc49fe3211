/* Key of the color state list cache: a Resources object and a theme (maybe null). */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ColorStateListCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorStateListCacheKey)) {
            return false;
        }
        ColorStateListCacheKey key = (ColorStateListCacheKey) other;
        // Resources must be non-null or this throws NullPointerException; Objects.equals lets two
        // null themes match.
        return resources.equals(key.resources) && Objects.equals(theme, key.theme);
    }

    @Override
    public int hashCode() {
        // Objects.hash takes a null theme and uses the same two fields as equals, so equal keys
        // find the same cache entry.
        return Objects.hash(resources, theme);
    }
}
