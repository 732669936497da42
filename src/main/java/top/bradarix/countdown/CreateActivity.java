/*
 * Screen for creating a countdown or, when the "create_select" extra is 257, editing a stored one
 * loaded by its id. onCreate wires a hand-built view binding, calls init for the intent extras,
 * then fills the time, category, background and colour pickers from either the stored row or
 * defaults. The fields hold the form state (times and their formatted text, category, background
 * path, colour, reminder index) that the adapters, time setters and save path read and write.
 * validateAndSave checks the inputs and calendar permission, and it is re-run from the permission
 * result. saveEvent builds a CountDown, hands it to CalendarSaveCallback on the io scheduler, then
 * posts a MessageEvent and finishes. A background image is picked with request 100, cropped with
 * UCrop and put in front of the built-in backgrounds.
 */
package top.bradarix.countdown;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import app.ui.binding.CreateColorItemBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.listener.CreateTimeClickListener;
import app.ui.listener.CreateClickListener;
import app.ui.listener.CalendarSaveCallback;
import app.ui.listener.SelectItemClickListener;
import app.ui.listener.ParamClickListener;
import app.ui.listener.DialogConfirmListener;
import app.ui.listener.ItemClickListener;
import app.ui.listener.AppUtils;

import databinding.CreateBinding;
import app.ui.binding.CreateImageItemBinding;
import app.ui.binding.TitleBarBinding;

import countdown.Category;
import countdown.CountDown;

import holder.MessageEvent;

import rx.Observer;
import reactive.ValueObserver;
import rx.disposables.Disposable;
import app.observable.CallableObservable;
import schedulers.Schedulers;
import app.scheduling.MainScheduler;

import views.ViewFinder;
import display.DensityUtils;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import config.Constants;

import org.greenrobot.eventbus.ThreadMode;

import app.worker.LocaleUtils;

import top.bradarix.countdown.db.AppDatabase;

public class CreateActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TYPE;
    /**
     * 257 selects the edit path, which loads editCountDown; any other value, including the default
     * 256, creates a new item.
     */
    public int createMode;
    public CreateActivity.ColorAdapter colorAdapter;
    /**
     * Built-in background names, plus at most one custom file path kept at index 0; the list must
     * stay growable because onCreate and onActivityResult add and remove at index 0.
     */
    public ArrayList<String> imagePaths;
    public BackgroundAdapter backgroundAdapter;
    /**
     * Set only in edit mode; it stays null when creating, so every read of it is guarded by
     * createMode == 257.
     */
    public CountDown editCountDown;
    public long startTime;
    public long endTime;
    public int calendarType = 0;
    public int endCalendarType = 0;
    /**
     * Text produced by updateStartTimeText; saveEvent parses this text back, so the saved start
     * time is only as precise as the format chosen by calendarType.
     */
    public String startTimeFormat;
    public String endTimeFormat;
    public int createType;
    public long[] eventTimes = {0L, 0L};
    public int categoryId;
    /**
     * Either a built-in name starting with count_down_app_bg_, resolved to a drawable id, or a
     * file path loaded through a file Uri.
     */
    public String backgroundPath = Constants.backgrounds[0];
    /**
     * A resolved colour int, not a resource id; ColorAdapter resolves each resource with getColor
     * before comparing against it.
     */
    public int selectedColor;
    public boolean lunar;
    /**
     * Index into both R.array.calendar (labels) and R.array.calendar_value (offsets); 0 skips the
     * reminder and permission checks in validateAndSave.
     */
    public int calendarIndex;
    public CreateBinding binding;
    public List<Category> categories;
    /**
     * Set just before the async save and cleared only in onError, so a second tap during a save,
     * or after a successful one, is ignored.
     */
    public boolean isSaving;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Must run before the rest of onCreate: it registers with EventBus, which onDestroy undoes,
     * and sets createMode, createType and editCountDown.
     */
    public final void init() {
        EventBus.getDefault().register(this);

        binding.statusBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)));
        createMode = getIntent().getIntExtra("create_select", 256);
        createType = getIntent().getIntExtra("create_type", 0);
        if (createMode == 257) {
            int editId = getIntent().getIntExtra("create_edit_id", -1);
            if (editId == -1) {
                Logger.error("CONST_EDIT_TYPE fail editId = -1");
                // finish() does not stop onCreate, which returns after init() when finishing.
                finish();
            } else {
                // In edit mode createType is then taken from the stored row, overriding any
                // "create_type" extra.
                editCountDown = AppDatabase.getInstance().getCountDownDao().findById(editId);
                if (null == editCountDown) {
                    Logger.error("CONST_EDIT_TYPE fail mEditCount = null");
                    finish();
                } else {
                    createType = editCountDown.type;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Shows each entry of paths, which is the same list object as imagePaths, so changes made in
     * onActivityResult appear after notifyDataSetChanged; the entry equal to backgroundPath gets
     * the check mark.
     */
    public final class BackgroundAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<String> paths;

        public BackgroundAdapter(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
            public CreateImageItemBinding binding;

            public BackgroundViewHolder(CreateImageItemBinding itemView) {
                super((LinearLayout) itemView.root);
                binding = itemView;
            }
        }

        @Override
        public final int getItemCount() {
            return paths.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent; the item's own layout params are left to the
            // RecyclerView.
            CreateImageItemBinding itemBinding =
                    CreateImageItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new BackgroundViewHolder(itemBinding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
            // Skips binding when the position is past the list end, leaving the recycled view as
            // it was.
            if (paths.size() > position) {
                String path = paths.get(position);
                ((ImageView) holder.binding.checkMark).setVisibility(backgroundPath.equals(path) ?
                        ImageView.VISIBLE : ImageView.GONE);
                ((ImageView) holder.binding.image).setBackground(null);
                ((ImageView) holder.binding.image).setScaleType(ImageView.ScaleType.CENTER_CROP);

                RequestOptions options = LocaleUtils.getImageOptions();
                // Built-in names resolve to a drawable id; an id of 0 means no such drawable, and
                // the cell is left without an image.
                if (path.startsWith("count_down_app_bg_")) {
                    int drawableId = LocaleUtils.getDrawableId(context, path);
                    if (drawableId != 0) {
                        Glide.with(context)
                                .load(drawableId)
                                .apply(options)
                                .into((ImageView) holder.binding.image);
                    }
                } else {
                    // Any other entry is treated as a file path, such as a cropped image or the
                    // edited item's own background.
                    Glide.with(context)
                            .load(Uri.fromFile(new File(path)))
                            .apply(options)
                            .into((ImageView) holder.binding.image);
                }

                ((LinearLayout) holder.binding.root).setOnClickListener(new SelectItemClickListener(this, position));
            }
        }
    }

    // Throws the same error as generated view binding when a required view is missing
    private static View requireChild(View root, int id) {
        // Generated bindings would look up each required view the same way.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initWindow();
        View view = getLayoutInflater().inflate(R.layout.activity_create, null, false);
        requireChild(view, R.id.calendar_caption);
        TextView calendarText = (TextView) requireChild(view, R.id.calendar_text);
        ImageView choseImageBg = (ImageView) requireChild(view, R.id.chose_image_bg);
        RecyclerView colorSelectList = (RecyclerView) requireChild(view, R.id.color_select_list);
        ImageView createImgTop = (ImageView) requireChild(view, R.id.create_img_top);
        AppCompatEditText edittextCaption = (AppCompatEditText) requireChild(view, R.id.edittext_caption);
        TextView edittextCaptionTip = (TextView) requireChild(view, R.id.edittext_caption_tip);
        AppCompatEditText edittextRemark = (AppCompatEditText) requireChild(view, R.id.edittext_remark);
        TextView edittextRemarkTip = (TextView) requireChild(view, R.id.edittext_remark_tip);
        RecyclerView imageSelectList = (RecyclerView) requireChild(view, R.id.image_select_list);
        TitleBarBinding layoutTopbar = TitleBarBinding.bind(requireChild(view, R.id.layout_topbar));
        requireChild(view, R.id.set_background_layout);
        RelativeLayout setCalendarLayout = (RelativeLayout) requireChild(view, R.id.set_calendar_layout);
        RelativeLayout setCategoryLayout = (RelativeLayout) requireChild(view, R.id.set_category_layout);
        TextView setCategoryText = (TextView) requireChild(view, R.id.set_category_text);
        requireChild(view, R.id.set_font_color_layout);
        TextView setTimeCaption = (TextView) requireChild(view, R.id.set_time_caption);
        requireChild(view, R.id.set_time_end_caption);
        RelativeLayout setTimeEndLayout = (RelativeLayout) requireChild(view, R.id.set_time_end_layout);
        TextView setTimeEndText = (TextView) requireChild(view, R.id.set_time_end_text);
        RelativeLayout setTimeLayout = (RelativeLayout) requireChild(view, R.id.set_time_layout);
        TextView setTimeText = (TextView) requireChild(view, R.id.set_time_text);
        View statusBar = requireChild(view, R.id.status_bar);
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) view;
        binding = new CreateBinding(root, calendarText, choseImageBg, colorSelectList,
                createImgTop, edittextCaption, edittextCaptionTip, edittextRemark, edittextRemarkTip,
                imageSelectList, layoutTopbar, setCalendarLayout, setCategoryLayout, setCategoryText,
                setTimeCaption, setTimeEndLayout, setTimeEndText, setTimeLayout, setTimeText, statusBar);
        setContentView(root);
        // init() must run before the code below, which reads createMode, createType and, in edit
        // mode, editCountDown; an edit with no stored row has finished and goes no further.
        init();
        if (isFinishing()) {
            return;
        }

        ((ImageView) binding.layoutTopbar.backView).setOnClickListener(new CreateClickListener(this, 2));
        ((ImageView) binding.layoutTopbar.rightIconOne).setImageResource(R.drawable.ic_complete);
        ((ImageView) binding.layoutTopbar.rightIconOne).setOnClickListener(new CreateTimeClickListener(this, 1));

        // Set Time
        if (createMode == 257) {
            // Edit mode restores the stored times, calendar types and lunar flag; for a new item
            // endCalendarType stays 0 and lunar stays false.
            startTime = editCountDown.startTime;
            endTime = editCountDown.endTime;
            calendarType = editCountDown.timeUnit;
            endCalendarType = editCountDown.endTimeUnit;
            lunar = editCountDown.lunar;
        } else {
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
            calendarType = 0;
        }
        // This also sets startTimeFormat, which saveEvent parses, so it has to run even before the
        // user picks a time.
        updateStartTimeText(startTime, lunar);
        binding.setTimeLayout.setOnClickListener(new CreateTimeClickListener(this, 0));
        if (createType == 4) {
            binding.setTimeCaption.setText(R.string.create_set_start_time);
            // endTimeFormat is set only here and in later end-time updates, and saveEvent reads it
            // only when createType is 4, the same case that shows the end-time row.
            updateEndTimeText(endTime);
            binding.setTimeEndLayout.setVisibility(View.VISIBLE);
            binding.setTimeEndLayout.setOnClickListener(new CreateClickListener(this, 0));
        }
        // Category
        loadCategories();

        binding.choseImageBg.setOnClickListener(new CreateClickListener(this, 1));
        // Background Image
        imagePaths = new ArrayList<>(Arrays.asList(Constants.backgrounds));
        if (createMode == 257) {
            // A stored background that is not built in is inserted first, so it is listed and
            // shows as checked; both branches select the stored path.
            if (imagePaths.contains(editCountDown.background)) {
                backgroundPath = editCountDown.background;
            } else {
                backgroundPath = editCountDown.background;
                imagePaths.add(0, backgroundPath);
            }
        }
        backgroundAdapter = new BackgroundAdapter(this, imagePaths);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.imageSelectList.setLayoutManager(layoutManager);
        binding.imageSelectList.setAdapter(backgroundAdapter);
        binding.imageSelectList.setItemAnimator(new DefaultItemAnimator());
        loadBackgroundImage();
        // Text Color
        selectedColor = createMode == 257 ? editCountDown.color : context.getResources().getColor(
                Constants.colors[0]);
        colorAdapter = new CreateActivity.ColorAdapter(this, Constants.colors);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.colorSelectList.setLayoutManager(linearLayoutManager);
        binding.colorSelectList.setAdapter(colorAdapter);
        binding.colorSelectList.setItemAnimator(new DefaultItemAnimator());
        updateCaptionHints();

        // A new item starts at index 0, so it has no reminder check until a value is picked.
        calendarIndex = createMode == 257 ? editCountDown.remind : 0;

        List<String> params = Arrays.asList(App.context.getResources().getStringArray(R.array.calendar));
        // A stored index beyond the label array leaves the layout's default label in place.
        if (calendarIndex < params.size()) {
            binding.calendarText.setText(params.get(calendarIndex));
        }
        binding.setCalendarLayout.setOnClickListener(new ParamClickListener(this, params, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 4) {
            loadCategories();
        }
    }

    /**
     * Checks run in this order and each failure shows a toast and stops: an empty caption, a start
     * time of 0 or less, and, for createType 4, an end time that is not strictly after the start.
     */
    public final void validateAndSave() {
        if (isSaving) {
            Logger.error("click more");
            return;
        }

        String caption = binding.edittextCaption.getText().toString();
        if (TextUtils.isEmpty(caption)) {
            ToastUtils.showShort(getString(R.string.create_input_caption_tip));
            return;
        }

        if (startTime <= 0) {
            ToastUtils.showShort(getString(R.string.create_input_time));
            return;
        }

        // For example, start at 10:00 and end at 09:00 fails here, while equal times fail on the
        // next check with a different message.
        if (createType == 4 && startTime > endTime) {
            ToastUtils.showShort(getString(R.string.create_set_start_end_tip));
            return;
        }

        if (createType == 4 && startTime == endTime) {
            ToastUtils.showShort(getString(R.string.create_set_start_end_equal));
            return;
        }

        // The start time is reparsed from its formatted text, so it matches what saveEvent will
        // store.
        long userTime = AppUtils.parseDate(startTimeFormat, LocaleUtils.getDateFormat(context, calendarType));

        // Check overtime
        if (calendarIndex > 0) {
            boolean hasPermission = false;
            if (createType != 2 && createType != 3) {
                boolean shouldRequest = false;
                try {
                    // A RuntimeException from the check is only printed; hasPermission then stays
                    // false and the method returns without saving.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                            == PackageManager.PERMISSION_GRANTED) {
                        hasPermission = true;
                    } else {
                        shouldRequest = true;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (shouldRequest) {
                    // Request code 101 is matched in onRequestPermissionsResult, which re-runs
                    // this method once the user answers.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 101);
                }
                // Without permission the save does not happen now; it can only resume from the
                // permission callback.
                if (!hasPermission) return;

                if (createMode == 257) {
                    // When editing, the check runs only if the reminder choice changed; an
                    // unchanged reminder is saved even if its moment has passed.
                    if (calendarIndex != editCountDown.remind &&
                            userTime - App.context.getResources().getIntArray(R.array.calendar_value)[calendarIndex] < System.currentTimeMillis()) {
                        showOvertimeDialog();
                        return;
                    }
                } else {
                    // The offset from calendar_value is taken from the start time as milliseconds;
                    // for example, a start one hour from now with a two-hour offset lands in the
                    // past, so the overtime dialog shows instead of saving.
                    if (userTime - App.context.getResources().getIntArray(R.array.calendar_value)[calendarIndex] < System.currentTimeMillis()) {
                        showOvertimeDialog();
                        return;
                    }
                }
            }
        }
        saveEvent();
    }

    /**
     * Builds a new CountDown from the form fields; in edit mode it keeps the stored id, type and
     * sort so the stored row keeps its identity and order.
     */
    public final void saveEvent() {
        long userTime = AppUtils.parseDate(startTimeFormat, LocaleUtils.getDateFormat(context, calendarType));
        CountDown newItem;
        if (createMode == 257) {
            newItem = new CountDown();
            newItem.id = editCountDown.id;
            newItem.type = editCountDown.type;
            newItem.sort = editCountDown.sort;
        } else {
            newItem = new CountDown();
            newItem.type = createType;
        }
        newItem.caption = binding.edittextCaption.getText().toString();
        newItem.startTime = userTime;
        newItem.lunar = lunar;
        newItem.timeUnit = calendarType;
        newItem.categoryId = categoryId;
        newItem.background = backgroundPath;
        newItem.color = selectedColor;
        newItem.remarks = binding.edittextRemark.getText().toString();
        // End fields are filled only for createType 4; other types keep the CountDown defaults.
        if (createType == 4) {
            newItem.endTimeUnit = endCalendarType;
            newItem.endTime = AppUtils.parseDate(endTimeFormat, LocaleUtils.getDateFormat(context, endCalendarType));
        }
        newItem.remind = calendarIndex;

        // Async Save
        isSaving = true;
        // CalendarSaveCallback receives the parsed start time and the new item and runs on the io
        // scheduler; the callbacks below run on the main thread.
        new CallableObservable<>(new CalendarSaveCallback(this, userTime, newItem))
                .subscribeOn(Schedulers.io)
                .observeOn(MainScheduler.getMainScheduler())
                .subscribe(new Observer() {
                    @Override
                    public final void onComplete() {
                        // Edit saves post type 6 with the item id and new saves post type 2, and
                        // then the screen finishes.
                        MessageEvent event = new MessageEvent();
                        if (createMode == 257) {
                            event.type = 6;
                            event.value = newItem.id;
                        } else {
                            event.type = 2;
                        }
                        EventBus.getDefault().post(event);
                        Logger.debug("成功插入数据");
                        finish();
                    }

                    @Override
                    public final void onNext(Object object) {
                    }

                    @Override
                    public final void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        Logger.debug("插入数据失败 %s = " + e.getMessage());
                        isSaving = false;
                    }
                });
    }

    /**
     * Shows a dialog with the calendar_overtime text, submit and cancel buttons, and a
     * DialogConfirmListener built with mode 0.
     */
    public final void showOvertimeDialog() {
        DialogConfirmListener dia = new DialogConfirmListener(this, 0);
        showDialog(context, R.string.calendar_overtime,
                R.string.submit, R.string.cancel, dia);
    }


    /**
     * In edit mode the stored caption and remarks are filled in; the caption hint names the type
     * only when it indexes Constants.typeTitles (type below 5).
     */
    public final void updateCaptionHints() {
        if (createMode == 257) {
            binding.edittextCaption.setText(editCountDown.caption);
            binding.edittextRemark.setText(editCountDown.remarks);
            if (editCountDown.type < 5) {
                String type = getString(Constants.typeTitles[editCountDown.type]);
                binding.edittextCaption.setHint(getString(R.string.create_caption_hint_common, type));
            }
        } else {
            // A new item's createType of 5 or more is reset to 0, and that reset type is the one
            // saveEvent later stores.
            if (createType >= 5) {
                createType = 0;
                Logger.debug("type over length");
            }
            String type = getString(Constants.typeTitles[createType]);
            binding.edittextCaption.setHint(getString(R.string.create_caption_hint_common, type));
        }
        // Colours are applied after the text is set.
        applyTextColor();
    }

    // The inputs, their hints, tips and frames take the selected colour.
    public final void applyTextColor() {
        binding.edittextCaption.setHintTextColor(colorWithAlpha(selectedColor));
        binding.edittextRemark.setHintTextColor(colorWithAlpha(selectedColor));
        binding.edittextCaption.setTextColor(selectedColor);
        binding.edittextCaptionTip.setTextColor(selectedColor);
        binding.edittextRemarkTip.setTextColor(selectedColor);
        binding.edittextRemark.setTextColor(selectedColor);
        applyStrokeColor(binding.edittextCaption);
        applyStrokeColor(binding.edittextRemark);
    }

    /**
     * Keeps the RGB bits and sets alpha to 140 (255 × 0.55 rounded down); for example, 0xFF2196F3
     * becomes 0x8C2196F3, so hints show at about 55 % opacity.
     */
    public static int colorWithAlpha(int color) {
        return (Math.min(255, Math.max(0, (int) (255 * 0.55))) << 24) | (color & 0xFFFFFF);
    }

    /**
     * Expects the input's background to be a LayerDrawable whose first layer is a
     * GradientDrawable, or the casts throw; that layer gets a 1 dp stroke in the selected colour.
     */
    public final void applyStrokeColor(AppCompatEditText editText) {
        LayerDrawable ld = (LayerDrawable) editText.getBackground();
        ((GradientDrawable) (ld.getDrawable(0))).setStroke(
                DensityUtils.dp2px(1.0F), selectedColor);
    }

    /**
     * On success, edit mode keeps the stored category id and labels the matching category; create
     * mode takes the first category's id and name.
     */
    public final void loadCategories() {
        AppDatabase.getInstance().getCategoryDao().getAll().subscribe(
                new ValueObserver() {
                    @Override
                    public final void onSuccess(Object result) {
                        List<Category> values = (List<Category>) result;
                        categories = values;
                        if (createMode == 257) {
                            categoryId = editCountDown.categoryId;
                            for (Category category : values) {
                                if (categoryId == category.id) {
                                    binding.setCategoryText.setText(category.name);
                                }
                            }
                        } else {
                            categoryId = values.get(0).id;
                            binding.setCategoryText.setText(categories.get(0).name);
                        }
                    }

                    @Override
                    public final void onComplete() {
                    }

                    @Override
                    public final void onError(@NonNull Throwable e) {
                        Logger.error("onError:" + e.getMessage());
                    }
                });
        // The category row's click handler is attached right after subscribing, whatever the
        // query's result.
        binding.setCategoryLayout.setOnClickListener(new CreateClickListener(this, 3));
    }

    /**
     * For a built-in background the "_top" variant is tried first and the plain drawable is the
     * fallback; a file path loads directly into the top image.
     */
    public final void loadBackgroundImage() {
        RequestBuilder<Drawable> builder;
        if (backgroundPath.startsWith("count_down_app_bg_")) {
            int drawableId = LocaleUtils.getDrawableId(context, backgroundPath + "_top");
            if (drawableId == 0) {
                drawableId = LocaleUtils.getDrawableId(context, backgroundPath);
            }
            builder = Glide.with(context).load(drawableId);
        } else {
            builder = Glide.with(context).load(Uri.fromFile(new File(backgroundPath)));
        }
        builder.into(binding.createImgTop);
    }

    /**
     * colors holds colour resource ids; each cell is resolved with getColor for drawing and for
     * comparison with selectedColor.
     */
    public final class ColorAdapter extends RecyclerView.Adapter {
        public Context context;
        public int[] colors;

        public ColorAdapter(Context context, int[] colors) {
            this.context = context;
            this.colors = colors;
        }

        @Override
        public final int getItemCount() {
            return colors.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_create_color_list, null, false);
            View colorBg = requireChild(view, R.id.color_bg);
            ImageView colorSelect = (ImageView) requireChild(view, R.id.color_select);
            CreateColorItemBinding itemBinding = new CreateColorItemBinding((LinearLayout) view, colorBg, colorSelect);
            return new ColorViewHolder(itemBinding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ColorViewHolder holder = (ColorViewHolder) viewHolder;
            if (colors.length > position) {
                int color = colors[position];
                // White uses the shape_create_color2 background as it is; every other colour tints
                // the shape_create_color GradientDrawable with its value.
                if (context.getColor(color) == Color.WHITE) {
                    ((View) holder.binding.colorBackground).setBackgroundResource(R.drawable.shape_create_color2);
                } else {
                    ((View) holder.binding.colorBackground).setBackgroundResource(R.drawable.shape_create_color);
                    GradientDrawable drawable = (GradientDrawable) (((View) holder.binding.colorBackground).getBackground());
                    drawable.setColor(context.getColor(color));
                }

                // The check mark shows on each cell whose resolved colour equals selectedColor.
                if (selectedColor == context.getColor(color)) {
                    ((ImageView) holder.binding.colorSelect).setVisibility(ImageView.VISIBLE);
                } else {
                    ((ImageView) holder.binding.colorSelect).setVisibility(ImageView.GONE);
                }
                ((LinearLayout) holder.binding.rootView).setOnClickListener(new ItemClickListener(this, position, 0));
            }
        }


        public final class ColorViewHolder extends RecyclerView.ViewHolder {
            public CreateColorItemBinding binding;

            public ColorViewHolder(CreateColorItemBinding viewBinding) {
                super((LinearLayout) viewBinding.rootView);
                binding = viewBinding;
            }
        }

    }

    /**
     * startTimeFormat is always the formatted solar date for calendarType; when lunar is set, only
     * the label shows lunar text, and that label is not what saveEvent parses.
     */
    public final void updateStartTimeText(long startTime, boolean lunar) {
        startTimeFormat = AppUtils.formatDate(startTime, LocaleUtils.getDateFormat(context, calendarType));
        if (lunar) {
            binding.setTimeText.setText(LocaleUtils.formatLunar(startTime, calendarType));
        } else {
            binding.setTimeText.setText(startTimeFormat);
        }
    }

    public final void updateEndTimeText(long endTime) {
        // endTimeFormat follows endCalendarType, which saveEvent also uses to parse it back.
        endTimeFormat = AppUtils.formatDate(endTime, LocaleUtils.getDateFormat(context, endCalendarType));
        binding.setTimeEndText.setText(endTimeFormat);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only a result with exactly one photo starts a crop; anything else is ignored.
            if (resultPhotos != null && 1 == resultPhotos.size()) {
                Photo photo = resultPhotos.get(0);
                String destinationFileName =
                        getExternalFilesDir("photo").getPath() + "/" + System.currentTimeMillis() + "_" + photo.name;
                UCrop ucrop = UCrop.of(Uri.fromFile(new File(photo.path)),
                        Uri.fromFile(new File(destinationFileName)));
                DisplayMetrics dm = LocaleUtils.getDisplayMetrics();
                // The crop uses the screen's aspect ratio, so the result fits the full display.
                ucrop.withAspectRatio(dm.widthPixels, dm.heightPixels);
                UCrop.Options options = new UCrop.Options();
                options.setHideBottomControls(true);
                options.setStatusBarColor(getColor(R.color.ucrop_status_color));
                ucrop.withOptions(options);
                ucrop.start(this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Uri output = UCrop.getOutput(data);
            // The cropped file's path becomes the selected background and is listed first.
            backgroundPath = output.getPath();
            // A custom image in slot 0 (an earlier crop or the edited item's own) is replaced;
            // the built-in backgrounds all stay.
            if (!imagePaths.get(0).startsWith("count_down_app_bg_")) {
                imagePaths.remove(0);
            }
            imagePaths.add(0, output.getPath());
            // Rebinding all items moves the check mark to the new path; loadBackgroundImage
            // refreshes the top preview.
            backgroundAdapter.notifyDataSetChanged();
            loadBackgroundImage();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == 101) {
            if (grantResults.length <= 0
            || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 引导开启日历权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
                    DialogConfirmListener dia = new DialogConfirmListener(this, 1);
                    showDialog(context, R.string.permission_need_calendar,
                            R.string.submit,
                            -1, dia);
                    return;
                }
                // Otherwise the reminder is dropped, so the retried validateAndSave skips the
                // calendar check and saves without a reminder.
                calendarIndex = 0;
            }
            validateAndSave();
        }
    }
}
