/*
 * Runs the app's main screen: three tab fragments share the tab_content container, and a
 * circular-reveal panel offers five ways to start a new entry. onCreate checks every required
 * view, builds the binding and calls init, which must set fragmentManager before switchTab(0) uses
 * it. Tab clicks go through switchTab, which hides every fragment it has made, shows or creates
 * the chosen one, and recolours the tab icons and status bar. The revealShown and revealAnimating
 * flags are shared by toggleReveal, openCreate and onBackPressed to track the panel. Launch and
 * new intents whose URI path parses as an int open showActivity with that id.
 */
package top.bradarix.countdown;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.ui.binding.MainLayoutBinding;

import cn.babywoniu.countdown.R;

import androidx.core.content.ContextCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.HomeFragment;
import app.ui.NoteFragment;
import app.ui.SettingFragment;

import views.ViewFinder;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only in init; switchTab dereferences it, so init has to run before the first switchTab
     * call.
     */
    public FragmentManager fragmentManager;
    /**
     * Each fragment field stays null until its tab is first chosen; switchTab then creates and
     * adds it once, and later calls only hide or show it.
     */
    public HomeFragment homeFragment;
    public NoteFragment noteFragment;
    public SettingFragment settingFragment;

    public MainLayoutBinding binding;

    /**
     * Index i holds the icon for tab number i (0 main, 1 add, 2 setting), because updateTabIcons
     * compares the loop index with the tab passed to switchTab.
     */
    public ImageView[] tabViews;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Inflated with no parent; this root becomes the content view below and must be a
        // RelativeLayout for the binding cast.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Each lookup stores its ID in id before checking, so if any lookup returns null, id still
        // names the missing view for the exception at the end. The description views, tab_content,
        // tab_layout and layout_add_view_button are only checked for presence and are not kept in
        // the binding.
        int id = R.id.add_item;
        ImageView addItem = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (addItem != null) {
            id = R.id.anniversary_description;
            if (ViewFinder.findChildViewById(rootView, id) != null) {
                id = R.id.birthday_btn;
                LinearLayout birthdayBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (birthdayBtn != null) {
                    id = R.id.birthday_description;
                    if (ViewFinder.findChildViewById(rootView, id) != null) {
                        id = R.id.close_reval;
                        ImageView closeReveal = (ImageView) ViewFinder.findChildViewById(rootView, id);
                        if (closeReveal != null) {
                            id = R.id.count_down_btn;
                            LinearLayout countDownBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                            if (countDownBtn != null) {
                                id = R.id.countdown_description;
                                if (ViewFinder.findChildViewById(rootView, id) != null) {
                                    id = R.id.favorite_btn;
                                    LinearLayout favoriteBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                    if (favoriteBtn != null) {
                                        id = R.id.layout_add_view;
                                        RelativeLayout layoutAddView = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
                                        if (layoutAddView != null) {
                                            id = R.id.layout_add_view_button;
                                            if (ViewFinder.findChildViewById(rootView, id) != null) {
                                                id = R.id.progress_btn;
                                                LinearLayout progressBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (progressBtn != null) {
                                                    id = R.id.progress_description;
                                                    if (ViewFinder.findChildViewById(rootView, id) != null) {
                                                        id = R.id.tab_add;
                                                        ImageView tabAdd = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                        if (tabAdd != null) {
                                                            id = R.id.tab_content;
                                                            if (ViewFinder.findChildViewById(rootView, id) != null) {
                                                                id = R.id.tab_layout;
                                                                if (ViewFinder.findChildViewById(rootView, id) != null) {
                                                                    id = R.id.tab_main;
                                                                    ImageView tabMain = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                                    if (tabMain != null) {
                                                                        id = R.id.tab_setting;
                                                                        ImageView tabSetting = (ImageView) ViewFinder.findChildViewById(rootView, id);
                                                                        if (tabSetting != null) {
                                                                            id = R.id.time_btn;
                                                                            LinearLayout timeBtn = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                                                                            if (timeBtn != null) {
                                                                                id = R.id.time_description;
                                                                                if (ViewFinder.findChildViewById(rootView, id) != null) {
                                                                                    MainLayoutBinding binding = new MainLayoutBinding((RelativeLayout) rootView, addItem, birthdayBtn, closeReveal, countDownBtn, favoriteBtn, layoutAddView, progressBtn, tabAdd, tabMain, tabSetting, timeBtn);
                                                                                    this.binding = binding;
                                                                                    setContentView(rootView);
                                                                                    // init must come before switchTab(0) further down,
                                                                                    // or the transaction would start on a null
                                                                                    // fragmentManager.
                                                                                    init();
                                                                                    binding.tabMain.setOnClickListener(this);
                                                                                    this.binding.tabAdd.setOnClickListener(this);
                                                                                    this.binding.tabSetting.setOnClickListener(this);
                                                                                    // Taps on the panel's own background close it again
                                                                                    // through toggleReveal.
                                                                                    this.binding.layoutAddView.setOnClickListener(this);
                                                                                    this.binding.closeReveal.setOnClickListener(this);
                                                                                    this.binding.layoutAddView.setOnClickListener(this);
                                                                                    this.binding.countDownBtn.setOnClickListener(this);
                                                                                    this.binding.timeBtn.setOnClickListener(this);
                                                                                    this.binding.birthdayBtn.setOnClickListener(this);
                                                                                    this.binding.favoriteBtn.setOnClickListener(this);
                                                                                    this.binding.progressBtn.setOnClickListener(this);

                                                                                    // Filled before switchTab(0), because updateTabIcons
                                                                                    // loops over this array.
                                                                                    tabViews = new ImageView[3];
                                                                                    tabViews[0] = this.binding.tabMain;
                                                                                    tabViews[1] = this.binding.tabAdd;
                                                                                    tabViews[2] = this.binding.tabSetting;

                                                                                    this.binding.addItem.setOnClickListener(this);

                                                                                    // The home tab opens first; this call creates and
                                                                                    // adds HomeFragment.
                                                                                    switchTab(0);

                                                                                    // Deep links in the launch intent are handled only
                                                                                    // after the UI and fragments are set up.
                                                                                    handleIntent(getIntent());

                                                                                    return;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a missing birthday_btn leaves id as
        // R.id.birthday_btn, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The whole URI path must parse as an int. For example, a path of "42" starts showActivity
     * with extra "id" = 42. A null or non-numeric path throws inside the try, and the stack trace
     * is printed without starting anything. Intents without data are ignored.
     */
    public final void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String id = data.getPath();
            try {
                Intent show = new Intent(activity, showActivity.class);
                show.putExtra("id", Integer.parseInt(id));
                startActivity(show);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void init() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (settingFragment != null) {
            settingFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * All existing fragments are hidden first, and the chosen one is shown or added in the same
     * transaction, so at most one is visible. A tab outside 0 to 2 hides them all and adds
     * nothing, but the icons are still updated with no selection. Any exception is printed, and
     * the transaction is then left uncommitted.
     */
    public final void switchTab(int tab) {
        try {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (homeFragment != null) {
                transaction.hide(homeFragment);
            }
            if (settingFragment != null) {
                transaction.hide(settingFragment);
            }
            if (noteFragment != null) {
                transaction.hide(noteFragment);
            }
            switch (tab) {
                case 0:
                    if (homeFragment != null) {
                        transaction.show(homeFragment);
                    } else {
                        homeFragment = new HomeFragment();
                        // Added with a null tag into tab_content; from then on the non-null field
                        // makes later calls use show instead.
                        transaction.add(R.id.tab_content, homeFragment, null);
                    }
                    break;
                case 1:
                    if (noteFragment != null) {
                        transaction.show(noteFragment);
                    } else {
                        noteFragment = new NoteFragment();
                        transaction.add(R.id.tab_content, noteFragment, null);
                    }
                    break;
                case 2:
                    if (settingFragment != null) {
                        transaction.show(settingFragment);
                    } else {
                        settingFragment = new SettingFragment();
                        transaction.add(R.id.tab_content, settingFragment, null);
                    }
                    break;
            }
            // Icon and status bar updates take effect at once, before commit, which only schedules
            // the fragment changes.
            updateTabIcons(tab);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The settings tab (2) sets the light status bar flag and uses the tab_set colour pair; every
     * other tab clears the flag and uses the normal pair. For example, tab 2 tints icon 2 with
     * tab_set_textViewSelColor and icons 0 and 1 with tab_set_textViewUnSelColor. Tab 0 tints icon
     * 0 with tab_textViewSelColor and the others with tab_textViewUnSelColor.
     */
    public final void updateTabIcons(int tab) {
        int sysFlag = getWindow().getDecorView().getSystemUiVisibility();
        boolean isSelDark = false;
        if (tab == 2) {
            getWindow().getDecorView().setSystemUiVisibility(sysFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            isSelDark = true;
        } else {
            getWindow().getDecorView().setSystemUiVisibility(sysFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        for (int i = 0; i < tabViews.length; i++) {
            // Each tab ImageView must already hold a drawable, since it is used without a null
            // check.
            Drawable drawable = tabViews[i].getDrawable();
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            int resId = i == tab ? (isSelDark ? R.color.tab_set_textViewSelColor : R.color.tab_textViewSelColor)
                    : (isSelDark ? R.color.tab_set_textViewUnSelColor : R.color.tab_textViewUnSelColor);
            int colorVal = ContextCompat.getColor(activity, resId);
            DrawableCompat.setTint(drawable, colorVal);
            // Setting the tinted drawable back on the view makes the new colour show.
            tabViews[i].setImageDrawable(drawable);
        }

    }

    /**
     * revealShown is the panel's target state and flips as soon as an animation starts, not when
     * it ends. revealAnimating is set by toggleReveal and cleared by the animator listeners or
     * openCreate.
     */
    public boolean revealShown = false;
    public boolean revealAnimating = false;

    // Circular reveal of the add panel, centred on the add button
    public final void toggleReveal() {
        // Taps during a running reveal are dropped, so an open and a close animation never
        // overlap.
        if (revealAnimating) return;

        int[] location = new int[2];
        binding.addItem.getLocationInWindow(location);

        // The reveal centre is the add button's centre in window coordinates, moved down by the
        // status bar height. For example, a 120x120 button at (900, 1700) with a 72 px status bar
        // gives (960, 1832).
        int pointX = location[0] + binding.addItem.getWidth() / 2;
        int pointY =
            location[1] + binding.addItem.getHeight() / 2
            + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        Animator animator;
        // The panel diagonal is the largest distance from any point inside the panel to a corner,
        // so the circle covers the whole panel. For example, a 1080x1920 panel gives hypot of
        // about 2202.9, truncated to 2202.
        int radius = (int) Math.hypot(binding.layoutAddView.getWidth(), binding.layoutAddView.getHeight());

        // Closing shrinks the circle to zero and sets the panel GONE only when the animation ends.
        // If it is cancelled, the panel stays visible and only the busy flag is cleared.
        if (revealShown) {
            animator = ViewAnimationUtils.createCircularReveal(binding.layoutAddView, pointX, pointY, radius, 0);
            animator.setDuration(500);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    revealAnimating = false;
                    binding.layoutAddView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    revealAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            revealShown = false;
        } else {
            // The panel must be visible before the opening animation starts, or the reveal would
            // draw nothing.
            binding.layoutAddView.setVisibility(View.VISIBLE);
            animator = ViewAnimationUtils.createCircularReveal(binding.layoutAddView, pointX, pointY, 0, radius);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    revealAnimating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    revealAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(500);
            animator.start();
            revealShown = true;
        }
        // Set after start() returns; the listener clears it when the 500 ms animation ends or is
        // cancelled.
        revealAnimating = true;
    }

    /**
     * Hides the panel at once without animation and resets both flags, then starts CreateActivity.
     * It passes create_select 256 and the item from onClick (0 to 4) as create_type.
     */
    public final void openCreate(int item) {
        revealShown = false;
        revealAnimating = false;
        binding.layoutAddView.setVisibility(View.GONE);

        Intent intent = new Intent(activity, CreateActivity.class);
        intent.putExtra("create_select", 256);
        intent.putExtra("create_type", item);
        startActivity(intent);
    }

    /**
     * While the panel is open, back runs the closing animation instead of leaving the activity.
     */
    @Override
    public final void onBackPressed() {
        if (revealShown) {
            toggleReveal();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The add button, panel background and close_reval view all toggle the panel. The five create
     * buttons map to create_type 0 to 4 in the order countdown, time, birthday, favorite,
     * progress. The three tab icons map to tabs 0 to 2.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_item || id == R.id.layout_add_view || id == R.id.close_reval) {
            toggleReveal();
        } else if (id == R.id.count_down_btn) {
            openCreate(0);
        } else if (id == R.id.time_btn) {
            openCreate(1);
        } else if (id == R.id.birthday_btn) {
            openCreate(2);
        } else if (id == R.id.favorite_btn) {
            openCreate(3);
        } else if (id == R.id.progress_btn) {
            openCreate(4);
        } else if (id == R.id.tab_main) {
            switchTab(0);
        } else if (id == R.id.tab_add) {
            switchTab(1);
        } else if (id == R.id.tab_setting) {
            switchTab(2);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed in directly; setIntent is not called, so getIntent still
        // returns the earlier one.
        handleIntent(intent);
    }
}
