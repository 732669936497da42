/*
 * Bottom sheet listing categories in one of two modes chosen by selectedId. With -1 it is a
 * management list: each row shows its countdown count, a manage icon and an edit icon, the two
 * icons hidden for default categories. With any other id it is a pick list that marks the row
 * whose id matches and sends row taps to CategoryOptionClickListener with code 1. The constructor
 * copies the given list, and showDialog keeps at most one AlertDialog open at a time, closing the
 * previous one first and closing the last one when the popup is destroyed.
 */
package top.bradarix.countdown.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.babywoniu.countdown.R;

import com.lxj.xpopup.core.BottomPopupView;

import app.ui.binding.CategoryItemBinding;

import countdown.Category;

import itemlistener.CategoryActionListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.listener.PopupClickListener;

import app.ui2.CategoryOptionClickListener;

import screen.ScreenUtils;

import top.bradarix.countdown.db.AppDatabase;

public class CategoryBottomPopup extends BottomPopupView {


    public Context context;
    /**
     * -1 selects management mode; any other value is the id of the category to mark.
     */
    public int selectedId;
    /**
     * Holds the CategoryListener given at construction.
     */
    public CategoryListener listener;

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_category_list;
    }

    public CategoryAdapter adapter;

    public List<Category> categories;
    /**
     * The one dialog opened by showDialog; set back to null once dismissed.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    @Override
    public final void onCreate() {

        RecyclerView mCategoryRecycler = findViewById(R.id.category_recycler);

        // Built from the popup's own copy of the list, so the adapter and popup share one list.
        adapter = new CategoryAdapter(context, categories);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryRecycler.setAdapter(adapter);
        mCategoryRecycler.setItemAnimator(new DefaultItemAnimator());

        // The edit button's click goes to PopupClickListener with this popup and code 5.
        findViewById(R.id.category_edit).setOnClickListener(new PopupClickListener(this, 5));
    }

    public interface CategoryListener {
        public void onCategoryPicked(Category category);
    }

    /**
     * @param id -1 lists the categories with their edit and delete actions; otherwise the category with this id is marked
     */
    public CategoryBottomPopup(Context context, List<Category> categories, int id, CategoryListener listener) {
        super(context);
        this.context = context;
        // Copied, so changes made through the popup do not reach the caller's list.
        this.categories = new ArrayList<>(categories);
        selectedId = id;
        this.listener = listener;
    }


    /**
     * Opens a titled dialog with a custom view and returns it, replacing any dialog this popup
     * still has open.
     */
    public final Dialog showDialog(Context context, View view, String message, String positiveText, String negativeText, DialogInterface.OnClickListener onClickListener) {
        // Dismisses the previous dialog first, so two calls in a row never leave two dialogs
        // showing.
        dismissDialog();

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(message);
        builder.setView(view);
        builder.setPositiveButton(positiveText, onClickListener);
        // Both buttons share one listener, which tells them apart by its which argument.
        builder.setNegativeButton(negativeText, onClickListener);

        // show() comes before getButton because the buttons exist only once the dialog has been
        // shown.
        dialog = builder.show();

        // Colors are read from the context given at construction, not from the context parameter.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(this.context.getColor(R.color.app_assist_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(this.context.getColor(R.color.common_cancel_color));
        return dialog;
    }


    /**
     * Static, taking the popup explicitly; the query result goes to CategoryCallback with this
     * popup.
     */
    public static void loadCategories(CategoryBottomPopup popup) {
        AppDatabase.getInstance()
                .getCategoryDao()
                .getAll()
                .subscribe(new CategoryCallback(popup));
    }

    @Override
    public final void onShow() {

    }

    @Override
    public int getMaxHeight() {
        // Half the screen height, truncated: a 1999 px screen gives 999 px.
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (int) (screenHeight * 0.5F);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open, so it is not left showing after the popup is destroyed.
        dismissDialog();

    }

    public final void dismissDialog() {
        // Safe to call when no dialog was ever opened or it was already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Category> items;
        public Context context;


        /**
         * Keeps the list reference, not a copy.
         */
        public CategoryAdapter(Context context, List<Category> list) {
            this.context = context;
            items = list;
        }

        /**
         * Lets click listeners given only the adapter reach the popup's mode, listener and dialog
         * helpers.
         */
        public final CategoryBottomPopup getPopup() {
            return CategoryBottomPopup.this;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // One row layout for every position.
            return 0;
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new CategoryViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // A position past the end of the list leaves the holder unbound instead of throwing.
            if (items.size() <= position) {
                return;
            }

            Category category = items.get(position);
            ((TextView) (categoryViewHolder.binding.nameView)).setText(category.name);

            // Every visibility is set in both branches, so recycled holders do not carry state
            // over from the other mode.
            if (selectedId == -1) {

                ((ImageView) categoryViewHolder.binding.deleteIcon).setVisibility(View.GONE);
                categoryViewHolder.binding.categoryLayout.setVisibility(View.VISIBLE);

                // Default categories get no manage or edit icon, though their listeners are still
                // attached below.
                if (category.isDefault) {
                    ((ImageView) categoryViewHolder.binding.managerLayout).setVisibility(View.GONE);
                    ((ImageView) categoryViewHolder.binding.editIcon).setVisibility(View.GONE);
                } else {
                    ((ImageView) categoryViewHolder.binding.managerLayout).setVisibility(View.VISIBLE);
                    ((ImageView) categoryViewHolder.binding.editIcon).setVisibility(View.VISIBLE);
                }

                ((ImageView) categoryViewHolder.binding.managerLayout)
                        .setOnClickListener(new CategoryOptionClickListener(this, category, 0));

                ((ImageView) categoryViewHolder.binding.editIcon)
                        .setOnClickListener(new CategoryActionListener(this, category, 1));

                categoryViewHolder.binding.countView.setVisibility(View.VISIBLE);
                // The count is queried on each bind, e.g. a category with 3 countdowns shows
                // "(3)".
                categoryViewHolder.binding.countView.setText("(" + AppDatabase.getInstance().getCountDownDao().countByCategory(category.id) + ")");

            } else {
                categoryViewHolder.binding.categoryLayout.setVisibility(View.GONE);
                categoryViewHolder.binding.countView.setVisibility(View.GONE);

                // Only the row whose id equals selectedId shows the mark icon.
                if (category.id == selectedId) {
                    ((ImageView) categoryViewHolder.binding.deleteIcon).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) categoryViewHolder.binding.deleteIcon).setVisibility(View.GONE);
                }
                ((RelativeLayout) categoryViewHolder.binding.checkIcon)
                        .setOnClickListener(new CategoryOptionClickListener(this, category, 1));

            }
            ((RelativeLayout) categoryViewHolder.binding.checkIcon).setBackgroundResource(R.drawable.ripple_black_background);
        }

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public CategoryItemBinding binding;

            public CategoryViewHolder(CategoryItemBinding view) {
                // The binding's checkIcon is the holder's root view and the row-wide click target
                // in pick mode.
                super((RelativeLayout) view.checkIcon);
                binding = view;
            }
        }

    }

}
