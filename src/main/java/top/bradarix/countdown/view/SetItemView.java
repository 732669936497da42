/*
 * A settings row that inflates a layout with an arrow, an icon, a subtitle, a switch and a title,
 * which callers then fill in. setItemTitle, setItemImage and setItemSub set text or an image and
 * make that view visible, showArrow reveals the arrow, and setSwitch shows the switch and makes a
 * click anywhere on the row flip it. Each setter is tied to its view by the cast it applies to the
 * binding field, not by the field's name.
 */
package top.bradarix.countdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cn.babywoniu.countdown.R;

import app.ui.listener.PopupClickListener;

import app.ui.binding.ContentBinding;

import views.ViewFinder;

public class SetItemView extends FrameLayout {
    public ContentBinding binding;

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Inflated without a parent, so the root's XML layout params are not applied; addView
        // gives it this FrameLayout's defaults.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_set_item, null, false);
        // Bind the child views; the id of the first missing one is reported
        int missingId = R.id.arrow;
        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(view, R.id.arrow);
        if (arrowView != null) {
            missingId = R.id.set_item_img;
            ImageView itemImage = (ImageView) ViewFinder.findChildViewById(view, R.id.set_item_img);
            if (itemImage != null) {
                missingId = R.id.set_item_sub;
                TextView subView = (TextView) ViewFinder.findChildViewById(view, R.id.set_item_sub);
                if (subView != null) {
                    missingId = R.id.set_item_switch;
                    SwitchCompat switchView = (SwitchCompat) ViewFinder.findChildViewById(view, R.id.set_item_switch);
                    if (switchView != null) {
                        missingId = R.id.set_item_title;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.set_item_title);
                        if (titleText != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new ContentBinding(root, arrowView, itemImage, subView, switchView, titleText, 2);
                            addView(root);
                            return;
                        }
                    }
                }
            }
        }
        // Names the first id whose lookup returned null, and fails inflation of this view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void setItemTitle(String s) {
        ((TextView) binding.footerView).setText(s);
    }

    /**
     * The icon and the subtitle keep their XML visibility until these setters run. The setters
     * make them visible but nothing here hides them again.
     */
    public void setItemImage(int resId) {
        ((ImageView) binding.titleView).setImageResource(resId);
        ((ImageView) binding.titleView).setVisibility(VISIBLE);
    }

    public void setItemSub(String s) {
        ((TextView) binding.contentBinding).setText(s);
        ((TextView) binding.contentBinding).setVisibility(VISIBLE);
    }

    /**
     * A row click flips the switch through setChecked, which fires the listener passed here, so a
     * tap on the row and a tap on the switch reach the same handler. Calling this again replaces
     * both the switch listener and the row listener.
     */
    public final void setSwitch(boolean isChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Detach the listener so that setting the state does not trigger it
        ((SwitchCompat) binding.listView).setOnCheckedChangeListener(null);
        ((SwitchCompat) binding.listView).setVisibility(VISIBLE);
        ((SwitchCompat) binding.listView).setChecked(isChecked);
        ((SwitchCompat) binding.listView).setOnCheckedChangeListener(onCheckedChangeListener);

        ((LinearLayout) binding.rootView).setOnClickListener(new PopupClickListener() {
            @Override
            public void onInterval(View view) {
                ((SwitchCompat) binding.listView).setChecked(!((SwitchCompat) binding.listView).isChecked());
            }
        });
    }

    /**
     * Only reveals the arrow; nothing in this class hides it again.
     */
    public final void showArrow() {
        binding.imageView.setVisibility(VISIBLE);
    }
}
