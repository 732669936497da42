/*
 * Shows the notes tab: a swipeable list of notes over a background chosen in settings, each row
 * with its text, an optional title, up to four attachment thumbnails and an info line of time,
 * weather and place. onCreateView builds the binding, registers with EventBus, attaches
 * NoteAdapter to the list and then starts two database queries, one handled by NoteListCallback
 * and one whose NoteImagesCallback hands the attachment images to the adapter. NoteAdapter reads
 * the fragment's notes list by reference and builds a horizontal NoteImageAdapter for each row's
 * thumbnails. MessageEvents of types 1001, 1002 and 1003 rerun both queries, and type 1005 stores
 * a new background path and reloads the background.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContentBinding;
import app.ui.binding.NoteImageItemBinding;
import app.ui.binding.TitleLayoutBinding;
import app.ui.listener.BaseFragment;
import app.ui.listener.MultiClickListener;
import app.ui.listener.ParamClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.worker.LocaleUtils;
import config.Defaults;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import holder.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.attachment.Note;
import app.attachment.NoteImage;
import views.ViewFinder;
import top.bradarix.countdown.App;
import top.bradarix.countdown.db.AppDatabase;
import util.AppPreferences;
import utils.BitmapUtils;
import util.DateFormatter;
import base.RootBinding;
import app.ui2.SpacingDecoration;

public class NoteFragment extends BaseFragment {

    /**
     * Created in onCreateView and handed by reference to NoteAdapter, so whatever this list holds
     * is what the adapter shows once it is notified.
     */
    public ArrayList notes;

    /**
     * NoteImagesCallback writes this adapter's images field and notifies it, so it must exist
     * before any query result arrives.
     */
    public NoteAdapter noteAdapter;

    public ContentBinding binding;
    /**
     * Both host fields are set before loadBackground runs, because Glide loads are made with
     * hostContext.
     */
    public Context hostContext;
    public FragmentActivity hostActivity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, using the fragment's own context rather than the supplied
        // inflater; the framework attaches the returned root.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_note, null, false);
        // id always holds the view about to be looked up, so the first lookup that returns null
        // falls through to the throw with that id; a layout lacking recyclerview, for example,
        // reports recyclerview.
        int id = R.id.bg_image;
        ImageView bgImage = (ImageView) ViewFinder.findChildViewById(view, R.id.bg_image);
        if (bgImage != null) {
            id = R.id.empty_View;
            LinearLayout emptyView = (LinearLayout) ViewFinder.findChildViewById(view, R.id.empty_View);
            if (emptyView != null) {
                id = R.id.layout_set_topbar;
                View topBar = ViewFinder.findChildViewById(view, R.id.layout_set_topbar);
                if (topBar != null) {
                    TitleLayoutBinding titleBinding = TitleLayoutBinding.bind(topBar);
                    id = R.id.recyclerview;
                    SwipeRecyclerView recyclerView = (SwipeRecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerview);
                    if (recyclerView != null) {
                        id = R.id.status_bar;
                        View statusBar = ViewFinder.findChildViewById(view, R.id.status_bar);
                        if (statusBar != null) {
                            this.binding = new ContentBinding((RelativeLayout) view, bgImage, emptyView, titleBinding,
                                    recyclerView, statusBar, 1);
                            this.hostActivity = this.getActivity();
                            this.hostContext = this.getContext();
                            // Must exist before NoteAdapter is created below, since the adapter
                            // keeps this same list object.
                            this.notes = new ArrayList<>();
                            // Registered here and unregistered in onDestroyView, so a view made
                            // again registers once; the fragment must stay subscribed for the
                            // reload and background events handled in onMessageEvent.
                            EventBus.getDefault().register(this);

                            // The view bound as footerView gets full width and the status bar
                            // height reported by ImmersionBar.
                            this.binding.footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this.getActivity())));
                            ((TextView) ((TitleLayoutBinding) binding.contentBinding).titleView).setText(R.string.tab_note_title);
                            ((TextView) ((TitleLayoutBinding) binding.contentBinding).titleView).setOnClickListener(new TitleClickListener());
                            ((ImageView) ((TitleLayoutBinding) binding.contentBinding).addView).setVisibility(View.VISIBLE);
                            ((ImageView) ((TitleLayoutBinding) binding.contentBinding).addView).setOnClickListener(new MultiClickListener(this, 3));
                            ((SwipeRecyclerView) binding.listView).setSwipeMenuCreator(swipeMenuCreator);
                            ((SwipeRecyclerView) binding.listView).setOnItemMenuClickListener(menuClickListener);
                            this.noteAdapter = new NoteAdapter(hostActivity, notes);
                            LinearLayoutManager layout = new LinearLayoutManager(getContext());
                            ((SwipeRecyclerView) binding.listView).setLayoutManager(layout);
                            ((SwipeRecyclerView) binding.listView).setAdapter(this.noteAdapter);
                            ((SwipeRecyclerView) binding.listView).setItemAnimator(new DefaultItemAnimator());
                            // Both loads come after the adapter is attached, since the query
                            // callbacks reach noteAdapter through this fragment.
                            this.loadBackground();
                            this.loadNotes();
                            return this.binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void loadNotes() {
        AppDatabase.getInstance().getNoteDao().getAll()
                .subscribe(new NoteListCallback(this));

        // A separate query: NoteImagesCallback replaces the adapter's images with the whole list
        // and redraws every row, so all rows take their thumbnails from this one list.
        AppDatabase.getInstance().getAttachmentDao().getAll()
                .subscribe(new NoteImagesCallback(this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so no events reach the fragment while it
        // has no view.
        EventBus.getDefault().unregister(this);
    }

    public final void loadBackground() {
        // The stored value is either a built-in drawable name or a file path; with nothing stored,
        // the first entry of Defaults.NOTE_BACKGROUNDS is used.
        String path = AppPreferences.getInstance().preferences.getString("set_note_list_bg", Defaults.NOTE_BACKGROUNDS[0]);
        RequestBuilder<Drawable> request;
        // Names with this prefix are resolved to a drawable id through LocaleUtils.getDrawableId;
        // anything else is read as a file path.
        if (path.startsWith("count_down_app_bg_")) {
            int id = LocaleUtils.getDrawableId(this.hostContext, path);
            request = Glide.with(this.hostContext).load(id).placeholder(id);
        } else {
            final Bitmap bitmap = BitmapUtils.fromFile(new File(path));
            // A file that cannot be decoded gives null, and the method returns, leaving whatever
            // the image view already shows.
            if (bitmap == null) {
                return;
            }

            final Drawable drawable = BitmapUtils.toDrawable(bitmap);

            RequestBuilder<Drawable> builder = Glide.with(this.hostContext).load(drawable);
            // Setting the same drawable as placeholder makes the picture appear while Glide is
            // still loading it.
            request = builder.placeholder(drawable);
        }
        request.dontAnimate().into(this.binding.imageView);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread, so the reloads may touch views
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.type) {
            default:
                break;

            // All three types rerun both queries; the note id carried by 1003 is not read here.
            case 1001:
            case 1002:
            case 1003:
                this.loadNotes();
                break;

            case 1005:
                // The value must be a String path; any other type fails the cast with
                // ClassCastException.
                String path = (String) event.value;
                // apply changes the in-memory preferences at once and writes to disk later, so
                // loadBackground on the next line already reads the new path.
                AppPreferences.getInstance().preferences.edit().putString("set_note_list_bg", path).apply();
                this.loadBackground();
                break;
        }

    }

    /**
     * Field initializers run during construction, so both list listeners exist before onCreateView
     * installs them.
     */
    public NoteSwipeMenuCreator swipeMenuCreator = new NoteSwipeMenuCreator(this);
    public NoteSwipeMenuClickListener menuClickListener = new NoteSwipeMenuClickListener(this, 6);

    /**
     * One view type only; rows come from notes and thumbnails from images, matched by note id.
     */
    public static final class NoteAdapter extends RecyclerView.Adapter {
        public final Activity activity;
        public final List<Note> notes;

        /**
         * Starts empty, so rows bound before the attachment query returns show no thumbnail strip.
         */
        public List<NoteImage> images = new ArrayList<>();
        /**
         * Gap in pixels between thumbnails, read once from note_image_list_space and given to
         * SpacingDecoration.
         */
        public final int imageSpace;

        @Override
        public final int getItemCount() {
            return this.notes.size();
        }

        @Override
        public final int getItemViewType(final int position) {
            return DEFAULT_INDEX;
        }

        public NoteAdapter(Activity activity, List<Note> notes) {
            this.activity = activity;
            this.notes = notes;
            this.imageSpace = activity.getResources().getDimensionPixelSize(R.dimen.note_image_list_space);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_list, null, false);
            int id = R.id.basic_info_text;
            TextView infoView = (TextView) ViewFinder.findChildViewById(view, R.id.basic_info_text);
            if (infoView != null) {
                id = R.id.image_recycler;
                RecyclerView imageRecycler = (RecyclerView) ViewFinder.findChildViewById(view, R.id.image_recycler);
                if (imageRecycler != null) {
                    id = R.id.note_content;
                    TextView contentView = (TextView) ViewFinder.findChildViewById(view, R.id.note_content);
                    if (contentView != null) {
                        id = R.id.note_title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.note_title);
                        if (titleView != null) {
                            // As used in onBindViewHolder, titleImageView shows the title,
                            // titleView the content, addView is the thumbnail RecyclerView and
                            // rootView the info line.
                            TitleLayoutBinding binding = new TitleLayoutBinding((LinearLayout) view, infoView,
                                    imageRecycler, contentView, titleView, 1);
                            return new NoteViewHolder(binding);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
            NoteViewHolder holder = (NoteViewHolder) viewHolder;
            // A position past the end of notes leaves the holder's previous contents untouched.
            if (this.notes.size() > index) {

                Note note = this.notes.get(index);

                holder.binding.getTitleLayout().setOnClickListener(new ParamClickListener(this, note, 1));
                // An empty or null title hides the view, which also clears a title left by a
                // recycled holder.
                if (!TextUtils.isEmpty(note.title)) {
                    ((TextView) holder.binding.titleImageView).setVisibility(View.VISIBLE);
                    ((TextView) holder.binding.titleImageView).setText(note.title);
                } else {
                    ((TextView) holder.binding.titleImageView).setVisibility(View.GONE);
                }
                ((TextView) holder.binding.titleView).setText(note.content);


                // Collects this note's images in the order of images and stops at four, so a note
                // with six attachments shows the first four matched; without four matches the
                // whole list is scanned.
                List<NoteImage> list = new ArrayList<>();
                int noteId = note.id;
                for(NoteImage image : images){
                    if(image.noteId != noteId){
                        continue;
                    }

                    list.add(image);
                    if(list.size() >= 4){
                        break;
                    }

                }

                // Visibility is set both ways because a recycled holder may still show another
                // note's strip.
                if(list.size() > 0){
                    ((RecyclerView) holder.binding.addView).setVisibility(View.VISIBLE);

                    NoteImageAdapter adapter = new NoteImageAdapter(this.activity, list);
                    // A fresh layout manager and adapter are set on every bind, the spacing
                    // decoration only on the first; layout is suppressed so the thumbnail strip
                    // does not take touches or relayout.
                    androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this.activity);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    ((RecyclerView) holder.binding.addView).setLayoutManager(layoutManager);
                    ((RecyclerView) holder.binding.addView).setAdapter(adapter);
                    if (((RecyclerView) holder.binding.addView).getItemDecorationCount() == 0) {
                        ((RecyclerView) holder.binding.addView).addItemDecoration(new SpacingDecoration(this.imageSpace));
                    }
                    ((RecyclerView) holder.binding.addView).suppressLayout(true);

                }else{
                    ((RecyclerView) holder.binding.addView).setVisibility(View.GONE);
                }

                // createTime is read as epoch milliseconds; the line starts with the MM/dd · HH:mm
                // time and the relative text, then weather and location are appended only when
                // present, so a note with both has four parts joined by " · ".
                long ms = note.createTime;
                String relativeStr = DateFormatter.relativeText(ms);
                String timeStr = DateFormatter.getFormat("MM/dd · HH:mm").format(new Date(ms));
                String info = timeStr + " · " + relativeStr;

                String weather = note.weatherKey;
                // Weather is shown only for a non-empty key that ViewFinder.toInt does not turn
                // into 0.
                if (!TextUtils.isEmpty(weather) && ViewFinder.toInt(weather) != 0) {
                    String[] keys = App.instance.getResources().getStringArray(R.array.weather_key);
                    String[] weatherNames = App.instance.getResources().getStringArray(R.array.weather_name);
                    // weather_key and weather_name are read as parallel arrays, taking the name at
                    // the matching key's index; a key absent from weather_key adds nothing.
                    for (int i = 0; i < keys.length; i++) {
                        if (keys[i].equals(weather)) {
                            info = info + " · " + weatherNames[i];
                            break;
                        }
                    }
                }

                String location = note.locationName;
                if (!TextUtils.isEmpty(location)) {
                    info = info + " · " + location;
                }

                ((TextView) holder.binding.rootView).setText(info);


            }
        }

        public static final class NoteViewHolder extends RecyclerView.ViewHolder {
            public TitleLayoutBinding binding;

            public NoteViewHolder(TitleLayoutBinding binding) {
                super(binding.getTitleLayout());
                this.binding = binding;
            }
        }
    }

    /**
     * Serves one note's thumbnail strip from the list already filtered and capped in NoteAdapter,
     * so it does no filtering of its own.
     */
    public static final class NoteImageAdapter extends RecyclerView.Adapter {
        public final Activity activity;
        public final List<NoteImage> images;

        /**
         * Side length in pixels from note_image_list_wh; every thumbnail is made this size square.
         */
        public final int imageSize;

        @Override
        public final int getItemCount() {
            return this.images.size();
        }

        @Override
        public final int getItemViewType(final int position) {
            return DEFAULT_INDEX;
        }

        public NoteImageAdapter(final Activity activity, final List<NoteImage> images) {
            this.activity = activity;
            this.images = images;
            imageSize = activity.getResources().getDimensionPixelSize(R.dimen.note_image_list_wh);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NoteImageItemBinding binding = NoteImageItemBinding.inflate(LayoutInflater.from(parent.getContext()));

            return new NoteImageViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int index) {
            NoteImageViewHolder holder = (NoteImageViewHolder) viewHolder;
            if (this.images.size() > index) {

                NoteImage image = this.images.get(index);

                ((NoteImageItemBinding) (holder.binding)).imageView.setLayoutParams(new FrameLayout.LayoutParams(imageSize, imageSize));

                com.bumptech.glide.request.RequestOptions requestOptions = LocaleUtils.imageOptions();

                // image.uri is treated as a local file path and wrapped in a file Uri;
                // LocaleUtils.imageOptions supplies the request options.
                Glide.with(activity)
                        .load(Uri.fromFile(new File(image.uri)))

                        .apply(requestOptions)
                        .into(((NoteImageItemBinding) holder.binding).imageView);

            }
        }

        /**
         * Non-static, so each holder keeps a reference to its adapter; its item view is rootImage,
         * which requires the binding to be a NoteImageItemBinding.
         */
        public final class NoteImageViewHolder extends RecyclerView.ViewHolder {

            public RootBinding binding;

            public NoteImageViewHolder(RootBinding binding) {
                super(((NoteImageItemBinding) binding).rootImage);
                this.binding = binding;
            }
        }
    }

    /**
     * The single view type returned by both adapters' getItemViewType.
     */
    public static final int DEFAULT_INDEX = 0;

}
