/*
 * Builds Privacy_Policy_activity under Robolectric and checks that its window has no title and
 * that its JavaScript-enabled WebView loads the policy page while a progress dialog shows. The
 * test then plays the engine's callbacks on the activity's WebViewClient: the dialog closes when
 * the page finishes, and a clicked link is loaded in the same WebView.
 */
package brabenor.lordshiva.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void policyLoadsBehindProgressDialogAndKeepsLinksInside() {
        // setup() runs create, start and resume, so the load and the dialog have already started
        // when the checks begin.
        Privacy_Policy_activity activity = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        WebView webview = activity.findViewById(R.id.webview);
        assertTrue(webview.getSettings().getJavaScriptEnabled());
        assertEquals("http://privacy-policy.example/", shadowOf(webview).getLastLoadedUrl());

        // The latest dialog is the one the activity showed; the cast fails if it is not a
        // ProgressDialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Please Wait...", shadowOf(progress).getTitle().toString());
        assertEquals("Loading...", shadowOf(progress).getMessage().toString());

        // The WebView engine's part: the page finishes (twice, as after a redirect), then a link is clicked.
        WebViewClient client = shadowOf(webview).getWebViewClient();
        client.onPageFinished(webview, "http://privacy-policy.example/");
        assertFalse(progress.isShowing());
        // A second finish after the dialog is dismissed must not throw; reaching the next line is
        // the check.
        client.onPageFinished(webview, "http://privacy-policy.example/");
        // Returning true means the client took the link itself, and the shadow's last loaded URL
        // shows it went into this WebView.
        assertTrue(client.shouldOverrideUrlLoading(webview, "http://privacy-policy.example/terms"));
        assertEquals("http://privacy-policy.example/terms", shadowOf(webview).getLastLoadedUrl());
    }
}
