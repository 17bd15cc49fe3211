/*
 * The web page screen opened from the main screen (route /webview/WebViewActivity with key_data):
 * the page's file chooser hands the picked file back to the page; a prompt whose default value is
 * "jsCallJava" reaches the page's bridge (its "uploadImage" message starts an image pick) and is
 * cancelled instead of shown.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.melancholy.webview.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric provides the activities, WebView shadows and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebViewActivity openPage() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The route carries the page URL as key_data. navigate is given request code 2.
        RouteRequest request = Router.build("/webview/WebViewActivity").withString("key_data", "https://n1.example/");
        RouteRequest.navigate(request, home, 2);
        // Robolectric records the started intent instead of launching it, so the page activity is
        // built from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebChromeClient chromeOf(WebViewActivity page) {
        // The shadow hands back the WebChromeClient that the page installed on its WebView.
        return shadowOf(page.mWebView).getWebChromeClient();
    }

    @Test
    public void fileChooserHandsThePickedFileBackToThePage() {
        WebViewActivity page = openPage();
        // The page loads the URL passed as key_data.
        assertEquals("https://n1.example/", shadowOf(page.mWebView).getLastLoadedUrl());
        List<Uri[]> received = new ArrayList<>();
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // received::add serves as the file-path callback. The params return the GET_CONTENT intent
        // for createIntent.
        boolean shown = chromeOf(page).onShowFileChooser(page.mWebView, received::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return chooser; }
        });
        // Idling runs anything the client posted before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // true means the client takes over the chooser and will call the callback.
        assertTrue(shown);

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        Uri picked = Uri.parse("content://media/picked.png");
        // The result goes back to the page's activity-result handling. The picked Uri must reach
        // the callback exactly once, as a one-element array.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{picked}, received.get(0));
    }

    @Test
    public void jsCallJavaPromptReachesTheBridgeAndIsCancelled() {
        WebViewActivity page = openPage();
        // The result's receiver does nothing, so only its cancelled flag is observed.
        JsPromptResult result = new JsPromptResult(r -> { });

        // The message is bridge JSON whose action is "uploadImage"; the default value "jsCallJava"
        // marks the prompt as a bridge call.
        boolean handled = chromeOf(page).onJsPrompt(page.mWebView, "https://n1.example/", "{\"action\":\"uploadImage\"}", "jsCallJava", result);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        // The prompt is cancelled instead of confirmed, so no prompt dialog is left open.
        assertTrue(shadowOf(result).wasCancelled());
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // REQUEST_PICK_FILE as the request code ties the later result to this image pick.
        assertEquals(WebViewActivity.REQUEST_PICK_FILE, pick.requestCode);
    }
}
