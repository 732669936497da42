/*
 * Drives the settings tab under the zh-rCN config as a user would, clicking its rows and checking
 * what they store in AppPreferences, which activities they start, and what other screens then
 * show. Each test clears the database and preference singletons, and start() builds a main window
 * already switched to the settings tab. A later start() call builds a second main window, which
 * must read the kept values back. It reuses NotesTest's row, next and inPopup helpers and
 * CountDownScreensTest.pickAndCrop.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.SettingFragment;
import app.worker.LocaleUtils;
import cn.babywoniu.countdown.R;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.note.AddNoteActivity;
import util.AppPreferences;

/** Issue 9: the settings rows, used as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsTest {
    /**
     * The first main window, from setUp; later start() calls replace settings but not this field.
     */
    MainActivity main;
    /**
     * The settings fragment of the main window that start() built last.
     */
    SettingFragment settings;

    @Before
    public void setUp() {
        AppDatabase.INSTANCE = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        main = start();
    }

    /**
     * Builds and resumes a main window, opens its settings tab, and idles so the fragment
     * transaction commits before settingFragment is read.
     */
    MainActivity start() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings = m.settingFragment;
        return m;
    }

    /**
     * Looks a settings row up by id in the current fragment's view, so after a second start() it
     * reads the new window.
     */
    View row(int id) {
        return settings.getView().findViewById(id);
    }

    /** Picks the built-in background at position i in the open background popup. */
    String pickBackground(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView images = settings.backgroundPopup.findViewById(R.id.image_select_list);
        NotesTest.row(images, i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings.backgroundPopup.imagePaths.get(i);
    }

    @Test
    public void mainBackgroundIsKept() {
        row(R.id.main_bg_image).performClick();
        String chosen = pickBackground(3);
        // The pick is stored at once under set_main_bg.
        assertEquals(chosen, AppPreferences.getInstance().getString("set_main_bg", ""));
        // A second main window must read the same value and show a drawable in the home image
        // view.
        MainActivity again = start();
        assertEquals(chosen, AppPreferences.getInstance().getString("set_main_bg", ""));
        assertNotNull(again.homeFragment.binding.imageView.getDrawable());
    }

    @Test
    public void noteBackgroundIsShownByNoteList() {
        row(R.id.note_bg_image).performClick();
        String chosen = pickBackground(4);
        // Switching to the notes tab after the pick makes the note list read the newly stored
        // background.
        main.findViewById(R.id.tab_add).performClick();
        // the list is made now; until a layout pass Glide shows the chosen background as its placeholder
        main.getSupportFragmentManager().executePendingTransactions();
        Drawable shown = main.noteFragment.binding.imageView.getDrawable();
        // The drawable's source resource must be the one LocaleUtils.getDrawableId resolves for
        // the chosen name.
        assertEquals(LocaleUtils.getDrawableId(main, chosen), shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void croppedPhotoJoinsTheBuiltInBackgrounds() throws Exception {
        row(R.id.main_bg_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The photo is picked and cropped from the popup's chose_image_bg button.
        CountDownScreensTest.pickAndCrop(main, settings.backgroundPopup.findViewById(R.id.chose_image_bg));
        java.util.List<String> shown = settings.backgroundPopup.imagePaths;
        // The cropped file is listed first, becomes the main background, and every built-in
        // background stays in the list.
        assertTrue(shown.get(0).endsWith("_beach.png"));
        assertEquals(shown.get(0), AppPreferences.getInstance().getString("set_main_bg", ""));
        assertTrue(shown.containsAll(java.util.Arrays.asList(config.Constants.backgrounds)));
    }

    @Test
    public void switchesAreKept() {
        // a switch row takes the tap on its inner row layout
        ((ViewGroup) row(R.id.show_still_already)).getChildAt(0).performClick();
        ((ViewGroup) row(R.id.note_title_visible)).getChildAt(0).performClick();
        // Both keys default to true here, so reading false proves each tap wrote the value.
        assertFalse(AppPreferences.getInstance().getBoolean("set_still_aready", true));
        assertFalse(AppPreferences.getInstance().getBoolean("note_title_visible", true));
        // An editor built with no intent reads note_title_visible and hides its title field.
        AddNoteActivity editor = Robolectric.buildActivity(AddNoteActivity.class).setup().get();
        assertEquals(View.GONE, editor.binding.noteTitle.getVisibility());
        start();
        // After a second start() both switches show the kept off state.
        assertFalse(((SwitchCompat) row(R.id.show_still_already).findViewById(R.id.set_item_switch)).isChecked());
        assertFalse(((SwitchCompat) row(R.id.note_title_visible).findViewById(R.id.set_item_switch)).isChecked());
    }

    @Test
    public void shareRateHelpAndCategories() {
        row(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT is an ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        row(R.id.five_star).performClick();
        // Rating starts a market: URI with the app's package id.
        assertEquals("market://details?id=cn.babywoniu.countdown", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(View.VISIBLE, row(R.id.help).getVisibility());
        row(R.id.help).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        // Help opens WebViewActivity with an http URL in web_url.
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("web_url").startsWith("http"));
        row(R.id.category_manager).performClick();
        RecyclerView categories = (RecyclerView) NotesTest.inPopup(main, R.id.category_recycler);
        // The category manager opens a popup listing at least one category.
        assertTrue(categories.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aboutShowsVersion() {
        row(R.id.about).performClick();
        AboutActivity about = NotesTest.next(main, AboutActivity.class);
        // The about screen's version text must contain "1.0".
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().contains("1.0"));
    }
}
