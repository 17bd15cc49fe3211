/*
 * The web view of the app's pages: it keeps the page's session token (sent as the "token" header of
 * later loads) and runs scripts in the page.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.Collections;

public class TokenWebView extends WebView {
    public String token;

    public TokenWebView(Context context) {
        super(context);
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void loadUrl(String url) {
        if (token == null) {
            super.loadUrl(url);
        } else {
            super.loadUrl(url, Collections.singletonMap("token", token));
        }
    }

    public void evaluate(String script) {
        evaluateJavascript(script, null);
    }
}
