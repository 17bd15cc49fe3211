/*
 * Opens links that are not web pages (an app scheme such as arknet://... or market://...) with the
 * app that handles them. Web links (http, https) and links no app handles are left to the caller.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DeepLinkHandler {
    private DeepLinkHandler() {
    }

    /**
     * Returns true when the link was handed to another screen.
     */
    public static boolean handle(Context context, String url) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
