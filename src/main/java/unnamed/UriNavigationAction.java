/*
 * Carries a single Uri, with no behavior of its own.
 */
package unnamed;

import android.net.Uri;

public final class UriNavigationAction {
    public final Uri uri;

    public UriNavigationAction(Uri uri) {
        this.uri = uri;
    }
}
