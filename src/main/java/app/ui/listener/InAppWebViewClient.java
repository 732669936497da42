package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web pages open inside the view; other links (mail, market, tel) go to the app that handles them.
 */
public final class InAppWebViewClient extends WebViewClient {

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // false lets the WebView load the page in place.
            return false;
        }
        // Any other scheme leaves the WebView for an app that handles it.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // true tells the WebView the URL is handled, so it does not load it itself.
        return true;
    }
}
