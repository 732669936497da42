/*
 * Holds references to activity_create's views, which are handed in already found; nothing here
 * inflates or looks them up. Every field is final and set once, so the binding cannot change after
 * construction. getRoot returns the LinearLayout root, which is the view to set as the activity's
 * content. The title bar arrives as its own nested binding, not as a plain view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TitleBarBinding;

/**
 * Binding of activity_create: title and remark inputs, the time, end time, category and reminder
 * rows, and the background and colour lists.
 */
public final class CreateBinding implements base.RootBinding {
    /**
     * Root of the layout and the value getRoot returns.
     */
    public final LinearLayout rootView;
    public final TextView calendarText;
    public final ImageView choseImageBg;
    public final RecyclerView colorSelectList;
    public final ImageView createImgTop;
    public final AppCompatEditText edittextCaption;
    public final TextView edittextCaptionTip;
    public final AppCompatEditText edittextRemark;
    public final TextView edittextRemarkTip;
    public final RecyclerView imageSelectList;
    /**
     * A nested binding for the included title bar, so its own views are reached through it.
     */
    public final TitleBarBinding layoutTopbar;
    public final RelativeLayout setCalendarLayout;
    public final RelativeLayout setCategoryLayout;
    public final TextView setCategoryText;
    public final TextView setTimeCaption;
    public final RelativeLayout setTimeEndLayout;
    public final TextView setTimeEndText;
    public final RelativeLayout setTimeLayout;
    public final TextView setTimeText;
    public final View statusBar;

    /**
     * Stores each argument as given, with no null checks, so a missing view only shows up when its
     * field is first used. Several parameters share a type (TextView, RelativeLayout,
     * RecyclerView, AppCompatEditText), so swapping two still compiles; call sites must keep the
     * exact order, from rootView first to statusBar last.
     */
    public CreateBinding(LinearLayout rootView, TextView calendarText, ImageView choseImageBg, RecyclerView colorSelectList,
            ImageView createImgTop, AppCompatEditText edittextCaption, TextView edittextCaptionTip,
            AppCompatEditText edittextRemark, TextView edittextRemarkTip, RecyclerView imageSelectList,
            TitleBarBinding layoutTopbar, RelativeLayout setCalendarLayout, RelativeLayout setCategoryLayout,
            TextView setCategoryText, TextView setTimeCaption, RelativeLayout setTimeEndLayout, TextView setTimeEndText,
            RelativeLayout setTimeLayout, TextView setTimeText, View statusBar) {
        this.rootView = rootView;
        this.calendarText = calendarText;
        this.choseImageBg = choseImageBg;
        this.colorSelectList = colorSelectList;
        this.createImgTop = createImgTop;
        this.edittextCaption = edittextCaption;
        this.edittextCaptionTip = edittextCaptionTip;
        this.edittextRemark = edittextRemark;
        this.edittextRemarkTip = edittextRemarkTip;
        this.imageSelectList = imageSelectList;
        this.layoutTopbar = layoutTopbar;
        this.setCalendarLayout = setCalendarLayout;
        this.setCategoryLayout = setCategoryLayout;
        this.setCategoryText = setCategoryText;
        this.setTimeCaption = setTimeCaption;
        this.setTimeEndLayout = setTimeEndLayout;
        this.setTimeEndText = setTimeEndText;
        this.setTimeLayout = setTimeLayout;
        this.setTimeText = setTimeText;
        this.statusBar = statusBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
