/*
 * An Android screen for writing a new note or editing a stored one, with a title, body, weather
 * tag, location, background image and photo attachments. onCreate calls init, which reads the mode
 * from the intent (257 edits the note loaded by id; any other value creates). It then fills the
 * views, loads the background, and either restores the stored location or starts a location fix.
 * Picked photos come back through onActivityResult and are queued one by one on a serial executor,
 * and attachments show in a three-column grid whose adapter holds the list that
 * originalAttachments points to when the adapter is built. Back navigation compares the screen
 * against the stored note to decide whether to offer a save dialog, and saveNote writes on the io
 * scheduler, then posts a MessageEvent and finishes.
 */
package top.bradarix.countdown.note;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;

import common.SplashLayoutBinding;

import reactive.RxTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import base.RootBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import config.Defaults;
import androidx.core.content.ContextCompat;
import databinding.NoteBinding;
import app.ui.binding.NoteImageItemBinding;
import app.ui2.GridSpacingDecoration;
import app.attachment.Note;
import app.attachment.NoteImage;
import holder.MessageEvent;
import com.bumptech.glide.request.RequestOptions;
import app.worker.LocaleUtils;
import imagecompress.LubanDefaults;
import app.ui.listener.ParamClickListener;
import app.ui.listener.PopupClickListener;
import location.LocationHelper;
import logging.Logger;
import app.scheduling.MainScheduler;
import listeners.AddNoteActionListener;
import listeners.AddNoteBackgroundListener;
import listeners.AddNoteCallbackHolder;
import listeners.AddNoteDialogListener;
import listeners.AddNoteSaveCallback;
import rx.Observer;
import reactive.ValueObserver;
import schedulers.Schedulers;
import rx.disposables.Disposable;
import util.AppPreferences;
import utils.BitmapUtils;
import util.DateFormatter;
import display.DensityUtils;
import weather.WeatherUtils;

import org.greenrobot.eventbus.ThreadMode;

import top.bradarix.countdown.App;
import top.bradarix.countdown.BaseActivity;
import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.BackGroundBottomPopup;

import compress.CompressTask;
import compress.FileSource;
import compress.ImageCompressor;
import compress.ImageSource;
import compress.PathSource;
import compress.UriSource;

public class AddNoteActivity extends BaseActivity {
    /**
     * Prefix for the debug lines written by isAttachChange.
     */
    public String TAG = "AddNoteActivity";

    public static final int DEFAULT_CODE = 0;
    /**
     * Read in init from the "create_select" extra, default 256; 257 selects edit mode and gates
     * every edit-only branch, and 1002 makes saveNote post an event carrying the saved note's id.
     */
    public int createMode;
    public NoteBinding binding;
    public AttachmentAdapter attachmentAdapter;
    /**
     * Snapshot of the attachments as loaded by loadAttachments, plus one trailing empty entry;
     * isAttachChange compares it against the live list.
     */
    public ArrayList<NoteImage> displayedAttachments = new ArrayList<>();
    /**
     * Live attachment list, replaced outright in init and loadAttachments; preview deletions
     * remove from it, and the adapter shows whichever list this field referenced when the adapter
     * was created.
     */
    public List<NoteImage> originalAttachments = new ArrayList<>();
    /**
     * The stored note when createMode is 257; saveNote writes the edited fields into this same
     * object instead of a new Note.
     */
    public Note editNote;
    /**
     * Position shown on screen; saveNote treats a latitude of exactly zero as no position and then
     * leaves the note's location fields as they were.
     */
    public double latitude;
    public double longitude;

    /**
     * Background chooser; crop-related results are forwarded to it only when it is non-null.
     */
    public BackGroundBottomPopup backgroundPopup;
    /**
     * Background on screen: a name starting with count_down_app_bg_ is resolved as a drawable
     * resource, anything else as a file path. It must be non-null before loadBackground runs,
     * since startsWith is called on it.
     */
    public String bgImagePath;
    public LocationHelper locationHelper;


    /**
     * Reports a change when the two lists differ in size, or when any snapshot entry with a uri
     * has no entry with an equal uri in the live list. Entries without a uri, such as the trailing
     * add cell, are skipped. For example, snapshot [a, b, add] against live [a, add] gives 3
     * versus 2 and returns true.
     */
    public final boolean isAttachChange() {
        if (displayedAttachments.size() != originalAttachments.size()) {
            Logger.debug(TAG + " isAttachChange size");
            return true;
        }
        for (NoteImage n : displayedAttachments) {
            if (n.uri == null) continue;

            boolean find = false;
            for (NoteImage e : originalAttachments) {
                if (n.uri.equals(e.uri)) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                Logger.debug(TAG + " isAttachChange Not match");
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the character counter in step with the body: it shows the count through the
     * note_number_word format while text is present, and hides it with INVISIBLE so the layout
     * keeps its space.
     */
    public final TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                binding.noteContentNum.setVisibility(View.VISIBLE);
                binding.noteContentNum.setText(
                        getString(R.string.note_number_word, String.valueOf(s.length())));
            } else {
                binding.noteContentNum.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public final void onBackPressed() {

        // In edit mode an empty body blocks leaving entirely: a toast is shown and neither the
        // dialog nor finish runs.
        if ((createMode == 257)
                && TextUtils.isEmpty(binding.noteContent.getText().toString())) {
            ToastUtils.showShort(getString(R.string.note_input_content));
            return;
        }

        boolean showDialog = true;
        if (createMode == 257) {
            String title = editNote.title;
            String contentOri = editNote.content;
            String weatherOri = editNote.weatherKey;
            double latOri = editNote.latitude;
            double lonOri = editNote.longitude;
            String bgOri = editNote.bgImagePath;

            String title1 = binding.noteTitle.getText().toString();
            String content = binding.noteContent.getText().toString();
            // The weather icon's tag carries the chosen or restored weather key; no tag counts as
            // an empty key.
            String weatherKey = binding.weatherIcon.getTag() == null ? ""
                    : (String) binding.weatherIcon.getTag();

            boolean isTextChange =
                    !title1.equals(title) || !content.equals(contentOri) || !weatherKey
                            .equals(weatherOri);
            // Exact double comparison, so any change to the position, including one from a new
            // location fix, counts as an edit.
            boolean isPositionChange = (latOri != latitude || lonOri != longitude);
            boolean isImageChange = isAttachChange();

            // bgImagePath is overwritten by every loadBackground call, so a background picked
            // through a 1004 event also counts.
            boolean isBgChange = !(bgImagePath.equals(bgOri));
            showDialog = isTextChange || isImageChange || isPositionChange || isBgChange;
        } else {
            // A new note asks to save only when the body has text; a title alone is dropped
            // without asking.
            showDialog = !TextUtils.isEmpty(binding.noteContent.getText().toString());
        }

        if (showDialog) {
            showDialog(context, R.string.note_tips_save_changes, R.string.save, R.string.not_save,
                    new AddNoteDialogListener(this));
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        // Resizes the window for the soft keyboard and asks for it to be shown when the screen
        // opens.
        immersionBar.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        immersionBar.init();

        binding = NoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View statusBar = binding.statusBar;
        // Gives the spacer view the real status bar height, so content starts below the bar when
        // the immersive bar draws under it.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight
        ));

        // Must precede everything below, which reads createMode and editNote.
        init();
        // An edit with no id or no stored note has finished in init() and goes no further.
        if (isFinishing()) {
            return;
        }
        ((ImageView) binding.titleBar.backView).setOnClickListener
                (new AddNoteActionListener(this, 0));

        // Must run after init(), which reads createMode and editNote from the intent and database.
        bgImagePath = createMode == 257 ?
                editNote.bgImagePath :
                Defaults.NOTE_BACKGROUNDS[0];

        ((ImageView) binding.titleBar.rightIconOne).setVisibility(View.VISIBLE);
        ((ImageView) binding.titleBar.rightIconOne).setImageResource(R.drawable.ic_theme);
        ((ImageView) binding.titleBar.rightIconOne).setOnClickListener
                (new AddNoteBackgroundListener(this, 0));


        // The background view is sized to the full display width and height in pixels, not to its
        // parent.
        DisplayMetrics dm = LocaleUtils.getDisplayMetrics();
        binding.bgImage.setLayoutParams(new LinearLayout.LayoutParams(
                dm.widthPixels,
                dm.heightPixels
        ));

        // On first load bgPath equals bgImagePath, so the placeholder is the same image that is
        // being loaded.
        loadBackground(bgImagePath);

        // A stored title is always shown when editing; otherwise visibility follows the
        // note_title_visible preference.
        if ((createMode == 257)
                && !TextUtils.isEmpty(editNote.title)) {
            binding.noteTitle.setVisibility(View.VISIBLE);
        } else {
            updateTitleVisibility();
        }

        // Added before the body is filled in, so restoring an edited note's content also sets the
        // counter.
        binding.noteContent.addTextChangedListener(contentWatcher);

        if (createMode == 257) {
            binding.noteTitle.setText(editNote.title);
            binding.noteContent.setText(editNote.content);
        }

        ((ImageView) binding.titleBar.rightIconTwo).setImageResource(R.drawable.ic_complete);
        ((ImageView) binding.titleBar.rightIconTwo).setOnClickListener
                (new AddNoteBackgroundListener(this, 1));


        // The adapter keeps a reference to the list originalAttachments points to at this moment;
        // a later reassignment of the field is not seen by it.
        attachmentAdapter = new AttachmentAdapter(activity, originalAttachments);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.attachmentRecycler.setLayoutManager(layoutManager);
        binding.attachmentRecycler.setAdapter(attachmentAdapter);
        binding.attachmentRecycler.setItemAnimator(new DefaultItemAnimator());

        // 10 dp converted to pixels, used as the gap in the three-column grid.
        int spacing = DensityUtils.dp2px(10.0F);
        binding.attachmentRecycler.addItemDecoration(new GridSpacingDecoration(3, spacing));


        if (createMode == 257 &&
                !TextUtils.isEmpty(editNote.weatherKey)) {
            String weatherKey = editNote.weatherKey;
            // A result of 0 means no icon matches the key; the icon, tag and label are then left
            // unset, so a save writes an empty weather key.
            int resId = WeatherUtils.getWeatherIcon(weatherKey);
            if (resId != 0) {
                binding.weatherIcon.setImageDrawable(ContextCompat.getDrawable
                        (com.blankj.utilcode.util.Utils.getApp(), resId));
                binding.weatherIcon.setTag(weatherKey);
                // The two arrays are parallel: the name at the index where the key matches becomes
                // the label, and no label is set when no key matches.
                String[] keyArray = App.instance.getResources().getStringArray(R.array.weather_key);
                String[] nameArray = App.instance.getResources().getStringArray(R.array.weather_name);
                for (int i = 0; i < keyArray.length; i++) {
                    if (keyArray[i].equals(weatherKey)) {
                        binding.weatherText.setText(nameArray[i]);
                        break;
                    }
                }
            }
        }
        binding.weatherLayout.setOnClickListener(
                new AddNoteActionListener(this, 1));

        // Created in both modes before startLocation, which calls into it, and before onDestroy,
        // which tears it down.
        this.locationHelper = new LocationHelper(new AddNoteCallbackHolder(this));
        // Edit mode restores the saved place only when it has a name, leaving latitude at 0
        // otherwise; create mode asks for a fresh fix.
        if (createMode == 257) {
            if (!TextUtils.isEmpty(editNote.locationName)) {
                binding.locationText.setText(editNote.locationName);
                latitude = editNote.latitude;
                longitude = editNote.longitude;
            }
        } else {
            startLocation();
        }
        binding.locationLayout.setOnClickListener(
                new AddNoteActionListener(this, 2));

        // Edited notes show their creation time; new notes show the current time.
        long time = (createMode == 257) ? editNote.createTime : System.currentTimeMillis();
        // The weekday comes from DateFormatter under a Chinese locale, and otherwise is the full
        // English weekday name from the "EEEE" pattern.
        String dayInWeek = LocaleUtils.isChineseLocale() ?
                DateFormatter.getWeekday(time) :
                new SimpleDateFormat("EEEE", Locale.US).format(new Date(time));
        String dateTime = DateFormatter.getSafeDateFormat("yyyy/MM/dd").format(new Date(time));

        binding.dateText.setText(dateTime + " " + dayInWeek);
    }

    /**
     * Delivered on the main thread through the EventBus registration made in init; type 1004
     * carries a background path or resource name as its value, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.type) {
            case 1004:
                this.loadBackground((String) messageEvent.value);
                break;
            default:
                break;
        }
    }


    /**
     * Opens the preview for one attachment under request code 101; onActivityResult then removes
     * the entry whose uri matches the "note_attach_path" sent back.
     */
    public void openPhotoPreview(Activity a, NoteImage photo) {
        Intent intent = new Intent(a, ShowPhotoActivity.class);
        intent.putExtra("note_attach_path", photo.uri);
        a.startActivityForResult(intent, 101);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("onActivityResult requestCode = " + requestCode + " resultCode = "
                + resultCode + " data = " + data);

        // A cancelled or failed result returns before the super call, so BaseActivity never sees
        // it.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 100 returns the picked photos under "keyOfEasyPhotosResult"; only their file
        // paths are kept.
        if ((requestCode == 100) && data != null) {
            ArrayList<Photo> resultPhotos =
                    data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            ArrayList<String> paths = new ArrayList<>();
            for (Photo photo : resultPhotos) {
                paths.add(photo.path);
            }

            ImageCompressor.CompressorBuilder builder = new ImageCompressor.CompressorBuilder(this);
            // Import images by list<String/File/Uri>
            for (Object obj : paths) {
                // Every element of paths is a String, so each becomes a PathSource here.
                if (obj instanceof String) {
                    builder.sources.add(new PathSource((String) obj));
                } else if (obj instanceof File) {
                    builder.sources.add(new FileSource((File) obj));
                } else if (obj instanceof Uri) {
                    builder.sources.add(new UriSource(builder, (Uri) obj));
                } else {
                    throw new IllegalArgumentException("Incoming data type exception, " +
                            "it must be String, File, Uri or Bitmap");
                }
            }

            // Quality 100 with cache files under the app's external luban_disk_cache directory;
            // results go to AddNoteCallback.
            builder.quality = 100;
            builder.cacheDir = context.getExternalFilesDir("luban_disk_cache").getAbsolutePath();
            builder.ignoreBy = LubanDefaults.IGNORE_BY;
            builder.listener = new AddNoteCallback(this);
            ImageCompressor compressor = new ImageCompressor(builder);
            Context compressContext = builder.context;
            ArrayList sources = compressor.providers;
            if (sources == null || sources.size() == 0 && compressor.listener != null) {
                // the listener only prints the error
                Throwable error = new NullPointerException("image file cannot be null");
                error.printStackTrace();
            }
            // each source is compressed on the serial executor
            Iterator iterator = compressor.providers.iterator();
            while (iterator.hasNext()) {
                ImageSource source = (ImageSource) iterator.next();
                // The serial executor runs the tasks one at a time in the order they are queued.
                AsyncTask.SERIAL_EXECUTOR.execute(new CompressTask(compressor, compressContext, source));
                // Removing each queued source leaves providers empty once every task has been
                // submitted.
                iterator.remove();
            }

        } else if ((requestCode == 101) && data != null) {
            // Removes only the first live entry whose uri equals the returned path, then refreshes
            // the grid whether or not one was found.
            String path = data.getStringExtra("note_attach_path");
            NoteImage toBeDelete = null;
            for (NoteImage Media : originalAttachments) {
                if (Media.uri.equals(path)) {
                    toBeDelete = Media;
                    break;
                }
            }
            if (toBeDelete != null) {
                originalAttachments.remove(toBeDelete);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else if (requestCode == 10101 || requestCode == UCrop.REQUEST_CROP) {
            if (backgroundPopup != null) {
                backgroundPopup.handleActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates and fills the note on the main thread, then hands it to AddNoteSaveCallback for
     * the write. An empty body shows a toast and returns without saving.
     */
    public final void saveNote() {
        Note msg;
        if (TextUtils.isEmpty(binding.noteContent.getText())) {
            ToastUtils.showShort(getString(R.string.note_input_content));
            msg = null;
        } else {
            // Edit mode writes into editNote in place, so its fields already differ from the
            // stored row before the write finishes.
            msg = (createMode == 257) ? editNote : new Note();
            msg.title = binding.noteTitle.getText().toString();
            msg.content = binding.noteContent.getText().toString();

            String text = binding.noteContent.getText().toString();
            // The summary is the first 200 characters: a body of 350 characters gives a
            // 200-character summary, and one of 120 is stored whole.
            msg.summary = text.length() > 200 ? text.substring(0, 200) : text;

            // A zero latitude is the no-position case: location fields are left untouched, keeping
            // an edited note's old place.
            if (latitude != 0) {
                msg.locationName = binding.locationText.getText().toString();
                msg.latitude = latitude;
                msg.longitude = longitude;
            }

            msg.bgImagePath = bgImagePath;
            msg.weatherKey = binding.weatherIcon.getTag() == null ? ""
                    : (String) binding.weatherIcon.getTag();
            // Only a note with no creation time gets one, so an edit keeps its original creation
            // time while the update time always moves.
            if (msg.createTime == 0) msg.createTime = System.currentTimeMillis();
            msg.updateTime = System.currentTimeMillis();
        }

        if (msg == null) return;
        // The write runs on the io scheduler and its callbacks on the main scheduler, so
        // onComplete may finish the activity.
        RxTask.fromCallable(
                new AddNoteSaveCallback(this, msg))
                .subscribeOn(Schedulers.io)
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe(new Observer() {
                    // A failed write is only logged; the screen stays open with the user's input.
                    @Override public void onError(Throwable e) {
                        Logger.print("笔记插入数据失败 %s = " + e.getMessage());
                    }

                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onComplete() {
                        MessageEvent event = new MessageEvent();
                        // Mode 1002 posts event 1002 with the saved note's id; any other mode
                        // posts a plain 1001 event. The activity finishes after posting.
                        if (createMode == 1002) {
                            event.type = 1002;
                            event.value = msg.id;
                        } else {
                            event.type = 1001;
                        }
                        EventBus.getDefault().post(event);
                        Logger.print("成功插入数据");
                        AddNoteActivity.this.finish();
                    }

                    @Override public void onNext(Object o) {
                    }
                });
    }

    /**
     * Loads the attachments stored for noteId and keeps two views of them: a copy in
     * displayedAttachments, and the returned list itself in originalAttachments. Each gets one
     * empty trailing entry for the add cell.
     */
    public void loadAttachments(int noteId) {
        AppDatabase.getInstance()
                .getAttachmentDao()
                .getByNoteId(noteId)
                .subscribe(new ValueObserver() {
                    @Override
                    public void onError(Throwable error) {
                        Logger.log("initAttachmentData onError");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        List value = (List) o;
                        Logger.log("initAttachmentData onSuccess");
                        // The snapshot copy is taken before the add cell is appended to the
                        // returned list, so both lists end up with the same entries and size.
                        displayedAttachments.addAll(value);
                        displayedAttachments.add(new NoteImage());

                        originalAttachments = value;
                        value.add(new NoteImage());
                        // The adapter may not exist yet when this runs, so the refresh is guarded.
                        if (attachmentAdapter != null)
                            attachmentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Registers for events, resets the live attachment list and decides the mode. In edit mode it
     * loads the note and its attachments by id and finishes on a missing id or missing note, which
     * onCreate checks through isFinishing.
     */
    public final void init() {
        // Registered before any early finish, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        originalAttachments = new ArrayList<>();
        createMode = getIntent().getIntExtra("create_select", 256);
        if (createMode == 257) {
            int editId = getIntent().getIntExtra("create_edit_id", -1);
            // -1 is the default for the "create_edit_id" extra, so a missing extra ends the
            // screen.
            if (editId == -1) {
                Logger.log("Notes CONST_EDIT_TYPE fail editId = -1");
                finish();
                return;
            }

            editNote = AppDatabase.getInstance().getNoteDao().findById(editId);
            // Attachments are requested before the null check, so they still load when the note
            // turns out to be missing.
            loadAttachments(editId);

            if (editNote == null) {
                Logger.log("Notes CONST_EDIT_TYPE fail mEditCount = null");
                finish();
            }
        } else {
            // A new note starts with only the empty trailing entry, shown as the add-media cell.
            originalAttachments.add(new NoteImage());
        }
    }


    /**
     * Hides the title field with GONE when the note_title_visible preference is false; the default
     * is visible.
     */
    public final void updateTitleVisibility() {
        boolean isTitleVisible = AppPreferences
                .getInstance()
                .getBoolean("note_title_visible", true);

        binding.noteTitle.setVisibility(isTitleVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Loads bgPath into the background view and uses the previous bgImagePath as the placeholder,
     * so the old image stays visible until the new one arrives. Each source is resolved as a
     * drawable resource when its name starts with count_down_app_bg_, and as a file path
     * otherwise. dontAnimate stops the swap from cross-fading.
     */
    public final void loadBackground(String bgPath) {
        RequestBuilder<Drawable> requestBuilder;

        if (bgPath.startsWith("count_down_app_bg_")) {
            int resId = LocaleUtils.getDrawableResId(context, bgPath);
            requestBuilder = Glide.with(context)
                    .load(resId);

            if (bgImagePath.startsWith("count_down_app_bg_")) {
                int bgResId = LocaleUtils.getDrawableResId(context, bgImagePath);
                requestBuilder = requestBuilder.placeholder(bgResId);
                requestBuilder.dontAnimate().into(binding.bgImage);
            } else {
                // A file that cannot be decoded gives no placeholder, and the new image loads over
                // an empty view.
                Bitmap bgBitmap = BitmapUtils.decodeFile(new File(bgImagePath));
                if (bgBitmap != null) {
                    Drawable bgDrawable = BitmapUtils.toDrawable(bgBitmap);
                    requestBuilder = requestBuilder.placeholder(bgDrawable);
                }
                requestBuilder.dontAnimate().into(binding.bgImage);
            }
        } else {
            if (bgImagePath.startsWith("count_down_app_bg_")) {
                int bgResId = LocaleUtils.getDrawableResId(context, bgImagePath);
                requestBuilder = Glide.with(context)
                        .load(Uri.fromFile(new File(bgPath)))
                        .placeholder(bgResId);
                requestBuilder.dontAnimate().into(binding.bgImage);
            } else {
                Bitmap bgBitmap = BitmapUtils.decodeFile(new File(bgImagePath));
                requestBuilder = Glide.with(context).load(Uri.fromFile(new File(bgPath)));
                if (bgBitmap != null) {
                    Drawable bgDrawable = BitmapUtils.toDrawable(bgBitmap);
                    requestBuilder = requestBuilder.placeholder(bgDrawable);
                }
                requestBuilder.dontAnimate().into(binding.bgImage);
            }
        }

        // Updated only after the old value has served as the placeholder; assigning it first would
        // make the placeholder the new image.
        bgImagePath = bgPath;
    }


    /**
     * Starts a fix only when both fine and coarse location are granted; otherwise it does nothing
     * and asks for no permission. Any exception from the helper is printed and ignored.
     */
    public final void startLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat
                .checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                locationHelper.startLocation(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the event registration and destroys the location client, clearing the helper's client
     * and callback so no result reaches the finished screen.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocationHelper locationHelper = this.locationHelper;
        if (locationHelper != null) {
            try {
                AMapLocationClient locationClient = locationHelper.locationClient;
                if (locationClient != null) {
                    locationClient.onDestroy();
                    locationHelper.locationClient = null;
                    locationHelper.callback = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        Logger.log("onRequestPermissionsResult requestCode = " + requestCode);
        // Request 20001 retries the fix; startLocation checks both permissions again, so a denial
        // still starts nothing.
        if (requestCode == 20001) {
            startLocation();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Grid adapter over the shared attachment list, where the trailing empty entry acts as the add
     * button.
     */
    public final class AttachmentAdapter extends RecyclerView.Adapter {
        public final Activity activity;
        public final List<NoteImage> items;


        public AttachmentAdapter(Activity activity, List<NoteImage> attachments) {
            this.activity = activity;
            this.items = attachments;
        }

        @Override
        public final int getItemViewType(int position) {
            // An entry with an empty name uses view type 1, the add-media layout; any other entry
            // uses type 2, the image cell.
            return (TextUtils.isEmpty(items.get(position).name) ? 1 : 2);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            RootBinding binding;
            if (viewType == 1) {
                View view = layoutInflater.inflate(R.layout.layout_note_add_media, null, false);
                Objects.requireNonNull(view, "rootView");
                // The add-media layout's root must be a LinearLayout for this cast to succeed.
                binding = new SplashLayoutBinding(((LinearLayout) view), 6);
            } else {
                binding = NoteImageItemBinding.inflate(layoutInflater);
            }

            return new AttachmentViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


            AttachmentViewHolder holder = (AttachmentViewHolder) viewHolder;

            // Positions past the end of the list bind nothing.
            if (items.size() > position) {
                NoteImage item = items.get(position);

                // An entry without a uri opens the picker popup through PopupClickListener; an
                // entry with a uri gets a ParamClickListener carrying that entry.
                if (TextUtils.isEmpty(item.uri)) {
                    holder.binding.getRoot().setOnClickListener(
                            new PopupClickListener(this, 2));
                } else {
                    holder.binding.getRoot().setOnClickListener(new ParamClickListener(
                            this,
                            item,
                            2));

                    // An entry with a uri must also have a non-empty name, or its holder holds the
                    // add-media binding and this cast fails.
                    ImageView imageView = ((NoteImageItemBinding) holder.binding).imageView;
                    RequestOptions options = LocaleUtils.createRoundedCornerOptions();

                    Glide.with(this.activity)
                            .load(Uri.fromFile(new File(item.uri)))
                            .apply(options)
                            .into(imageView);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The count includes the trailing add entry, so a note with two photos shows three
            // cells.
            return items.size();
        }

        public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
            /**
             * Holds either the add-media binding or the image-cell binding, depending on the view
             * type it was created for.
             */
            public RootBinding binding;

            public AttachmentViewHolder(RootBinding itemView) {
                super(itemView.getRoot());
                this.binding = itemView;
            }
        }


    }



}
