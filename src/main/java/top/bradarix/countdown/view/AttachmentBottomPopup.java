/*
 * Bottom sheet that lists Category rows in a RecyclerView, capped at half the screen height. The
 * categories field must be set before onCreate runs, because the adapter is built from it and
 * getItemCount calls size() on it. loadCategories queries all categories and gives the result,
 * with the popup, to AttachmentCallback. Each row hides its count and manage views, shows the mark
 * icon only for a category whose id is 0, and sends row taps to AttachmentClickListener. A dialog
 * stored in the dialog field is dismissed when the popup is destroyed.
 */
package top.bradarix.countdown.view;

import android.content.Context;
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

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.binding.CategoryItemBinding;

import countdown.Category;

import java.util.List;

import app.ui.listener.MultiClickListener;

import app.ui2.AttachmentClickListener;

import screen.ScreenUtils;

import top.bradarix.countdown.db.AppDatabase;

public class AttachmentBottomPopup extends BottomPopupView {

    protected AttachmentBottomPopup(Context context) {
        super(context);
    }

    public BasePopupView popupView;

    /**
     * Created in onCreate, so it is null until the popup has been built.
     */
    public AttachmentAdapter adapter;

    /**
     * Passed as-is to the adapter, so the adapter reads this same list object.
     */
    public List<Category> categories;
    /**
     * Only dismissed here, in onDestroy, and only while it is still showing.
     */
    public androidx.appcompat.app.AlertDialog dialog;

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_attachment_list;
    }

    @Override
    public final void onCreate() {
        RecyclerView mCategoryRecycler = findViewById(R.id.category_recycler);

        // The adapter keeps this list reference, so later changes to categories appear after
        // notifyDataSetChanged.
        adapter = new AttachmentAdapter(categories);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mCategoryRecycler.setAdapter(adapter);
        mCategoryRecycler.setItemAnimator(new DefaultItemAnimator());


        // The edit button's click is handed to MultiClickListener with this popup and code 5.
        findViewById(R.id.category_edit).setOnClickListener(new MultiClickListener(this, 5));
    }

    /**
     * Static, taking the popup explicitly; the query result goes to AttachmentCallback with this
     * popup.
     */
    public static void loadCategories(AttachmentBottomPopup popup) {
        AppDatabase.getInstance()
                .getCategoryDao()
                .getAll()
                .subscribe(new AttachmentCallback(popup));
    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Checked for null and showing so a popup destroyed without ever opening a dialog is left
        // alone.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public int getMaxHeight() {
        // Half the screen height, truncated: a 2401 px screen gives 1200 px.
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (int) (screenHeight * 0.5F);
    }

    public final class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<Category> items;
        public Context context = null;


        public AttachmentAdapter(List list) {
            items = list;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }



        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AttachmentViewHolder categoryViewHolder = (AttachmentViewHolder) holder;
            // A position past the end of the list leaves the holder unbound instead of throwing.
            if (items.size() <= position) {
                return;
            }

            Category category = items.get(position);
            ((TextView) (categoryViewHolder.binding.nameView)).setText(category.name);

            // Rows in this list never show the category manage area or the item count.
            categoryViewHolder.binding.categoryLayout.setVisibility(View.GONE);
            categoryViewHolder.binding.countView.setVisibility(View.GONE);

            // Only a category with id 0 gets the mark icon; every other row hides it, which also
            // resets recycled holders.
            if (category.id == 0) {
                ((ImageView) categoryViewHolder.binding.deleteIcon).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) categoryViewHolder.binding.deleteIcon).setVisibility(View.GONE);
            }

            ((RelativeLayout) categoryViewHolder.binding.checkIcon)
                    .setOnClickListener(new AttachmentClickListener(this, category));
            ((RelativeLayout) categoryViewHolder.binding.checkIcon).setBackgroundResource(R.drawable.ripple_black_background);
        }

        @Override
        public final int getItemViewType(int position) {
            // One row layout for every position.
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row is not attached until the RecyclerView adds it.
            CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new AttachmentViewHolder(binding);

        }

        public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
            public CategoryItemBinding binding;

            public AttachmentViewHolder(CategoryItemBinding view) {
                // The binding's checkIcon is used as the holder's root view and is also the view
                // that takes the row click.
                super((RelativeLayout) view.checkIcon);
                binding = view;
            }
        }
    }
}
