/*
 * Builds the settings screen: it looks up every row view, stops with an exception naming the first
 * one missing, and wires each row with a title, icon and either a tap listener or a switch bound
 * to a stored preference. Taps go to SettingActionListener or SettingClickListener according to
 * the code each row is given, and the two switches share static listener instances that write
 * their preferences. The fragment stays registered with EventBus from onCreate to onDestroy and
 * stores note background paths from 1005 events. Activity results are forwarded to backgroundPopup
 * when one is held.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsBinding;
import app.ui.binding.TitleLayoutBinding;

import cn.babywoniu.countdown.R;

import app.worker.LocaleUtils;
import views.ViewFinder;
import top.bradarix.countdown.view.BackGroundBottomPopup;
import top.bradarix.countdown.view.SetItemView;
import util.AppPreferences;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends Fragment {

    /**
     * Built only once every child view is found; the rows are reached through it as itemOne to
     * itemNine.
     */
    public SettingsBinding binding;
    /**
     * When non-null, onActivityResult forwards every result to it; otherwise results are dropped.
     */
    public BackGroundBottomPopup backgroundPopup;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; id always holds the view about to be looked up, so the final
        // throw names the first missing one, for example share for a layout without the share row.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_setting, null, false);
        int id = R.id.about;
        SetItemView about = (SetItemView) ViewFinder.findChildViewById(view, R.id.about);
        if (about != null) {
            id = R.id.category_manager;
            SetItemView categoryManager = (SetItemView) ViewFinder.findChildViewById(view, R.id.category_manager);
            if (categoryManager != null) {
                id = R.id.five_star;
                SetItemView fiveStar = (SetItemView) ViewFinder.findChildViewById(view, R.id.five_star);
                if (fiveStar != null) {
                    id = R.id.help;
                    SetItemView help = (SetItemView) ViewFinder.findChildViewById(view, R.id.help);
                    if (help != null) {
                        id = R.id.layout_set_topbar;
                        View topBar = ViewFinder.findChildViewById(view, R.id.layout_set_topbar);
                        if (topBar != null) {
                            TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(topBar);
                            id = R.id.main_bg_image;
                            SetItemView mainBgImage = (SetItemView) ViewFinder.findChildViewById(view, R.id.main_bg_image);
                            if (mainBgImage != null) {
                                id = R.id.note_bg_image;
                                SetItemView noteBgImage = (SetItemView) ViewFinder.findChildViewById(view, R.id.note_bg_image);
                                if (noteBgImage != null) {
                                    id = R.id.note_title_visible;
                                    SetItemView noteTitleVisible = (SetItemView) ViewFinder.findChildViewById(view, R.id.note_title_visible);
                                    if (noteTitleVisible != null) {
                                        id = R.id.share;
                                        SetItemView share = (SetItemView) ViewFinder.findChildViewById(view, R.id.share);
                                        if (share != null) {
                                            id = R.id.show_still_already;
                                            SetItemView showStillAlready = (SetItemView) ViewFinder.findChildViewById(view, R.id.show_still_already);
                                            if (showStillAlready != null) {
                                                id = R.id.status_bar;
                                                View statusBar = ViewFinder.findChildViewById(view, R.id.status_bar);
                                                if (statusBar != null) {
                                                    // Created only after all eleven lookups succeed,
                                                    // with titleBinding bound from the top bar.
                                                    this.binding = new SettingsBinding((RelativeLayout) view, about,
                                                            categoryManager, fiveStar, help, titleBinding, mainBgImage,
                                                            noteBgImage, noteTitleVisible, share, showStillAlready,
                                                            statusBar);
                                                    // The status bar view gets full width and the status
                                                    // bar height reported by ImmersionBar.
                                                    statusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this.getActivity())));
                                                    ((TextView) binding.titleBinding.titleView).setText(R.string.tab_set_title);
                                                    ((TextView) binding.titleBinding.titleView).setTextColor(this.getActivity().getResources().getColor(R.color.common_title_color));
                                                    // Category row; SettingActionListener gets this
                                                    // fragment and code 3, and the codes 0 to 3 tell
                                                    // apart the rows it serves.
                                                    this.binding.itemTwo.setItemTitle(this.getString(R.string.create_category));
                                                    this.binding.itemTwo.setItemImage(R.drawable.ic_category_setting);
                                                    this.binding.itemTwo.showArrow();
                                                    this.binding.itemTwo.setOnClickListener(new SettingActionListener(this, 3));
                                                    this.binding.itemFive.setItemTitle(this.getString(R.string.set_main_bg_image));
                                                    this.binding.itemFive.setItemImage(R.drawable.ic_image_setting);
                                                    this.binding.itemFive.showArrow();
                                                    // The main background row goes through
                                                    // SettingActionListener with code 0, unlike the note
                                                    // background row, which uses SettingClickListener.
                                                    this.binding.itemFive.setOnClickListener(new SettingActionListener(this, 0));
                                                    this.binding.itemNine.setItemTitle(this.getString(R.string.set_show_still_already));
                                                    this.binding.itemNine.setItemImage(R.drawable.ic_aready_setting);
                                                    // Defaults to true when the key was never written;
                                                    // ShowStillAlreadyListener writes the same key when
                                                    // the switch changes.
                                                    boolean showed = AppPreferences.getInstance().preferences.getBoolean("set_still_aready", true);
                                                    // setSwitch takes the starting state and the shared
                                                    // listener instance.
                                                    this.binding.itemNine.setSwitch(showed, ShowStillAlreadyListener.INSTANCE);

                                                    this.binding.itemSeven.setItemTitle(this.getString(R.string.set_note_title_visible));
                                                    this.binding.itemSeven.setItemImage(R.drawable.ic_note_title);
                                                    // Same default of true; NoteTitleVisibleListener
                                                    // writes this key, and the switch starts from the
                                                    // stored value.
                                                    boolean visible = AppPreferences.getInstance().preferences.getBoolean("note_title_visible", true);
                                                    this.binding.itemSeven.setSwitch(visible, NoteTitleVisibleListener.INSTANCE);

                                                    this.binding.itemSix.setItemTitle(this.getString(R.string.set_note_bg_image));
                                                    this.binding.itemSix.setItemImage(R.drawable.ic_image_setting);
                                                    this.binding.itemSix.showArrow();
                                                    // Code 2 matches neither case in
                                                    // SettingClickListener's switch, so a tap opens the
                                                    // note background popup with the stored path.
                                                    this.binding.itemSix.setOnClickListener(new SettingClickListener(this, 2));
                                                    // Hidden outside a Simplified Chinese locale but
                                                    // still given its title, icon and listener below, so
                                                    // only its visibility differs.
                                                    if (!LocaleUtils.isSimplifiedChinese()) {
                                                        this.binding.itemFour.setVisibility(View.GONE);
                                                    }

                                                    this.binding.itemFour.setItemTitle(this.getString(R.string.set_help));
                                                    this.binding.itemFour.setItemImage(R.drawable.ic_feedback_setting);
                                                    this.binding.itemFour.showArrow();
                                                    // Help row uses SettingActionListener code 1.
                                                    this.binding.itemFour.setOnClickListener(new SettingActionListener(this, 1));

                                                    this.binding.itemThree.setItemTitle(this.getString(R.string.set_five_star));
                                                    this.binding.itemThree.setItemImage(R.drawable.ic_rate_setting);
                                                    this.binding.itemThree.showArrow();
                                                    // Code 0 in SettingClickListener opens the store
                                                    // listing for this package.
                                                    this.binding.itemThree.setOnClickListener(new SettingClickListener(this, 0));

                                                    this.binding.itemEight.setItemTitle(this.getString(R.string.set_share_app));
                                                    this.binding.itemEight.setItemImage(R.drawable.ic_share_setting);
                                                    this.binding.itemEight.showArrow();
                                                    // Share row uses SettingActionListener code 2.
                                                    this.binding.itemEight.setOnClickListener(new SettingActionListener(this, 2));

                                                    this.binding.itemOne.setItemTitle(this.getString(R.string.set_about));
                                                    this.binding.itemOne.setItemImage(R.drawable.ic_about);
                                                    this.binding.itemOne.showArrow();
                                                    // Code 1 in SettingClickListener starts
                                                    // AboutActivity.
                                                    this.binding.itemOne.setOnClickListener(new SettingClickListener(this, 1));
                                                    // The returned root is the RelativeLayout the
                                                    // binding was built with.
                                                    return this.binding.rootView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not only while a view exists, so 1005 events
        // are still stored after the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; no events are delivered once this returns.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The note list stores its chosen background (1005) itself, but the notes tab may not have
     * been opened yet, so the choice is kept here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other event types are ignored; the value must be a String, or the cast throws
        // ClassCastException.
        if (event.type == 1005) {
            AppPreferences.getInstance().preferences.edit().putString("set_note_list_bg", (String) event.value).apply();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The popup receives request code, result code and data unchanged; with no popup held the
        // result is dropped.
        BackGroundBottomPopup popup = this.backgroundPopup;
        if (popup != null) {
            popup.handleActivityResult(requestCode, resultCode, data);
        }

    }
    public static final int DEFAULT_INDEX = 0;
}
