/*
 * Drives the notes tab and the note editor, viewer and photo screens through Robolectric as a user
 * would: it clicks views and then idles the main looper so posted work runs. Each test starts from
 * a new MainActivity on the notes tab, with the database and preference singletons cleared first.
 * Screens are chained by taking the intent the calling activity started last and building the
 * target activity from it. Picker and photo-viewer results are handed back with receiveResult, and
 * background work such as saving or image compression is awaited by polling with waitFor.
 */
package top.bradarix.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.attachment.Note;
import app.ui.NoteFragment;
import cn.babywoniu.countdown.R;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.note.AddNoteActivity;
import top.bradarix.countdown.note.ShowNoteActivity;
import top.bradarix.countdown.note.ShowPhotoActivity;
import util.AppPreferences;

/** Issue 7: the notes tab and the note screens, used as a user would. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The main window built in setUp; its files dir holds the test images, and its started intents
     * lead to the editor and the viewer.
     */
    MainActivity host;
    /**
     * The notes tab fragment of host; its notes list is what the tests read back after each save
     * or delete.
     */
    NoteFragment list;

    @Before
    public void setUp() {
        // Dropping the cached database and preference instances keeps one test's notes and
        // settings from reaching the next.
        AppDatabase.INSTANCE = null;
        org.robolectric.util.ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        // the picker stand-in skips a start within 500 ms of the last one; the clock restarts per test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.huantansheng.easyphotos.ui.EasyPhotosActivity.class, "lastStart", 0L);
        // setup() runs create, start and resume, so the tab buttons exist before the click below.
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notes tab is added by a fragment transaction, so the looper is idled before
        // host.noteFragment is read.
        host.findViewById(R.id.tab_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list = host.noteFragment;
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper each round so
     * results posted from background threads are delivered; the last idle and assert make a
     * condition that never holds fail the test instead of hanging it.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView only has holders for laid-out rows, so it is measured 1080 px wide and at
     * most 1920 px tall and laid out before position i is looked up; a row that does not fit gives
     * null.
     */
    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /**
     * Takes the intent from started last, checks that it targets type, then builds and resumes
     * that activity with it; the intent is removed from the queue, so each start can be taken only
     * once, and a missing start fails on the null intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles first so a popup opened by the last click has been shown, then searches the activity's
     * window for id.
     */
    static View inPopup(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Writes a 400 by 300 ARGB bitmap as a PNG at quality 100 into the host's files dir, giving
     * the picker a real file; reusing a name in one test overwrites the earlier file.
     */
    File png(String name) throws Exception {
        File f = new File(host.getFilesDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return f;
    }

    /** Opens the editor from the list's "+". */
    AddNoteActivity newNote() {
        // The "+" button is looked up from the fragment's root view.
        list.binding.getRoot().findViewById(R.id.add).performClick();
        return next(host, AddNoteActivity.class);
    }

    /** Picks images through the "+" tile and waits for their compression. */
    void addImages(AddNoteActivity a, File... files) {
        // The editor's attachment list ends with the "+" tile, so before - 1 is its position; with
        // no images yet, before is 1 and the tile is row 0.
        int before = a.originalAttachments.size();
        row(a.binding.attachmentRecycler, before - 1).itemView.performClick();
        // The tile starts the picker for a result; that request is taken so its intent can be
        // answered.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The same start is also recorded as a plain started activity; taking it here keeps a
        // later next() from reading the picker intent.
        shadowOf(a).getNextStartedActivity();
        ArrayList<Photo> photos = new ArrayList<>();
        for (File f : files) {
            photos.add(new Photo(f.getName(), android.net.Uri.fromFile(f), f.getPath()));
        }
        // The result lists one Photo per file, each made from the file's name, file URI and path,
        // under the key the picker's result is read from.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // Compression runs off the main thread, so this waits until every file is in
        // originalAttachments; two files added to a list holding only the tile wait for size 3.
        waitFor(() -> a.originalAttachments.size() == before + files.length);
    }

    /**
     * Reads a note's stored attachment rows through the DAO's reactive query; the one-element
     * array lets the observer hand its list out, and if onSuccess has not run when subscribe
     * returns, or onError runs, the empty list made here is returned.
     */
    static List attachments(int noteId) {
        final List[] found = {new ArrayList<>()};
        AppDatabase.getInstance().getAttachmentDao().getByNoteId(noteId).subscribe(new reactive.ValueObserver() {
            public void onSuccess(Object o) { found[0] = (List) o; }
            public void onComplete() { }
            public void onError(Throwable e) { }
        });
        return found[0];
    }

    /**
     * The second right icon of the editor's title bar saves; the test then waits until the editor
     * finishes.
     */
    void save(AddNoteActivity a) {
        a.binding.titleBar.rightIconTwo.performClick();
        waitFor(a::isFinishing);
    }

    /**
     * Writes a note from the list's "+" with this title and content, saves it, and returns the
     * list's first note, which the callers take to be the one just saved.
     */
    Note saved(String title, String content) {
        AddNoteActivity a = newNote();
        a.binding.noteTitle.setText(title);
        a.binding.noteContent.setText(content);
        save(a);
        return (Note) list.notes.get(0);
    }

    /**
     * Clicks the view holding the row's note_content text, where the row takes its tap, and
     * returns the note viewer that click starts.
     */
    ShowNoteActivity open(int position) {
        ((View) row((RecyclerView) list.binding.listView, position).itemView.findViewById(R.id.note_content).getParent()).performClick();
        return next(host, ShowNoteActivity.class);
    }

    /** Saves a new note with these images and opens it from the list. */
    ShowNoteActivity openedWithImages(String content, File... images) {
        AddNoteActivity a = newNote();
        a.binding.noteContent.setText(content);
        addImages(a, images);
        save(a);
        // The new note is the only one in the list, so it sits at position 0.
        return open(0);
    }

    /** The show screen's edit button. */
    static AddNoteActivity edit(ShowNoteActivity show) {
        // On the viewer, the first right icon of the title bar opens the editor for the shown
        // note.
        show.binding.titleBar.rightIconOne.performClick();
        return next(show, AddNoteActivity.class);
    }

    @Test
    public void writeNoteWithWeatherAndImagesShowsInList() throws Exception {
        AddNoteActivity a = newNote();
        a.binding.noteTitle.setText("Trip");
        a.binding.noteContent.setText("Sea and sand");
        // The counter shows the content length: "Sea and sand" has 12 characters, so
        // note_number_word is formatted with "12".
        assertEquals(a.getString(R.string.note_number_word, "12"), a.binding.noteContentNum.getText().toString());
        a.binding.weatherLayout.performClick();
        // The weather row opens a popup whose category_recycler lists the weathers; picking its
        // first row must tag the weather icon with "1".
        row((RecyclerView) inPopup(a, R.id.category_recycler), 0).itemView.performClick();
        assertEquals("1", a.binding.weatherIcon.getTag());
        addImages(a, png("a"), png("b"));
        save(a);
        // The editor's own list keeps its "+" tile; only the stored rows leave it out.
        assertEquals(3, a.originalAttachments.size());
        assertNull(a.originalAttachments.get(2).uri);

        // The list is refilled after the save, so the test waits for the row.
        waitFor(() -> list.notes.size() == 1);
        RecyclerView.ViewHolder h = row((RecyclerView) list.binding.listView, 0);
        assertEquals("Trip", ((TextView) h.itemView.findViewById(R.id.note_title)).getText().toString());
        assertEquals("Sea and sand", ((TextView) h.itemView.findViewById(R.id.note_content)).getText().toString());
        String weather = a.getResources().getStringArray(R.array.weather_name)[0];
        assertTrue(((TextView) h.itemView.findViewById(R.id.basic_info_text)).getText().toString().contains(weather));
        // The row's own image list shows the two pictures and no "+" tile.
        assertEquals(2, ((RecyclerView) h.itemView.findViewById(R.id.image_recycler)).getAdapter().getItemCount());
        // a row bound again keeps one spacing between its thumbnails
        list.noteAdapter.notifyDataSetChanged();
        // assertSame shows the holder was bound again rather than made new, so the decoration
        // count below checks a rebound row; a decoration added on every bind would give 2.
        RecyclerView.ViewHolder again = row((RecyclerView) list.binding.listView, 0);
        assertSame(h, again);
        assertEquals(1, ((RecyclerView) again.itemView.findViewById(R.id.image_recycler)).getItemDecorationCount());
    }

    @Test
    public void editOfAMissingNoteCloses() {
        // The editor is started with create_select 257 alone, and again with create_edit_id 9999,
        // which no note in the new database has; both must be finishing once setup returns.
        Intent edit = new Intent(host, AddNoteActivity.class).putExtra("create_select", 257);
        for (Intent i : new Intent[]{edit, new Intent(edit).putExtra("create_edit_id", 9999)}) {
            assertTrue(Robolectric.buildActivity(AddNoteActivity.class, i).setup().get().isFinishing());
        }
    }

    @Test
    public void emptyContentIsRefused() {
        // Only the title is set, so the save must be refused with the note_input_content toast and
        // the editor must stay open.
        AddNoteActivity a = newNote();
        a.binding.noteTitle.setText("Only a title");
        a.binding.titleBar.rightIconTwo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's toast puts its text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.note_input_content), toast.getText().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editedNoteShowsInList() {
        saved("Walk", "Park");
        ShowNoteActivity show = open(0);
        // The viewer shows the content in a disabled field, so it cannot be edited there.
        assertFalse(show.binding.noteContent.isEnabled());
        AddNoteActivity edit = edit(show);
        assertEquals("Park", edit.binding.noteContent.getText().toString());
        edit.binding.noteContent.setText("Park and lake");
        save(edit);
        // The list reloads off the main thread, so the test waits for the new content; a size of 1
        // then shows the edit replaced the note instead of adding one.
        waitFor(() -> "Park and lake".equals(((Note) list.notes.get(0)).content));
        assertEquals(1, list.notes.size());
    }

    @Test
    public void leavingAnEditedNoteAsksToSave() {
        // The id lets each round read the stored note straight from the DAO.
        int id = saved("Walk", "Park").id;
        // The first round answers the save dialog with "no", the second with "yes"; each round
        // opens the note again, since the editor finishes each time.
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            ShowNoteActivity show = open(0);
            AddNoteActivity edit = edit(show);
            edit.binding.noteContent.setText("changed " + which);
            // Back with unsaved text must show an AlertDialog before the editor closes.
            edit.onBackPressed();
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            d.getButton(which).performClick();
            waitFor(edit::isFinishing);
            // "no" leaves the stored note as it was, "yes" saves the change
            assertEquals(which == DialogInterface.BUTTON_NEGATIVE ? "Park" : "changed " + which,
                    AppDatabase.getInstance().getNoteDao().findById(id).content);
        }
    }

    @Test
    public void imageOpensFullScreen() throws Exception {
        ShowNoteActivity show = openedWithImages("With a photo", png("c"));
        row(show.binding.attachmentRecycler, 0).itemView.performClick();
        ShowPhotoActivity photo = next(show, ShowPhotoActivity.class);
        // The photo viewer gets the attachment's stored path; either .png or .jpg is accepted.
        assertTrue(photo.attachPath.endsWith(".png") || photo.attachPath.endsWith(".jpg"));
        // Opened from the viewer, the photo screen hides right_icon_two; opened from the editor,
        // the removal test below clicks it.
        assertEquals(View.GONE, photo.findViewById(R.id.right_icon_two).getVisibility());
    }

    @Test
    public void showScreenLaysOutImagesAtTileSize() throws Exception {
        ShowNoteActivity show = openedWithImages("Two tiles", png("g"), png("h"));
        RecyclerView images = show.binding.attachmentRecycler;
        // both tiles are laid out and their images loaded
        waitFor(() -> images.getChildCount() == 2 && ((ImageView) images.getChildAt(0)).getDrawable() != null
                && ((ImageView) images.getChildAt(1)).getDrawable() != null);
        // Each tile must be laid out at the note_image_list_wh size, read in pixels.
        int tile = show.getResources().getDimensionPixelSize(R.dimen.note_image_list_wh);
        assertEquals(tile, images.getChildAt(0).getHeight());
        assertEquals(tile, images.getChildAt(1).getHeight());
    }

    @Test
    public void deletedNoteLeavesTheList() throws Exception {
        ShowNoteActivity show = openedWithImages("To delete", png("d"));
        // The id is read only once the list holds the saved note.
        waitFor(() -> list.notes.size() == 1);
        int id = ((Note) list.notes.get(0)).id;
        // On the viewer, the second right icon asks to delete, and the dialog's positive button
        // confirms.
        show.binding.titleBar.rightIconTwo.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(show::isFinishing);
        waitFor(() -> list.notes.isEmpty());
        assertNull(AppDatabase.getInstance().getNoteDao().findById(id));
        // Both the note row and its attachment rows must be gone from the database.
        assertTrue(attachments(id).isEmpty());
    }

    @Test
    public void chosenBackgroundShowsInEditor() {
        AddNoteActivity a = newNote();
        // The editor's first right icon opens backgroundPopup with its list of pictures.
        a.binding.titleBar.rightIconOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView images = a.backgroundPopup.findViewById(R.id.image_select_list);
        row(images, 2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the third picture must make its path the note's bgImagePath.
        assertEquals(a.backgroundPopup.imagePaths.get(2), a.bgImagePath);
    }

    @Test
    public void swipeDeleteRemovesNote() {
        saved("Old", "Gone soon");
        RecyclerView rv = (RecyclerView) list.binding.listView;
        ViewGroup menu = row(rv, 0).itemView.findViewById(R.id.swipe_right);
        // The swipe menu holds one item, the delete, clicked here without a swipe; no dialog is
        // answered, yet the list must empty.
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        waitFor(() -> list.notes.isEmpty());
    }

    @Test
    public void newNoteKeepsItsPlace() {
        // Both location permissions are granted and GPS is enabled with one simulated fix, so the
        // editor can read a position when it opens.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = host.getSystemService(android.location.LocationManager.class);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
        AddNoteActivity a = newNote();
        // The editor's latitude starts at 0, so the wait ends once the fix arrives; a fix at
        // latitude 0 would not end it.
        waitFor(() -> a.latitude != 0);
        a.binding.noteContent.setText("Here");
        save(a);
        Note note = (Note) list.notes.get(0);
        // The stored latitude must match the fix within 1e-6 degrees.
        assertEquals(31.2304, note.latitude, 1e-6);
        // the test's Geocoder knows no address, so the place is named by its coordinates
        assertEquals("31.2304, 121.4737", note.locationName);
    }

    @Test
    public void imageRemovedInEditorLeavesTheNote() throws Exception {
        ShowNoteActivity show = openedWithImages("Two photos", png("e"), png("f"));
        AddNoteActivity edit = edit(show);
        // Tapping the first image in the editor starts the photo viewer for a result.
        row(edit.binding.attachmentRecycler, 0).itemView.performClick();
        Intent view = shadowOf(edit).getNextStartedActivityForResult().intent;
        ShowPhotoActivity photo = Robolectric.buildActivity(ShowPhotoActivity.class, view).setup().get();
        photo.findViewById(R.id.right_icon_two).performClick();
        // The viewer's delete sets its result, which is handed back to the editor as the framework
        // would deliver it.
        shadowOf(edit).receiveResult(view, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        save(edit);
        // Two images were saved and one removed, so one attachment row must remain.
        assertEquals(1, attachments(((Note) list.notes.get(0)).id).size());
    }

    @Test
    public void imageAddedInEditorStaysWithTheNote() throws Exception {
        ShowNoteActivity show = openedWithImages("One photo", png("i"));
        AddNoteActivity edit = edit(show);
        // the picker skips a start within 500 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        addImages(edit, png("j"));
        save(edit);
        // One stored image plus one added in the editor gives 2 rows.
        assertEquals(2, attachments(((Note) list.notes.get(0)).id).size());
    }
}
