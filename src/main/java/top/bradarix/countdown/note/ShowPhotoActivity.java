/*
 * Shows one attached image full screen from the file path in the "note_attach_path" extra and
 * reports back whether the user asked to delete it. onCreate binds the layout by hand, looking up
 * each required child view in turn and throwing with the resource name of the first one not found;
 * it then hands the file to Glide. A tap on the delete icon returns RESULT_OK with the same path
 * as an extra, a tap on back returns RESULT_CANCELED, and both close the screen. The
 * "note_attach_disable" extra hides the delete icon, which ShowNoteActivity sets for its read-only
 * view.
 */
package top.bradarix.countdown.note;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;

import app.ui.binding.CountDownItemBinding;
import app.ui.binding.TitleBarBinding;

import java.io.File;

import top.bradarix.countdown.BaseActivity;

import views.ViewFinder;

public class ShowPhotoActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Kept from the intent so onClick can return the same path in the delete result.
     */
    public String attachPath;
    public CountDownItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_show_photo, null, false);
        // Set to each view's id just before that view is looked up, so after a failed lookup it
        // names the view that was missing.
        int missingId = R.id.layout_topbar;
        View topBarView = ViewFinder.findChildViewById(view, R.id.layout_topbar);
        if (topBarView != null) {
            TitleBarBinding titleBar = TitleBarBinding.bind(topBarView);
            missingId = R.id.show_photo_img;
            ImageView photoView = (ImageView) ViewFinder.findChildViewById(view, R.id.show_photo_img);
            if (photoView != null) {
                missingId = R.id.status_bar;
                View statusBar = ViewFinder.findChildViewById(view, R.id.status_bar);
                if (statusBar != null) {
                    missingId = R.id.top_bar_layout;
                    LinearLayout topBarLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.top_bar_layout);
                    if (topBarLayout != null) {
                        // Built only when all four lookups succeed; the trailing 0 is passed
                        // through as given.
                        binding = new CountDownItemBinding((RelativeLayout) view, titleBar, photoView, statusBar,
                                topBarLayout, 0);
                        setContentView(binding.getRootLayout());

                        // This view is given the status bar height reported by ImmersionBar, e.g.
                        // 72 px on a given device, with full width.
                        binding.timeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));

                        // Defaults to false, so the delete icon shows unless the caller asks to
                        // hide it.
                        boolean isDisableDelete = getIntent().getBooleanExtra("note_attach_disable", false);

                        ((ImageView) ((TitleBarBinding) binding.countdownView).backView).setOnClickListener(this);
                        ((ImageView) ((TitleBarBinding) binding.countdownView).rightIconTwo).setImageResource(R.drawable.ic_del);
                        ((ImageView) ((TitleBarBinding) binding.countdownView).rightIconTwo).setOnClickListener(this);
                        ((ImageView) ((TitleBarBinding) binding.countdownView).rightIconTwo).setVisibility(isDisableDelete ? View.GONE : View.VISIBLE);
                        ((ImageView) ((TitleBarBinding) binding.countdownView).rightIconOne).setVisibility(View.GONE);

                        attachPath = getIntent().getStringExtra("note_attach_path");
                        // A null or empty path closes the screen right away, before any image load
                        // starts.
                        if (TextUtils.isEmpty(attachPath)) {
                            finish();
                            return;
                        }

                        Glide.with(this).load(Uri.fromFile(new File(attachPath))).into((ImageView) binding.extraTextView);
                        // Returning here is what keeps a successful bind from falling through to
                        // the exception below.
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; missingId holds the id of that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // Back and delete both end in finish(); only the result code and extras differ, and a
        // click on any other view closes with no result set.
        if (v.getId() == R.id.back) {
            setResult(Activity.RESULT_CANCELED);
        } else if (v.getId() == R.id.right_icon_two) {
            Intent intent = new Intent();
            intent.putExtra("note_attach_path", attachPath);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
