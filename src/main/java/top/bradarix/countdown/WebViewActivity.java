/*
 * Shows one web page in an in-app WebView under a title bar. The page comes from the "web_url"
 * extra, and "web_title" optionally replaces the bar's title. onCreate checks the four required
 * views, builds the binding, sizes a spacer to the status bar height and tints the back icon. It
 * then configures WebSettings, attaches the view and chrome clients, and loads the URL. onDestroy
 * tears the WebView down before the activity itself is destroyed.
 */
package top.bradarix.countdown;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ui.binding.TitleBarBinding;
import app.ui.binding.TitleLayoutBinding;

import cn.babywoniu.countdown.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.listener.CountdownWebChromeClient;
import app.ui.listener.InAppWebViewClient;
import app.ui.listener.MultiClickListener;
import app.ui.listener.PopupClickListener;

import views.ViewFinder;

public class WebViewActivity extends BaseActivity {
    /**
     * Assigned in onCreate only after all four views are found; onDestroy relies on it being set.
     */
    public TitleLayoutBinding binding;
    /**
     * Holds the "web_title" extra, which may be null when the extra is absent.
     */
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        View rootView = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        // Each lookup stores its ID in viewId first, so the exception at the end names the view
        // that was missing.
        int viewId = R.id.layout_topbar;
        View topbarView = ViewFinder.findChildViewById(rootView, viewId);
        if (topbarView != null) {
            // The top bar has its own binding, built from the found view, and is stored inside the
            // outer binding.
            TitleBarBinding titleBar = TitleBarBinding.bind(topbarView);
            viewId = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(rootView, viewId);
            if (progress != null) {
                viewId = R.id.status_bar;
                View statusBar = ViewFinder.findChildViewById(rootView, viewId);
                if (statusBar != null) {
                    viewId = R.id.webview;
                    WebView webView = (WebView) ViewFinder.findChildViewById(rootView, viewId);
                    if (webView != null) {
                        binding = new TitleLayoutBinding((LinearLayout) rootView, titleBar, progress, statusBar, webView, 0);
                        setContentView(binding.getTitleLayout());

                        // A full-width spacer as tall as the status bar pushes the title bar and
                        // content below it.
                        binding.statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));
                        int sysFlag = getWindow().getDecorView().getSystemUiVisibility();
                        // The light status bar flag is OR-ed into the existing flags so the others
                        // are kept.
                        getWindow().getDecorView().setSystemUiVisibility(sysFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        // The back icon is tinted only if it loads. A null drawable is still
                        // passed to setImageDrawable, which leaves the view with no image.
                        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_back);
                        if (drawable != null) {
                            int color = ContextCompat.getColor(activity, R.color.common_title_color);
                            DrawableCompat.setTint(drawable, color);
                        }
                        ((ImageView) ((TitleBarBinding) binding.titleBar).backView).setImageDrawable(drawable);
                        ((ImageView) ((TitleBarBinding) binding.titleBar).backView).setOnClickListener(new MultiClickListener(this, 2));
                        ((TitleBarBinding) binding.titleBar).title.setTextColor(ContextCompat.getColor(activity, R.color.common_title_color));

                        // A null or empty extra leaves the title text the layout already has.
                        title = getIntent().getStringExtra("web_title");
                        if (!TextUtils.isEmpty(title)) {
                            ((TitleBarBinding) binding.titleBar).title.setText(title);
                        }

                        String url = getIntent().getStringExtra("web_url");

                        // This lookup goes through the activity, so it runs after setContentView,
                        // when the content view is in place.
                        findViewById(R.id.back).setOnClickListener(new PopupClickListener(this, 1));
                        WebSettings webSettings = ((WebView) binding.webView).getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // Zoom gestures are off, and the built-in zoom controls are enabled but
                        // hidden.
                        webSettings.setSupportZoom(false);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setDisplayZoomControls(false);
                        // Pages are always fetched from the network, never from the WebView cache.
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setDefaultTextEncodingName("utf-8");

                        ((WebView) binding.webView).setWebViewClient(new InAppWebViewClient());
                        ((WebView) binding.webView).setWebChromeClient(new CountdownWebChromeClient(this));

                        ((WebView) binding.webView).loadUrl(url);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Teardown order: clear history and cache, stop loading, and swap in an empty page. The
     * WebView is then removed from its parent before destroy(), since a WebView is meant to be
     * detached from the view tree before it is destroyed.
     */
    @Override
    public final void onDestroy() {
        ((WebView) binding.webView).clearHistory();
        ((WebView) binding.webView).clearCache(true);

        ((WebView) binding.webView).stopLoading();
        ((WebView) binding.webView).loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        ((ViewGroup) ((WebView) binding.webView).getParent()).removeView((WebView) binding.webView);
        ((WebView) binding.webView).destroy();
        // super.onDestroy runs last, after the WebView no longer belongs to the layout.
        super.onDestroy();
    }

}
