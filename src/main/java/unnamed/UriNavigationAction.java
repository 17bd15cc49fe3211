/*
 * Carries a single Uri as a TlsVersionParser subtype, with no behavior of its own.
 */
package unnamed;

import android.net.Uri;

public final class UriNavigationAction extends TlsVersionParser {
    public final Uri uri;

    public UriNavigationAction(Uri uri) {
        this.uri = uri;
    }
}
