/*
 * Keeps link navigation inside the help WebView: each URL is loaded into the same view, and
 * returning true tells WebView not to handle it elsewhere.
 */
package hr.dalvaren.oibmobile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the help page in the help dialog's own WebView.
 */
class HelpWebViewClient extends WebViewClient {
	final ChangelogDialog dialog;

	HelpWebViewClient(ChangelogDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
