/*
 * Builds the about screen under a transparent status bar, fills the shared title bar with the
 * about title and a back arrow that closes the screen, shows the installed version name, and opens
 * the service and privacy pages in WebViewActivity through openPage.
 */
package top.bradarix.countdown;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.TitleBarBinding;

import cn.babywoniu.countdown.R;

/**
 * About screen: the app's icon, name and version, and links to the service and privacy pages.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_about);
        // The placeholder view gets the status bar's height so content starts below the
        // transparent bar.
        findViewById(R.id.status_bar).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));

        TitleBarBinding titleBar = TitleBarBinding.bind(findViewById(R.id.layout_topbar));
        titleBar.title.setText(R.string.set_about);
        titleBar.title.setTextColor(getResources().getColor(R.color.common_title_color));
        ((ImageView) titleBar.backView).setOnClickListener(v -> finish());
        // Both right-side icons of the shared title bar are unused on this screen.
        titleBar.rightIconOne.setVisibility(View.GONE);
        titleBar.rightIconTwo.setVisibility(View.GONE);

        // If the package lookup fails the version stays empty and the text is still formatted.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        // The tapped label's own text becomes the web page title.
        findViewById(R.id.about_service).setOnClickListener(v -> openPage("http://countdown.example/service.html",
                ((TextView) v).getText().toString()));
        findViewById(R.id.about_privacy).setOnClickListener(v -> openPage("http://countdown.example/privacy.html",
                ((TextView) v).getText().toString()));
    }

    public final void openPage(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity must read these same extra keys.
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        startActivity(intent);
    }
}
