/*
 * Robolectric tests of the create, show and main screens: creating each kind of countdown,
 * refusing bad input, calendar reminders with and without permission, picking and cropping a
 * background photo, editing, deleting and sharing. Each test resets AppDatabase and seeds it
 * through StartTest.seeded, then drives views and checks rows through the DAO. Saving runs off the
 * main thread, so save loops until the screen finishes or its rounds run out; a screen that
 * refused to save is still open afterwards.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import countdown.CountDown;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import top.bradarix.countdown.db.AppDatabase;

/** Issue 5: create, edit, show, delete and share a countdown. */
@RunWith(RobolectricTestRunner.class)
public class CountDownScreensTest {
    /**
     * 24 h x 60 min x 60 s x 1000 ms.
     */
    static final long DAY = 86_400_000L;

    @Before
    public void freshDatabase() throws InterruptedException {
        // The instance is cleared before seeding, so the seed goes into a database created for
        // this test.
        AppDatabase.INSTANCE = null;
        StartTest.seeded();
    }

    static CreateActivity create(int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class)
                .putExtra("create_select", 256).putExtra("create_type", type);
        // setup runs create, start and resume, so the screen is ready to be tapped.
        return Robolectric.buildActivity(CreateActivity.class, i).setup().get();
    }

    // Taps the tick and waits for the save that runs off the main thread.
    static void save(Activity a) throws InterruptedException {
        a.findViewById(R.id.right_icon_one).performClick();
        // At most 100 rounds of 20 ms, about two seconds; after a refused save the loop simply
        // runs out and the screen stays open.
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    // ToastUtils shows its text in its own view.
    static String toast() {
        // Idling first lets a toast posted to the main looper appear before the latest one is
        // read.
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static CountDown latest() {
        return AppDatabase.getInstance().getCountDownDao().findLatest();
    }

    static void click(RecyclerView list, int row) {
        StartTest.row(list, row).performClick();
    }

    @Test
    public void createsEachKind() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.count_down_btn, R.id.time_btn, R.id.birthday_btn, R.id.favorite_btn, R.id.progress_btn};
        // type runs 0 to 4 in the order of buttons, and each saved row must carry that type.
        for (int type = 0; type < 5; type++) {
            main.findViewById(R.id.add_item).performClick();
            // One second of looper time lets what add_item opened settle before one of its buttons
            // is tapped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            main.findViewById(buttons[type]).performClick();
            // The screen the button asked for is built by hand from the captured intent.
            CreateActivity a = Robolectric.buildActivity(CreateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            a.binding.edittextCaption.setText("Kind " + type);
            // Half a day past five keeps the whole-day count away from a day boundary while the
            // test runs.
            a.startTime = System.currentTimeMillis() + 5 * DAY + DAY / 2;
            a.updateStartTimeText(a.startTime, false);
            a.endTime = a.startTime + 10 * DAY;
            a.updateEndTimeText(a.endTime);
            // The last category is chosen so the saved id can be told from the one set by default.
            a.categoryId = a.categories.get(a.categories.size() - 1).id;
            // Third background and fourth colour, checked against imagePaths and Constants.colors
            // below.
            click(a.binding.imageSelectList, 2);
            click(a.binding.colorSelectList, 3);
            save(a);
            assertTrue(a.isFinishing());
            CountDown c = latest();
            assertEquals("Kind " + type, c.caption);
            assertEquals(type, c.type);
            assertEquals(a.categoryId, c.categoryId);
            assertEquals(a.imagePaths.get(2), c.background);
            assertEquals(a.getColor(config.Constants.colors[3]), c.color);
            // the home list has reloaded with it
            assertEquals("Kind " + type, main.homeFragment.countDowns.get(0).caption);
        }
        // the count-down row counts the days left
        RecyclerView list = main.findViewById(R.id.recyclerview);
        View row = StartTest.row(list, 4);
        assertEquals(main.getString(R.string.time_still), ((TextView) row.findViewById(R.id.countdown_abs)).getText());
        // Days left are whole days from now to the row's start, cut off by long division; the
        // shown text is stripped of non-digits before comparing.
        long days = (main.homeFragment.countDowns.get(4).startTime - System.currentTimeMillis()) / DAY;
        assertEquals(String.valueOf(days), ((TextView) row.findViewById(R.id.countdown_day)).getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void refusesMissingTitleAndBadEnd() throws Exception {
        // The count must be the same at the end, so neither refused save may store a row.
        int before = AppDatabase.getInstance().getCountDownDao().findAll().size();
        CreateActivity a = create(0);
        // An empty caption is refused with the caption tip.
        save(a);
        assertEquals(a.getString(R.string.create_input_caption_tip), toast());
        CreateActivity p = create(4);
        p.binding.edittextCaption.setText("Project");
        // For type 4 an end a day before the start is refused with its own tip.
        p.endTime = p.startTime - DAY;
        p.updateEndTimeText(p.endTime);
        save(p);
        assertEquals(p.getString(R.string.create_set_start_end_tip), toast());
        assertFalse(a.isFinishing() || p.isFinishing());
        assertEquals(before, AppDatabase.getInstance().getCountDownDao().findAll().size());
    }

    static CreateActivity withReminder(String caption) {
        CreateActivity a = create(0);
        a.binding.edittextCaption.setText(caption);
        a.startTime = System.currentTimeMillis() + 5 * DAY;
        a.updateStartTimeText(a.startTime, false);
        // Index 3 is what the reminder tests expect back as remind.
        a.calendarIndex = 3;
        return a;
    }

    @Test
    public void reminderAddsCalendarEventWhenAllowed() throws Exception {
        // With WRITE_CALENDAR granted, and a fake calendar cursor whose long columns all read 7,
        // the save must add an event to calendar 7.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        // one writable calendar on the device
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public long getLong(int column) { return 7; }
            public void close() { }
        });
        save(withReminder("Dentist"));
        CountDown saved = latest();
        assertEquals("Dentist", saved.caption);
        assertEquals(3, saved.remind);
        // calEventId is filled in from the inserted event, so any positive value shows the event
        // was made.
        assertTrue(saved.calEventId > 0);
        // The first insert recorded by the shadow resolver is the calendar event.
        ContentValues event = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("Dentist", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
    }

    @Test
    public void reminderDeniedStillSaves() throws Exception {
        CreateActivity a = withReminder("Dentist");
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR, true);
        // The first save asks for WRITE_CALENDAR with request code 101; after the denial is
        // delivered, a second save stores the countdown with calEventId 0, meaning no event.
        save(a);
        assertEquals(101, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED});
        save(a);
        assertEquals("Dentist", latest().caption);
        assertEquals(0, latest().calEventId);
    }

    /** Taps the photo button in this screen, picks a photo from the system picker and crops it. */
    static void pickAndCrop(Activity a, View photoButton) throws Exception {
        // A 400 by 300 PNG in the cache dir is the file the picker hands back.
        File picked = new File(a.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picker skips a start right after another (a double tap); the clock restarts per test
        ReflectionHelpers.setStaticField(com.huantansheng.easyphotos.ui.EasyPhotosActivity.class, "lastStart", 0L);
        // The tap starts the picker for a result, which the shadow records instead of running.
        photoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("beach.png", Uri.fromFile(picked), picked.getPath()));
        // The picker's answer is delivered by hand as a list of Photo under keyOfEasyPhotosResult.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // Receiving the photo makes the screen start UCrop, recognised by its request code.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // Only create is run on the cropper; whatever result code and intent it has set are passed
        // back to the screen as the crop result.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void pickedPhotoCroppedBecomesBackground() throws Exception {
        CreateActivity a = create(0);
        pickAndCrop(a, a.findViewById(R.id.chose_image_bg));
        // The cropped copy is written under a name ending in _beach.png and must not be empty.
        assertTrue(a.backgroundPath.endsWith("_beach.png"));
        assertTrue(new File(a.backgroundPath).length() > 0);
        // The new path comes first in imagePaths.
        assertEquals(a.backgroundPath, a.imagePaths.get(0));
        // it joins the built-in backgrounds, which all stay
        assertTrue(a.imagePaths.containsAll(java.util.Arrays.asList(config.Constants.backgrounds)));
        a.binding.edittextCaption.setText("Holiday");
        save(a);
        assertEquals(a.backgroundPath, latest().background);
    }

    @Test
    public void editOfAMissingCountdownCloses() {
        // Without create_edit_id, or with an id no row has, the screen is finishing right after
        // setup.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class).putExtra("create_select", 257);
        for (Intent i : new Intent[]{edit, new Intent(edit).putExtra("create_edit_id", 9999)}) {
            assertTrue(Robolectric.buildActivity(CreateActivity.class, i).setup().get().isFinishing());
        }
    }

    @Test
    public void editedProgressKeepsItsEndToTheMinute() throws Exception {
        CountDown c = StartTest.add("Course", 1, System.currentTimeMillis() - 5 * DAY, 4);
        // With endTimeUnit 1 the end's 10:30 must survive a save in which no field is touched.
        c.endTimeUnit = 1;
        // ends at 10:30 in three days, a time its date-only start format would drop
        c.endTime = java.time.LocalDate.now().plusDays(3).atTime(10, 30).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        AppDatabase.getInstance().getCountDownDao().updateAll(c);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class)
                .putExtra("create_select", 257).putExtra("create_edit_id", c.id);
        // Saving at once, with nothing changed, must write back the same end and unit.
        save(Robolectric.buildActivity(CreateActivity.class, edit).setup().get());
        CountDown saved = AppDatabase.getInstance().getCountDownDao().findById(c.id);
        assertEquals(1, saved.endTimeUnit);
        assertEquals(c.endTime, saved.endTime);
    }

    static CountDown stored(String caption) throws Exception {
        CreateActivity a = create(2);
        a.binding.edittextCaption.setText(caption);
        // Started 400 days ago, so the item lies well in the past.
        a.startTime = System.currentTimeMillis() - 400 * DAY;
        a.updateStartTimeText(a.startTime, false);
        save(a);
        return latest();
    }

    static showActivity show(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), showActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(showActivity.class, i).setup().get();
    }

    @Test
    public void editFromShowScreen() throws Exception {
        CountDown c = stored("Mum");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is built first so its list can be checked after the edit.
        showActivity s = show(c.id);
        assertEquals("Mum", s.binding.caption.getText().toString());
        // The edit icon starts the create screen, built here from the captured intent with the
        // caption filled in.
        s.findViewById(R.id.right_icon_one).performClick();
        Intent edit = shadowOf(s).getNextStartedActivity();
        CreateActivity a = Robolectric.buildActivity(CreateActivity.class, edit).setup().get();
        assertEquals("Mum", a.binding.edittextCaption.getText().toString());
        a.binding.edittextCaption.setText("Mother");
        save(a);
        // The show screen, still open, must show the new caption without being rebuilt.
        assertEquals("Mother", s.binding.caption.getText().toString());
        assertEquals("Mother", AppDatabase.getInstance().getCountDownDao().findById(c.id).caption);
        assertEquals("Mother", main.homeFragment.countDowns.get(0).caption);
    }

    @Test
    public void deleteAfterConfirming() throws Exception {
        CountDown c = stored("Old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row count before the delete; the home list must lose exactly one.
        int rows = main.homeFragment.countDowns.size();
        showActivity s = show(c.id);
        // The delete icon opens a confirmation; its positive button deletes the row and closes the
        // show screen.
        s.findViewById(R.id.right_icon_two).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AppDatabase.getInstance().getCountDownDao().findById(c.id));
        assertTrue(s.isFinishing());
        assertEquals(rows - 1, main.homeFragment.countDowns.size());
    }

    @Test
    public void shareSendsText() throws Exception {
        CountDown c = stored("Wedding");
        showActivity s = show(c.id);
        s.findViewById(R.id.share).performClick();
        // The share tap starts a chooser, and the ACTION_SEND intent it wraps sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Wedding"));
    }
}
