/*
 * Displays one countdown, loaded by the integer "id" extra, with edit, delete and share actions.
 * onCreate and onNewIntent both run handleIntent, which loads the row from the database or
 * finishes the activity. They then run updateUi, which renders caption, remarks, background, time
 * text and colors and wires the click listeners. While the activity lives it is registered with
 * the default EventBus, and a type 6 MessageEvent carrying this countdown's id reloads the row and
 * renders again. onClick dispatches the back, edit, delete and share taps.
 */
package top.bradarix.countdown;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import databinding.ActivityShowBinding;
import app.ui.listener.DialogConfirmListener;

import countdown.CountDown;

import logging.Logger;

import java.io.File;

import app.worker.LocaleUtils;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.BitmapUtils;
import display.DensityUtils;

import top.bradarix.countdown.db.AppDatabase;

public class showActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until handleIntent loads a row, and null again when the requested id has no row;
     * updateUi and onMessageEvent both check for that.
     */
    public CountDown countDownBean;
    public ActivityShowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init base
        initBase();

        binding = ActivityShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered before handleIntent, so even an activity that finishes at once is registered,
        // and onDestroy unregisters it.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        updateUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            case 6:
                // The event value is narrowed to int before it is compared with the countdown id;
                // other event types fall through the switch with no effect.
                int countDownId = (int) event.value;
                // An activity that failed to load has no countdown and ignores the event.
                if (countDownBean != null && countDownId == countDownBean.id) {
                    // If the row is gone, countDownBean becomes null and updateUi draws nothing.
                    countDownBean = AppDatabase.getInstance()
                            .getCountDownDao().findById(countDownId);
                    updateUi();
                }
                break;
        }
    }

    public final void handleIntent(Intent intent) {
        // context is set here before any rendering because updateUi passes it to Glide and
        // LocaleUtils, so handleIntent must run before updateUi.
        context = this;
        int id = intent.getIntExtra("id", -1);
        // -1 is both the default for a missing extra and the rejected value. Without an id,
        // countDownBean keeps whatever it held before, which matters when onNewIntent calls this.
        if (id != -1) {
            CountDown countDown = AppDatabase.getInstance().getCountDownDao().findById(id);
            countDownBean = countDown;
            if (countDown == null) {
                finish();
            }
        } else {
            Logger.log("not allow id to show");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Only redraws the countdown layout with the bean it already holds; the row is not
        // reloaded from the database here.
        binding.countDownShowLayout.refresh();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        updateUi();
    }

    public final void updateUi() {
        // the activity is already finishing when no countdown could be loaded
        if (countDownBean == null) {
            return;
        }
        //status bar
        binding.statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));

        int countDownColor = countDownBean.color;
        binding.remarkText.setText(countDownBean.remarks);
        // Fixed remark transparency: (int)(55 * 2.55) = 140, which the clamp to 0..255 keeps. It
        // replaces the top byte of the countdown color, so color 0xFFFF0000 gives remark color
        // 0x8CFF0000.
        int alpha = (int) (55f * 2.55f);
        alpha = Math.min(255, Math.max(0, alpha));
        int remarkColor = (alpha << 24) + (countDownColor & 0xFFFFFF);
        binding.remarkText.setTextColor(remarkColor);
        //bg
        RequestBuilder requestBuilder;
        // The prefix chooses the source: a matching name is resolved to a bundled resource id, and
        // anything else is treated as a file path. If the file cannot be decoded, no load is
        // started and bgImage keeps its current content.
        if (countDownBean.background.startsWith("count_down_app_bg_")) {
            // background image
            int backgroundImageId = LocaleUtils.getBackgroundResId(context, countDownBean.background);
            requestBuilder = Glide.with(context).load(backgroundImageId)
                    .placeholder(backgroundImageId)
                    .dontAnimate();
            requestBuilder.into(binding.bgImage);
        } else {
            // local image
            Bitmap backgroundImage = BitmapUtils.decode(new File(countDownBean.background));
            if (backgroundImage != null) {
                Drawable placeholder;
                placeholder = BitmapUtils.placeholder(backgroundImage);
                requestBuilder = Glide.with(context).load(Uri.fromFile(new File(countDownBean.background)))
                        .placeholder(placeholder);
                requestBuilder.into(binding.bgImage);
            }
        }

        //title
        binding.caption.setText(countDownBean.caption);

        //extra text
        if (countDownBean.type == 2 || countDownBean.type == 3) {
            binding.extraText.setVisibility(View.VISIBLE);
            String text;
            long time = countDownBean.startTime;
            long now = System.currentTimeMillis();
            int res = countDownBean.type == 2 ? R.string.time_extra_1 : R.string.time_extra_2;
            // Years are shown only for past times; a future time shows 0.
            if (time < now) {
                long years = LocaleUtils.yearsSince(time);
                text = getString(res, String.valueOf(years));

            } else {
                text = getString(res, String.valueOf(0));
            }
            binding.extraText.setText(text);
        }

        // count time
        String countTime;
        // Type 4 uses the duration text, and every other type uses the countdown text.
        if (countDownBean.type == 4) {
            countTime = LocaleUtils.getDurationText(context, countDownBean);
            binding.timeText.setText(countTime);
        } else {
            countTime = LocaleUtils.getCountDownText(context, countDownBean);
            binding.timeText.setText(countTime);
        }
        // change color
        int color = countDownBean.color;
        binding.caption.setTextColor(color);
        binding.timeText.setTextColor(color);
        binding.extraText.setTextColor(color);
        ((GradientDrawable) binding.leftLine.getBackground()).setStroke(DensityUtils.dp2px(1.0F), color);
        ((GradientDrawable) binding.rightLine.getBackground()).setStroke(DensityUtils.dp2px(1.0F), color);
        binding.centerIcon.setImageTintList(ColorStateList.valueOf(color));
        //draw image
        binding.countDownShowLayout.setCountDownBean(countDownBean);
        ((ImageView) binding.topBar.backView).setOnClickListener(this);

        ((ImageView) binding.topBar.rightIconTwo).setImageResource(R.drawable.ic_del);
        ((ImageView) binding.topBar.rightIconTwo).setOnClickListener(this);

        ((ImageView) binding.topBar.rightIconOne).setVisibility(View.VISIBLE);
        ((ImageView) binding.topBar.rightIconOne).setImageResource(R.drawable.ic_edit);
        ((ImageView) binding.topBar.rightIconOne).setOnClickListener(this);
        // Like the top bar icons above, this listener is replaced on each render rather than
        // added, because a view holds only one click listener.
        binding.share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_icon_one:
                Intent intent = new Intent(context, CreateActivity.class);
                intent.putExtra("create_select", 257);
                intent.putExtra("create_edit_id",
                        countDownBean.id);
                startActivity(intent);
                break;
            case R.id.right_icon_two:
                DialogConfirmListener confirmListener = new DialogConfirmListener(this, 2);
                showConfirmDialog(context, getString(R.string.del_content, countDownBean.caption),
                        getString(R.string.submit), getString(R.string.cancel), confirmListener);
                break;
            case R.id.share:
                // Shares the caption and the time text currently shown, joined by one space,
                // through the system chooser.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        countDownBean.caption + " " + binding.timeText.getText());
                startActivity(Intent.createChooser(share, getString(R.string.share_title)));
                break;
        }
    }
}
