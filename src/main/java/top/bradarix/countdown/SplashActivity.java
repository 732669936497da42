/*
 * Entry screen that picks its layout from the "first_launch_app" preference. On a first launch it
 * shows a privacy consent layout: the two key phrases inside the consent text are made into link
 * spans, and the agree and reject buttons get listeners. Otherwise it shows the plain splash
 * layout and posts a StartupTask one second later on a Handler. openMain passes the launch
 * intent's data URI on to MainActivity and finishes, so a deep link reaches
 * MainActivity.handleIntent.
 */
package top.bradarix.countdown;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.RootBinding;

import app.ui.binding.PrivacyLayoutBinding;

import cn.babywoniu.countdown.R;

import common.SplashLayoutBinding;

import java.util.Objects;

import app.ui.listener.MultiClickListener;
import app.ui.listener.PopupClickListener;

import logging.Logger;

import app.ui2.UrlClickableSpan;

import util.AppPreferences;

import app.worker.LocaleUtils;

import views.ViewFinder;

public class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = AppPreferences.getInstance().preferences;
        // The default is true, so a missing key counts as a first launch.
        boolean isFirstLaunch = sharedPreferences.getBoolean("first_launch_app", true);
        RootBinding binding;
        LayoutInflater inflater = this.getLayoutInflater();
        // Privacy layout on first launch, plain splash layout otherwise
        inflateLayout:
        {
            // A complete privacy layout leaves the labelled block early with break, which skips
            // the splash inflation. A failed lookup falls through to the throw.
            if (isFirstLaunch) {
                View rootView = inflater.inflate(R.layout.activity_privacy, null, false);
                // Same ID-tracking pattern as in MainActivity: id always holds the view most
                // recently looked up.
                int id = R.id.agree;
                Button agree = (Button) ViewFinder.findChildViewById(rootView, id);
                if (agree != null) {
                    id = R.id.bottom_btn_layout;
                    if (ViewFinder.findChildViewById(rootView, id) != null) {
                        id = R.id.privcey_text_content_1;
                        TextView contentText = (TextView) ViewFinder.findChildViewById(rootView, id);
                        if (contentText != null) {
                            id = R.id.reject;
                            Button reject = (Button) ViewFinder.findChildViewById(rootView, id);
                            if (reject != null) {
                                binding = new PrivacyLayoutBinding((RelativeLayout) rootView, agree, contentText, reject);
                                break inflateLayout;
                            }
                        }
                    }
                }

                // For example, if reject is missing, id is R.id.reject and its resource name goes
                // into the message.
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            View inflate = inflater.inflate(R.layout.activity_splash, null, false);
            Objects.requireNonNull(inflate, "rootView");
            // The block ends here with either a PrivacyLayoutBinding or a SplashLayoutBinding in
            // binding.
            binding = new SplashLayoutBinding((RelativeLayout) inflate, 5);
        }
        this.setContentView(binding.getRoot());
        if (isFirstLaunch) {
            // This cast holds because the first-launch branch above always either builds a
            // PrivacyLayoutBinding or throws.
            PrivacyLayoutBinding privacyBinding = (PrivacyLayoutBinding) binding;
            String serviceKey = this.getString(R.string.privcey_text_content_key_0);
            String privacyKey = this.getString(R.string.privcey_text_content_key_1);
            String content = this.getString(R.string.privcey_text_content_1);
            // The content string must contain both keys. Otherwise indexOf returns -1, and setSpan
            // rejects the range that starts there.
            int serviceStart = content.indexOf(serviceKey);
            int privacyStart = content.indexOf(privacyKey);
            SpannableString linkedContent = new SpannableString(content);
            String serviceUrl = "";
            if (LocaleUtils.isChinese()) {
                Logger.log("isChinese");
                serviceUrl = "http://countdown.example/service.html";
            } else {
                Logger.log("other");
            }

            // Outside Chinese locales the span URL stays empty,
            // but the text is still styled as a link.
            linkedContent.setSpan(new UrlClickableSpan(serviceUrl), serviceStart, serviceStart + serviceKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String privacyUrl = "";
            if (LocaleUtils.isChinese()) {
                privacyUrl = "http://countdown.example/privacy.html";
            }

            // The span covers exactly the privacy key, from its first position to that position
            // plus the key length.
            linkedContent.setSpan(new UrlClickableSpan(privacyUrl), privacyStart, privacyStart + privacyKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyBinding.contentText.setText(linkedContent);
            // Without LinkMovementMethod, taps on the spans would not reach the clickable spans.
            privacyBinding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            privacyBinding.agree.setOnClickListener(new MultiClickListener(this, 1));
            privacyBinding.reject.setOnClickListener(new PopupClickListener(this, 0));
        } else {
            (new Handler()).postDelayed(new StartupTask(this, 5), DateUtils.SECOND_IN_MILLIS);
        }
    }

    /**
     * Copies only the data URI, not the extras, to MainActivity, then finishes so the splash is
     * not left in the back stack.
     */
    public final void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(this.getIntent().getData());
        this.startActivity(intent);
        this.finish();
    }

}
