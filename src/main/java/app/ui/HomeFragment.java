/*
 * Builds the home list from fragment_main and keeps one countDowns list that the fragment and its
 * adapter share, refilled from the database whenever loadData runs. onCreateView checks each
 * required view, creates the binding, then calls init. init registers for EventBus events, sets up
 * the title, swipe menu, drag handling and adapter, and loads the background and rows. Events
 * posted elsewhere drive the refreshes: onMessageEvent changes the category filter, re-queries,
 * rebinds rows or swaps the background. onDestroyView undoes the event registration made in init.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContentBinding;
import app.ui.binding.CountDownItemBinding;
import app.ui.binding.TitleLayoutBinding;
import app.ui.listener.CalendarSaveCallback;
import app.ui2.CategoryListPopup;
import app.worker.LocaleUtils;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import config.Constants;

import countdown.Category;
import countdown.CountDown;

import holder.MessageEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reactive.ValueObserver;

import top.bradarix.countdown.BaseActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.showActivity;
import top.bradarix.countdown.view.CountDownItemLayout;

import util.AppPreferences;

import views.ViewFinder;

/**
 * Home tab: the countdowns of the chosen category (all by default) over the main background, each
 * row with its live counter. The title opens the category filter; a row opens the countdown;
 * swipe left deletes after confirming; a long press drags a row and the new order is stored.
 */
public class HomeFragment extends Fragment {
    public ContentBinding binding;
    public Context context;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced; a new
     * list would leave the adapter showing the old one.
     */
    public ArrayList<CountDown> countDowns = new ArrayList<>();
    /**
     * Created in init; null until onCreateView has run.
     */
    public CountDownAdapter adapter;
    // -1 shows every category.
    public int categoryId = -1;
    // The filter's entries, the first being "all".
    public List<Category> categories = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Inflated without a parent; the root must be a RelativeLayout for the cast when the
        // binding is built.
        View view = inflater.inflate(R.layout.fragment_main, null, false);
        // id is updated before every lookup, so when a view is missing the exception at the end
        // names the first one missing.
        int id = R.id.bg_image;
        ImageView bgImage = (ImageView) ViewFinder.findChildViewById(view, id);
        if (bgImage != null) {
            id = R.id.empty_View;
            LinearLayout emptyView = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (emptyView != null) {
                id = R.id.layout_set_topbar;
                View topBar = ViewFinder.findChildViewById(view, id);
                if (topBar != null) {
                    TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(topBar);
                    id = R.id.recyclerview;
                    SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewFinder.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.status_bar;
                        View statusBar = ViewFinder.findChildViewById(view, id);
                        if (statusBar != null) {
                            binding = new ContentBinding((RelativeLayout) view, bgImage, emptyView, titleBinding,
                                    recyclerView, statusBar, 1);
                            // binding must exist before init, because loadBackground and the later
                            // callbacks read it.
                            init(titleBinding, recyclerView, statusBar);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void init(TitleLayoutBinding titleBinding, SwipeRecyclerView recyclerView, View statusBar) {
        // Paired with unregister in onDestroyView; without it onMessageEvent receives no events.
        EventBus.getDefault().register(this);
        // Sizes the status_bar placeholder to the system status bar height so the title sits below
        // it.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity())));
        ((TextView) titleBinding.titleView).setText(R.string.category_all);
        // The home title shows no add button.
        titleBinding.addView.setVisibility(View.GONE);
        // the arrow tells that the title opens the filter
        titleBinding.titleImageView.setVisibility(View.VISIBLE);
        titleBinding.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoryPopup();
            }
        });

        // The menu creator must be set before the adapter.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The width is 80dp converted through the screen density, so density 3.0 gives 240
                // px. The color's alpha byte is FF, which makes it opaque.
                rightMenu.addMenuItem(new SwipeMenuItem(context).setText(R.string.delete)
                        .setTextColor(Color.WHITE).setBackgroundColor(0xFFE5484D)
                        .setWidth((int) (80 * getResources().getDisplayMetrics().density))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge, int position) {
                // The menu is closed before the dialog so the row does not stay open. position
                // indexes countDowns, the list the adapter shows.
                bridge.closeMenu();
                confirmDelete(countDowns.get(position));
            }
        });
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Returning true reports the move as done.
                moveItem(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder holder) {
            }
        });
        // Receives the fragment's countDowns itself, which showList and moveItem change in place.
        adapter = new CountDownAdapter(context, countDowns);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both run after the adapter is set, since showList, called from loadData's callbacks,
        // notifies the adapter.
        loadBackground();
        loadData();
    }

    /**
     * Refreshes categories and the title first, then anchors the popup under the title layout with
     * the current categoryId.
     */
    public final void showCategoryPopup() {
        loadCategories();
        new CategoryListPopup(context, categories, categoryId)
                .showAsDropDown(((TitleLayoutBinding) binding.contentBinding).titleLayout);
    }

    // Reads the categories for the filter and titles the list with the chosen one.
    public final void loadCategories() {
        // Cleared on each call so repeated calls do not duplicate entries.
        categories.clear();
        Category all = new Category();
        all.id = -1;
        all.name = getString(R.string.category_all);
        categories.add(all);
        // On error the list keeps only the all entry.
        AppDatabase.getInstance().getCategoryDao().getAll().subscribe(new ValueObserver() {
            @Override
            public void onSuccess(Object result) {
                categories.addAll((List<Category>) result);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        // The loop sees only entries already added when it runs. If none matches categoryId, the
        // title keeps its old text; with categoryId -1 the all entry matches.
        for (Category category : categories) {
            if (category.id == categoryId) {
                ((TextView) ((TitleLayoutBinding) binding.contentBinding).titleView).setText(category.name);
            }
        }
    }

    public final void loadData() {
        (categoryId == -1 ? AppDatabase.getInstance().getCountDownDao().observeAll()
                : AppDatabase.getInstance().getCountDownDao().observeByCategory(categoryId))
                .subscribe(new ValueObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        showList((List<CountDown>) result);
                    }

                    @Override
                    public void onComplete() {
                        // A completion without a value counts as no rows, so the empty view
                        // appears.
                        showList(new ArrayList<CountDown>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the rows already shown stay.
                        e.printStackTrace();
                    }
                });
    }

    public final void showList(List<CountDown> list) {
        // Refilled in place because the adapter holds this list. The full refresh then rebinds
        // every row, and the view held as binding.titleView is shown only while the list is empty.
        countDowns.clear();
        countDowns.addAll(list);
        adapter.notifyDataSetChanged();
        ((View) binding.titleView).setVisibility(countDowns.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Rows are stored in descending sort order. The shown rows take their own sort values back in
    // the new order, highest first, so rows outside a category filter keep their places.
    public final void moveItem(int from, int to) {
        // Example: rows A, B, C with sort 9, 5, 2 give sorts [2, 5, 9]. Dragging row 0 to 1 gives
        // the order B, A, C, and the loop assigns B 9, A 5 and C 2.
        int size = countDowns.size();
        int[] sorts = new int[size];
        for (int i = 0; i < size; i++) {
            sorts[i] = countDowns.get(i).sort;
        }
        // Ascending, so sorts[size - 1 - i] below hands the highest value to row 0.
        Arrays.sort(sorts);
        Collections.swap(countDowns, from, to);
        adapter.notifyItemMoved(from, to);
        for (int i = 0; i < size; i++) {
            countDowns.get(i).sort = sorts[size - 1 - i];
        }
        // Every shown row is written each time a move is reported, not only the two swapped ones.
        AppDatabase.getInstance().getCountDownDao().updateAll(countDowns.toArray(new CountDown[0]));
    }

    /**
     * Nothing is deleted unless the positive button is pressed; any other button does nothing
     * here.
     */
    public final void confirmDelete(final CountDown countDown) {
        ((BaseActivity) getActivity()).showConfirmDialog(context, getString(R.string.del_content, countDown.caption),
                getString(R.string.submit), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // its calendar reminder goes with it, as on the show screen
                            if (countDown.calEventId > 0) {
                                CalendarSaveCallback.deleteEvent(context.getContentResolver(), countDown.calEventId);
                            }
                            // the delete ends with no value, in onComplete
                            AppDatabase.getInstance().getCountDownDao().deleteAsync(countDown).subscribe(new ValueObserver() {
                                @Override
                                public void onSuccess(Object result) {
                                }

                                @Override
                                public void onComplete() {
                                    // Re-queries with the current filter so the deleted row
                                    // disappears.
                                    loadData();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                });
    }

    // A name with the built-in prefix is a drawable; anything else is a picked file.
    public final void loadBackground() {
        // SettingActionListener reads the same key and default when it opens the picker.
        String path = AppPreferences.getInstance().getString("set_main_bg", Constants.backgrounds[0]);
        if (path.startsWith("count_down_app_bg_")) {
            // The name is resolved to a drawable resource id through LocaleUtils.getDrawableResId.
            Glide.with(this).load(LocaleUtils.getDrawableResId(context, path)).into(binding.imageView);
        } else {
            // Any other value is treated as a file path on disk.
            Glide.with(this).load(Uri.fromFile(new File(path))).into(binding.imageView);
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            // created or edited
            case 2:
            case 6:
                loadData();
                break;
            // a category picked in the filter
            case 3:
                // value must be an Integer. It is set before loadCategories and loadData so both
                // use the new filter.
                categoryId = (Integer) event.value;
                loadCategories();
                loadData();
                break;
            // a category added or renamed
            case 4:
            case 5:
                loadCategories();
                break;
            // still/already wording changed
            case 8:
                // Rows are rebound from the current list without a new query.
                adapter.notifyDataSetChanged();
                break;
            // the main background changed; the value is its path or drawable name
            case SettingActionListener.MAIN_BG_CODE:
                // The preference is written before loadBackground, which reads it back; setPackage
                // limits the broadcast below to this app.
                AppPreferences.getInstance().preferences.edit().putString("set_main_bg", (String) event.value).apply();
                loadBackground();
                // the list widget draws the same background
                context.sendBroadcast(new Intent("cn.babywoniu.countdown.appwidget.UPDATE_IMG").setPackage(context.getPackageName()));
                break;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the register in init, so a destroyed view stops receiving events and the next
        // onCreateView registers again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rows as in the widget's pick list: caption, date text, live counter and, for birthdays and
     * anniversaries, the years line.
     */
    public final class CountDownAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * The fragment's countDowns list, shared rather than copied.
         */
        public List<CountDown> items;

        public CountDownAdapter(Context context, List<CountDown> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(CountDownItemBinding.inflate(LayoutInflater.from(parent.getContext())));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CountDownItemBinding b = ((ItemViewHolder) holder).binding;
            // bean is final so the click listener captures this row's countdown. Type 4 rows show
            // a date range, all others a date with weekday.
            final CountDown bean = items.get(position);
            ((TextView) b.countdownView).setText(bean.caption);
            ((TextView) b.rootView).setText(bean.type == 4 ? LocaleUtils.formatDateRange(context, bean)
                    : LocaleUtils.formatDateWithWeekday(context, bean));
            ((CountDownItemLayout) b.extraTextView).setCountDownBean(bean);
            // Hidden first because holders are reused: a row bound earlier for type 2 or 3 would
            // otherwise keep its years line.
            b.timeView.setVisibility(View.GONE);
            if (bean.type == 2 || bean.type == 3) {
                b.timeView.setVisibility(View.VISIBLE);
                // Type 2 takes time_extra_1 and type 3 time_extra_2, each formatted with the year
                // count.
                int res = bean.type == 2 ? R.string.time_extra_1 : R.string.time_extra_2;
                // A start still in the future gives 0 years; for a past start, yearsSince supplies
                // the count.
                long years = bean.startTime < System.currentTimeMillis() ? LocaleUtils.yearsSince(bean.startTime) : 0;
                ((TextView) b.timeView).setText(getString(res, String.valueOf(years)));
            }
            b.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, showActivity.class);
                    // showActivity receives the id, not the object.
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public CountDownItemBinding binding;

            public ItemViewHolder(CountDownItemBinding binding) {
                // The holder keeps the binding so each bind reaches the row's views without new
                // lookups.
                super(binding.getRootLayout());
                this.binding = binding;
            }
        }
    }
}
