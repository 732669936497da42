/*
 * Passes WebView page events to the web screen's views through the activity's binding: loading
 * progress drives a progress bar, and the received page title fills the title bar.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.ui.binding.TitleBarBinding;

import top.bradarix.countdown.WebViewActivity;

/**
 * Shows the loading progress, and the page's title when the screen was opened without one.
 */
public final class CountdownWebChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public CountdownWebChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // The bar stays visible while the page loads and is hidden once progress reaches 100. A
        // progress of 60 shows the bar at 60; a progress of 100 sets it to GONE.
        ProgressBar progress = (ProgressBar) activity.binding.progress;
        progress.setProgress(newProgress);
        progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // A null or empty title on the activity counts as none, and only then does the page's own
        // title replace it.
        if (TextUtils.isEmpty(activity.title)) {
            ((TitleBarBinding) activity.binding.titleBar).title.setText(title);
        }
    }
}
