/*
 * Bottom sheet for picking a background: built-in image names from Constants.backgrounds in a
 * horizontal list, plus at most one custom image file at index 0. onCreate puts the current
 * selection at the front only when it is a custom path whose file still exists, otherwise it
 * clears the selection. handleActivityResult takes the activity's results: a single photo from the
 * picker request 10101 is sent to UCrop with the screen's aspect ratio, and the crop result
 * replaces the custom slot, becomes the selection and is posted on EventBus as a MessageEvent
 * tagged with eventType. The adapter marks the selected entry and loads a built-in name as a
 * drawable resource and anything else as a file.
 */
package top.bradarix.countdown.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.Constants;

import org.greenrobot.eventbus.EventBus;

import cn.babywoniu.countdown.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.core.BottomPopupView;
import com.yalantis.ucrop.UCrop;

import app.ui.binding.CreateImageItemBinding;

import holder.MessageEvent;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.listener.ItemClickListener;
import app.ui.listener.PopupClickListener;

import logging.Logger;

import screen.ScreenUtils;

import app.worker.LocaleUtils;

public class BackGroundBottomPopup extends BottomPopupView {

    /**
     * Holds the built-in names with at most one custom path at index 0; onCreate adds at most one
     * and a crop result removes the old one before adding.
     */
    public ArrayList<String> imagePaths;
    public BackgroundAdapter imageAdapter;
    /**
     * Compared with equals in onBindViewHolder to mark the chosen tile; it is cleared when its
     * custom file no longer exists.
     */
    public String selectedImage;

    public Activity activity;
    /**
     * Passed on unchanged in the MessageEvent posted after a crop.
     */
    public int eventType;


    @Override
    public int getImplLayoutId() {
        return R.layout.main_bg_bottompopup;
    }

    @Override
    public final void onCreate() {

        // Copied into a new ArrayList because the list from Arrays.asList is fixed-size and add(0,
        // ...) below would throw on it.
        imagePaths = new ArrayList<>(Arrays.asList(Constants.backgrounds));

        Logger.debug("onCreate  mCurSelectImage = " + selectedImage);
        // Built-in backgrounds are named by prefix; anything else is a path to a custom image
        if (!selectedImage.startsWith("count_down_app_bg_")) {

            // A custom path whose file was deleted is not listed, and the selection is cleared so
            // no tile is marked for it.
            File file = new File(selectedImage);
            if (file.exists()) {
                imagePaths.add(0, selectedImage);
            } else {
                selectedImage = "";
            }
            Logger.debug("onCreate  exist = " + file.exists());
        }


        RecyclerView recyclerView = findViewById(R.id.image_select_list);
        // The adapter keeps the imagePaths reference, so later inserts and removals show after
        // notifyDataSetChanged.
        imageAdapter = new BackgroundAdapter(activity, imagePaths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());


        // The choose-image button's click goes to PopupClickListener with this popup and code 4.
        findViewById(R.id.chose_image_bg).setOnClickListener(new PopupClickListener(BackGroundBottomPopup.this, 4));
    }

    /**
     * Must get the request code, result code and data of results that reach the activity, because
     * both the picker and uCrop.start(activity) report back to the activity, not to this popup.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.info("onActivityResult");
        switch (requestCode) {
            case 10101:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // Only exactly one picked photo starts a crop; zero or several are ignored.
                    if (photos != null && photos.size() == 1) {

                        Photo photo = photos.get(0);


                        // Unique per crop, e.g. a photo named cat.jpg picked at 1700000000000 ms
                        // becomes ".../photo/1700000000000_cat.jpg" under the app's external
                        // files.
                        String destinationFileName = "";
                        destinationFileName +=
                                this.activity.getExternalFilesDir("photo").getPath()
                                        + "/"
                                        + System.currentTimeMillis()
                                        + "_"
                                        + photo.name;

                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(photo.path)), Uri.fromFile(new File(destinationFileName)));

                        DisplayMetrics displayMetrics = LocaleUtils.getDisplayMetrics();

                        // Crop frame follows the screen shape, e.g. 1080 by 2400 pixels.
                        uCrop.withAspectRatio(displayMetrics.widthPixels, displayMetrics.heightPixels);

                        UCrop.Options options = new UCrop.Options();
                        // Bottom controls are hidden, so the crop view offers no ratio or rotation
                        // widgets there.
                        options.setHideBottomControls(true);
                        options.setStatusBarColor(this.activity.getColor(R.color.ucrop_status_color));
                        uCrop.withOptions(options);
                        // Started from the activity, so the crop result comes back as
                        // UCrop.REQUEST_CROP to whatever passes results into this method.
                        uCrop.start(this.activity);
                    }
                }
                break;


            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = UCrop.getOutput(data);

                    // A previous custom image in slot 0 is replaced; the built-in entries all
                    // stay.
                    if (!imagePaths.get(0).startsWith("count_down_app_bg_")) {
                        imagePaths.remove(0);
                    }
                    // The new file always goes to index 0 and becomes the selected tile after
                    // notifyDataSetChanged.
                    imagePaths.add(0, resultUri.getPath());
                    selectedImage = resultUri.getPath();
                    imageAdapter.notifyDataSetChanged();

                    MessageEvent messageEvent = new MessageEvent();
                    // Carries the event type given at construction so the receiver knows which item the
                    // background belongs to.
                    messageEvent.type = eventType;
                    // The receiver gets the cropped file's path, not a built-in name.
                    messageEvent.value = resultUri.getPath();
                    EventBus.getDefault().post(messageEvent);
                }

                break;
        }
    }

    /**
     * selectImageFullPath must be non-null: onCreate() calls startsWith on it.
     */
    public BackGroundBottomPopup(Activity activity, String selectImageFullPath, int eventType) {
        super(activity);

        this.activity = activity;
        selectedImage = selectImageFullPath;
        this.eventType = eventType;
    }

    @Override
    public int getMaxHeight() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        // Same half-screen cap as the other bottom popups: a 2000 px screen gives 1000 px.
        return (int) (screenHeight * 0.5F);
    }


    public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<String> items;
        public Context context;


        public BackgroundAdapter(Context context, List<String> list) {
            this.context = context;
            items = list;
        }

        /**
         * Lets click listeners given only the adapter reach the popup's selection and paths.
         */
        public final BackGroundBottomPopup getPopup() {
            return BackGroundBottomPopup.this;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CreateImageItemBinding binding = CreateImageItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new BackgroundViewHolder(binding);

        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BackgroundViewHolder imageViewHolder = (BackgroundViewHolder) holder;
            // A position past the end of the list leaves the holder unbound instead of throwing.
            if (items.size() <= position) {
                return;
            }
            final String image = items.get(position);
            // The mark icon is set on every bind, so a recycled holder never keeps a mark from its
            // previous entry.
            if (selectedImage.equals(image)) {
                ((ImageView) imageViewHolder.binding.imageSelect).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) imageViewHolder.binding.imageSelect).setVisibility(View.GONE);
            }

            ((ImageView) imageViewHolder.binding.imageBackground).setBackground(null);
            ((ImageView) imageViewHolder.binding.imageBackground).setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestBuilder<Drawable> glideRequest = null;

            RequestOptions options = LocaleUtils.getImageOptions();

            // Built-in entries are resolved from their name to a drawable id before loading.
            if (image.startsWith("count_down_app_bg_")) {

                int resId = LocaleUtils.getDrawableId(context, image);
                // A 0 id skips loading for that tile.
                if (resId != 0) {
                    glideRequest = Glide.with(context)
                            .load(resId);

                    glideRequest.apply(options).into((ImageView) imageViewHolder.binding.imageBackground);
                }
            } else {
                // Any entry without the prefix is loaded from local storage as a file Uri.
                glideRequest = Glide.with(context)
                        .load(Uri.fromFile(new File(image)));

                glideRequest.apply(options).into((ImageView) imageViewHolder.binding.imageBackground);

            }
            ((LinearLayout) imageViewHolder.binding.rootView).setOnClickListener(new ItemClickListener(this, position, 1));
        }

        public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
            public CreateImageItemBinding binding;

            public BackgroundViewHolder(CreateImageItemBinding view) {
                // The binding's rootView is the holder's item view and the click target set in
                // onBindViewHolder.
                super((LinearLayout) view.rootView);
                binding = view;
            }
        }

    }
}
