/*
 * Holds the views of the item_main_category layout and checks that each required child is present.
 * inflate() looks up six children by id in a fixed order and, if all exist, builds a variant-0
 * instance; otherwise the first missing id is named in a NullPointerException. The variant decides
 * what getRoot() returns: for 0 the inflated RelativeLayout, which that variant stores in
 * checkIcon, and for any other value categoryLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.babywoniu.countdown.R;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.hanks.htextview.evaporate.EvaporateTextView;

import views.ViewFinder;

public final class CategoryItemBinding implements base.RootBinding {
    // Selects which of the layouts sharing this class the instance wraps.
    public final int variant;
    public final LinearLayout categoryLayout;
    public final TextView countView;
    public final View checkIcon;
    public final View deleteIcon;
    public final View editIcon;
    public final View managerLayout;
    public final View nameView;

    /**
     * Variant 1 constructor: each view goes to the field of the same name, and getRoot() returns
     * categoryLayout.
     */
    public CategoryItemBinding(LinearLayout categoryLayout, TextView countView, EvaporateTextView checkIcon, EvaporateTextView deleteIcon, DonutProgress editIcon, LinearLayout managerLayout, LinearLayout nameView) {
        variant = 1;
        this.categoryLayout = categoryLayout;
        this.countView = countView;
        this.checkIcon = checkIcon;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.managerLayout = managerLayout;
        this.nameView = nameView;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_main_category, null, false);
        // id follows each lookup, so when one returns null the error below names exactly that
        // view; for example, a missing category_delete leaves id at R.id.category_delete.
        int id = R.id.category_check;
        ImageView checkIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.category_check);
        if (checkIcon != null) {
            id = R.id.category_count;
            TextView countView = (TextView) ViewFinder.findChildViewById(view, R.id.category_count);
            if (countView != null) {
                id = R.id.category_delete;
                ImageView deleteIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.category_delete);
                if (deleteIcon != null) {
                    id = R.id.category_edit;
                    ImageView editIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.category_edit);
                    if (editIcon != null) {
                        id = R.id.category_manager_layout;
                        LinearLayout managerLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.category_manager_layout);
                        if (managerLayout != null) {
                            id = R.id.category_name;
                            TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.category_name);
                            if (nameView != null) {
                                // Resolves to the variant-0 constructor by parameter types, which
                                // places views by position: the root goes to checkIcon,
                                // category_check to deleteIcon, category_delete to editIcon,
                                // category_edit to managerLayout and category_manager_layout to
                                // categoryLayout, while countView and nameView keep their own
                                // views.
                                return new CategoryItemBinding((RelativeLayout) view, checkIcon, countView, deleteIcon, editIcon, managerLayout, nameView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // Variant 0 stores the root RelativeLayout in checkIcon.
                return (RelativeLayout) checkIcon;
            default:
                return categoryLayout;
        }
    }

    /**
     * Variant 0, whose root is taken from checkIcon by getRoot().
     */
    public CategoryItemBinding(RelativeLayout checkIcon, ImageView deleteIcon, TextView countView, ImageView editIcon, ImageView managerLayout, LinearLayout categoryLayout, TextView nameView) {
        variant = 0;
        this.checkIcon = checkIcon;
        this.deleteIcon = deleteIcon;
        this.countView = countView;
        this.editIcon = editIcon;
        this.managerLayout = managerLayout;
        this.categoryLayout = categoryLayout;
        this.nameView = nameView;
    }
}
