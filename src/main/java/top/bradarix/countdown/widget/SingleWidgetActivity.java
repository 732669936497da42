/*
 * Lists all countdowns so one can be picked for a single widget. onCreate reads the widget id from
 * the launching intent, sets the result to canceled, and shows the main background through Glide.
 * It then subscribes to the database's observeAll query with CountDownDataCallback, which refills
 * items and refreshes WidgetItemAdapter. Each row's click goes to a ParamClickListener that is
 * given the adapter, the row's countdown and the value 5.
 */
package top.bradarix.countdown.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CountDownItemBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.TitleBarBinding;

import com.bumptech.glide.request.RequestOptions;

import countdown.CountDown;

import util.AppPreferences;

import app.worker.LocaleUtils;

import top.bradarix.countdown.BaseActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.CountDownItemLayout;

import app.ui.listener.ParamClickListener;

import config.Defaults;

public class SingleWidgetActivity extends BaseActivity {

    /**
     * Binds each countdown to a CountDownItemBinding row. It holds the activity's own items list,
     * so the callback's clear and addAll show up here after notifyDataSetChanged.
     */
    public final class WidgetItemAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<CountDown> items;

        public WidgetItemAdapter(Context context, List<CountDown> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CountDownItemBinding binding = CountDownItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()));
            return new ItemViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final ItemViewHolder h = (ItemViewHolder) holder;
            // Positions beyond the current list are left unbound instead of throwing.
            if(items.size() > position) {
                final CountDown bean = items.get(position);

                ((TextView)(h.binding.countdownView)).setText(bean.caption);
                // The listener receives this adapter, the row's countdown and the constant 5, and
                // any row tap is handled there.
                h.binding.getRootLayout().setOnClickListener(new ParamClickListener(this, bean, 5));

                // As in the widget, type 4 rows use formatCountDownText and all other types use
                // formatCountDownTime.
                if(bean.type == 4) {
                    ((TextView)(h.binding.rootView)).setText(LocaleUtils.formatCountDownText(
                            context,bean));
                } else {
                    ((TextView)(h.binding.rootView)).setText(LocaleUtils.formatCountDownTime(
                            context,bean));
                }
                ((CountDownItemLayout)(h.binding.extraTextView)).setCountDownBean(bean);

                ((TextView)(h.binding.timeView)).setVisibility(View.GONE);

                // timeView is hidden first because holders are reused. Without that, a recycled
                // row from a type 2 or 3 item would keep its extra line. Here it is shown again
                // with the years since the start, or 0 if the start is still ahead.
                if(bean.type == 2 || bean.type == 3) {
                    ((TextView) (h.binding.timeView)).setVisibility(View.VISIBLE);
                    long startMills = bean.startTime;
                    long curMills = System.currentTimeMillis();

                    int id = bean.type == 2 ? R.string.time_extra_1 : R.string.time_extra_2;

                    ((TextView) (h.binding.timeView)).setText(
                            startMills < curMills ? getString(id, String.valueOf(LocaleUtils.yearsSince(startMills))) : getString(id, String.valueOf(0)));

                }

            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * All rows share one layout, so there is a single view type.
         */
        @Override
        public final int getItemViewType(int position) {
            return 0;
        }

        /**
         * Keeps the binding so that onBindViewHolder reaches the row's views directly.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public CountDownItemBinding binding;
            public ItemViewHolder(CountDownItemBinding binding) {
                super(binding.getRootLayout());
                this.binding = binding;
            }
        }
    }

    public ContentBinding binding;

    public WidgetItemAdapter adapter;
    /**
     * This raw list is shared with the adapter and filled only through CountDownDataCallback.
     */
    public ArrayList items = new ArrayList(); // List<CountDown>

    /**
     * The id stays invalid when the launching intent carries no widget id.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The result stays canceled unless it is changed later.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // finish does not end this method, so the setup below still runs before the activity
        // closes.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        // The footer is sized to the status bar height.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        binding.footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        adapter = new SingleWidgetActivity.WidgetItemAdapter(this, items);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.listView).setLayoutManager(manager);
        ((RecyclerView) binding.listView).setAdapter(adapter);
        ((RecyclerView) binding.listView).setItemAnimator(new DefaultItemAnimator());

        ((LinearLayout) ((TitleBarBinding) binding.contentBinding).rightIconLayout).setVisibility(View.GONE);
        ((TitleBarBinding) binding.contentBinding).title.setVisibility(View.VISIBLE);
        ((TitleBarBinding) binding.contentBinding).title.setText(R.string.widget_select_item);

        RequestOptions requestOptions = LocaleUtils.getRequestOptions();
        String defaultBg = Defaults.backgrounds[0];
        // Uses the same background preference and resource-or-file rule as the list widget.
        String bg = AppPreferences.getInstance().getString("set_main_bg", defaultBg);

        RequestBuilder<Drawable> requestBuilder;
        if (bg.startsWith("count_down_app_bg_")) {

            int bgResId = LocaleUtils.getBgResId(this, bg);
            requestBuilder = Glide.with(this).load(bgResId);

        } else {
            File file = new File(bg);

            requestBuilder = Glide.with(this).load(Uri.fromFile(file));
        }

        requestBuilder.apply(requestOptions).into(binding.imageView);

        // Query results arrive in CountDownDataCallback.onSuccess, which fills items and refreshes
        // the adapter.
        AppDatabase.getInstance().getCountDownDao().observeAll()
                .observe(new CountDownDataCallback(this));

    }


}
