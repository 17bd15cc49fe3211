/* Entry of the color state list cache: the list, the configuration it was inflated under and the theme's hash (0 for none). */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class fy2 {
    public final ColorStateList a;
    public final Configuration b;
    public final int c;

    public fy2(ColorStateList list, Configuration configuration, Resources.Theme theme) {
        this.a = list;
        this.b = configuration;
        this.c = theme == null ? 0 : theme.hashCode();
    }
}
