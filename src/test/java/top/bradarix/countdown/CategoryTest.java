/*
 * Robolectric tests that drive the create screen's category popup and the settings tab's category
 * manager, then check the stored categories and countdowns in AppDatabase. Helpers find views in
 * the topmost window, answer the latest input dialog and read categories through the DAO's
 * observable. Database work finishes off the main thread and its results arrive through the main
 * looper, so settle has to follow each step that starts such work before its effect is checked.
 * Each test starts by clearing AppDatabase.INSTANCE.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;
import countdown.Category;
import countdown.CountDown;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import top.bradarix.countdown.db.AppDatabase;

/** Issue 6: choose, add, rename and delete categories, and filter the home list by one. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void freshDatabase() {
        // Clearing the shared instance makes the next getInstance call create it again for this
        // test.
        AppDatabase.INSTANCE = null;
    }

    // Lets the database threads finish and their results reach the main thread; the clock moves
    // on, so a second tap is not taken for a double tap.
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // The sleep gives background threads real time; idleMainLooper runs posted results and
            // advances only the looper's clock.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    // The view with this id in the topmost window (popup, dialog or activity) that has one.
    static View top(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        // Roots are searched from the last registered, so a popup or dialog opened later is found
        // before the activity under it.
        for (int i = names.length - 1; i >= 0; i--) {
            View v = g.getRootView(names[i]).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    // The row of the category (or countdown) list in the topmost popup whose name is shown.
    static View row(String name) {
        RecyclerView list = (RecyclerView) top(R.id.category_recycler);
        // The list is measured and laid out by hand so that it has its row views as children
        // before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.category_name);
            if (name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    static void answer(String text) throws InterruptedException {
        // null leaves the dialog's text untouched, as for the delete confirmation; the positive
        // button of the latest dialog is then pressed and settle waits for the change to be
        // stored.
        if (text != null) ((EditText) top(R.id.dia_edit_text)).setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static List<Category> categories() throws InterruptedException {
        // A one-element array carries the result out of the observer; it stays null if onError
        // runs or the query has not answered when settle ends, and the method then returns null.
        final Object[] out = new Object[1];
        AppDatabase.getInstance().getCategoryDao().getAll().subscribe(new reactive.ValueObserver() {
            public void onSuccess(Object r) { out[0] = r; }
            public void onComplete() { }
            public void onError(Throwable e) { }
        });
        settle();
        return (List<Category>) out[0];
    }

    static Category named(String name) throws InterruptedException {
        for (Category c : categories()) if (c.name.equals(name)) return c;
        return null;
    }

    static CreateActivity create() throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class)
                .putExtra("create_select", 256).putExtra("create_type", 0);
        CreateActivity a = Robolectric.buildActivity(CreateActivity.class, i).setup().get();
        settle();
        return a;
    }

    // Adds a category through the create screen's category popup, which stays open.
    static CreateActivity addThroughPopup(String name) throws InterruptedException {
        CreateActivity a = create();
        a.binding.setCategoryLayout.performClick();
        settle();
        top(R.id.category_edit).performClick();
        answer(name);
        return a;
    }

    static MainActivity main() throws InterruptedException {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return m;
    }

    static String title(MainActivity m) {
        return ((TextView) ((app.ui.binding.TitleLayoutBinding) m.homeFragment.binding.contentBinding).titleView).getText().toString();
    }

    /**
     * Tapping the home title opens the category popup, and picking the named row filters the home
     * list by it.
     */
    static void filterHome(MainActivity m, String name) throws InterruptedException {
        ((app.ui.binding.TitleLayoutBinding) m.homeFragment.binding.contentBinding).titleLayout.performClick();
        settle();
        row(name).performClick();
        settle();
    }

    static CountDown saveCountDown(String caption, int categoryId) throws InterruptedException {
        CountDown c = new CountDown();
        c.caption = caption;
        c.categoryId = categoryId;
        c.startTime = System.currentTimeMillis();
        c.background = config.Constants.backgrounds[0];
        // insert returns the new row id, kept on the object so the test can look the countdown up
        // again.
        c.id = AppDatabase.getInstance().getCountDownDao().insert(c).intValue();
        return c;
    }

    @Test
    public void chosenCategoryIsSaved() throws Exception {
        CreateActivity a = addThroughPopup("Travel");
        // The new row is in the popup that stayed open, and choosing it puts its name on the
        // create screen.
        row("Travel").performClick();
        assertEquals("Travel", a.binding.setCategoryText.getText().toString());
        a.binding.edittextCaption.setText("Trip");
        a.findViewById(R.id.right_icon_one).performClick();
        // Up to 50 settle rounds wait for the save, stopping as soon as the screen finishes.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) settle();
        CountDown saved = AppDatabase.getInstance().getCountDownDao().findLatest();
        assertEquals("Trip", saved.caption);
        assertEquals(named("Travel").id, saved.categoryId);
    }

    @Test
    public void addRefusesDuplicate() throws Exception {
        addThroughPopup("Sport");
        assertNotNull(row("Sport"));
        int count = categories().size();
        // A second add with the same name must bring the category_new_same toast and leave the
        // count unchanged.
        top(R.id.category_edit).performClick();
        answer("Sport");
        // ToastUtils shows its text in its own view
        TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.category_new_same), toast.getText().toString());
        assertEquals(count, categories().size());
    }

    // Opens the category manager from the settings tab.
    static void manage(MainActivity m) throws InterruptedException {
        m.findViewById(R.id.tab_setting).performClick();
        settle();
        m.findViewById(R.id.category_manager).performClick();
        settle();
    }

    @Test
    public void renameReachesCreateScreenAndHomeTitle() throws Exception {
        addThroughPopup("Work");
        MainActivity m = main();
        // Filtering first makes the home title show Work, so the rename can be seen reaching it.
        filterHome(m, "Work");
        manage(m);
        row("Work").findViewById(R.id.category_edit).performClick();
        answer("Job");
        assertNotNull(named("Job"));
        assertNull(named("Work"));
        assertEquals("Job", title(m));
        // A new create screen loads the categories again and must list the new name.
        CreateActivity a = create();
        a.binding.setCategoryLayout.performClick();
        settle();
        assertNotNull(row("Job"));
    }

    @Test
    public void deleteMovesCountdownsToDefault() throws Exception {
        addThroughPopup("Old");
        Category old = named("Old");
        CountDown c = saveCountDown("Kept", old.id);
        MainActivity m = main();
        manage(m);
        // The manager row shows how many countdowns use the category, here the one saved above.
        assertEquals("(1)", ((TextView) row("Old").findViewById(R.id.category_count)).getText().toString());
        row("Old").findViewById(R.id.category_delete).performClick();
        answer(null);
        assertNull(named("Old"));
        assertNull(row("Old"));
        // The kept countdown is not deleted with its category but now has category id 1.
        assertEquals(1, AppDatabase.getInstance().getCountDownDao().findById(c.id).categoryId);
    }
}
