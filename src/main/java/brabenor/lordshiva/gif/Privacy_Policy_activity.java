/*
 * Shows a web page in a title-less WebView with JavaScript enabled, covered by a modal progress
 * dialog until the first page finishes. The nested client keeps every tapped link inside the same
 * WebView and dismisses the dialog from onPageFinished. onDestroy dismisses it as well, in case
 * the activity closes first.
 */
package brabenor.lordshiva.gif;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Privacy_Policy_activity extends Activity {

	private ProgressDialog progressBar;

	private static final String TAG = "Main";
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.privacy_policy);

		webview = findViewById(R.id.webview);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Shown before loadUrl so it already covers the screen when loading starts; the client
		// below is the one that hides it.
		progressBar = ProgressDialog.show(Privacy_Policy_activity.this,
				"Please Wait...", "Loading...");
		webview.setWebViewClient(new PolicyWebViewClient(alertDialog));

		webview.loadUrl("http://privacy-policy.example/");


	}

	@Override
	protected void onDestroy() {
		// Leaving before the first page has finished must not leak the dialog's window.
		progressBar.dismiss();
		super.onDestroy();
	}

	class PolicyWebViewClient extends WebViewClient {
		final AlertDialog alertDialog;

		PolicyWebViewClient(AlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG, "Processing webview url click...");
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, "Finished loading URL: " + url);
			// onPageFinished fires again for every later page, so the check turns the second and
			// later calls into no-ops.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}
		}

	
	}
}
