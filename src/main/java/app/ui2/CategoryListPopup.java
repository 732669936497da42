/*
 * Shows the categories in a wrap-content popup list. Each row displays the name and, in
 * parentheses, the number of count-downs, read from the database each time the row is bound. A row
 * is coloured as selected when its id equals selectedId. Clicking a row hands the category to
 * CategorySelectListener, which posts the selection and dismisses the popup. The popup and its
 * adapter hold the same list reference, so changes to that list appear once the adapter is
 * notified.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import countdown.Category;

import java.util.List;

import top.bradarix.countdown.db.AppDatabase;

import app.ui.binding.CreateImageItemBinding;

import views.ViewFinder;

public final class CategoryListPopup extends PopupWindow {
    /**
     * Created in the constructor and attached to the category_recycler view.
     */
    public CategoryAdapter adapter;
    public List<Category> categories;
    /**
     * Category id drawn in the selected colour; every row whose id differs uses the normal colour.
     */
    public int selectedId;

    public final class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * Used to resolve the row text colours.
         */
        public Context context;
        public List<Category> categories;

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public CreateImageItemBinding binding;

            public CategoryViewHolder(CreateImageItemBinding createImageItemBinding) {
                super((RelativeLayout) createImageItemBinding.rootView);
                this.binding = createImageItemBinding;
            }
        }

        public CategoryAdapter(Context context, List<Category> list) {
            this.context = context;
            this.categories = list;
        }

        // Gives the item listeners access to the enclosing popup.
        public final CategoryListPopup getPopup() {
            return CategoryListPopup.this;
        }

        @Override
        public final int getItemViewType(int position) {
            // Every row uses the same layout, so a single view type is enough.
            return 0;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_pop_list, null, false);
            // missingId tracks which required child lookup failed, so the exception names the
            // first absent view: the count view is checked first, then the name view.
            int missingId = R.id.category_count;
            TextView countView = (TextView) ViewFinder.findChildViewById(inflate, R.id.category_count);
            if (countView != null) {
                missingId = R.id.category_name;
                TextView nameView = (TextView) ViewFinder.findChildViewById(inflate, R.id.category_name);
                if (nameView != null) {
                    return new CategoryViewHolder(new CreateImageItemBinding((RelativeLayout) inflate, countView, nameView, 2));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        @Override
        public final int getItemCount() {
            return this.categories.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            // A position past the end of the list leaves the holder untouched instead of throwing.
            if (this.categories.size() > position) {
                Category category = this.categories.get(position);
                ((TextView) categoryViewHolder.binding.imageSelect).setText(category.name);
                TextView countView = (TextView) categoryViewHolder.binding.imageBackground;
                StringBuilder stringBuilder = new StringBuilder("(");
                // Queries the database on every bind; a category with three count-downs shows (3).
                stringBuilder.append(AppDatabase.getInstance().getCountDownDao().countByCategory(category.id));
                stringBuilder.append(")");
                countView.setText(stringBuilder.toString());
                TextView nameView;
                int colorRes;
                // Name and count share one colour, picked by comparing the row's id with
                // selectedId.
                if (category.id == CategoryListPopup.this.selectedId) {
                    nameView = (TextView) categoryViewHolder.binding.imageSelect;
                    colorRes = R.color.main_pop_list_text_p;
                } else {
                    nameView = (TextView) categoryViewHolder.binding.imageSelect;
                    colorRes = R.color.main_pop_list_text_n;
                }
                // Each bind then also sets the ripple background and a new CategorySelectListener,
                // so a recycled row selects the category it now shows.
                nameView.setTextColor(this.context.getColor(colorRes));
                ((TextView) categoryViewHolder.binding.imageBackground).setTextColor(this.context.getColor(colorRes));
                ((RelativeLayout) categoryViewHolder.binding.rootView).setBackgroundResource(R.drawable.ripple_black_background);
                ((RelativeLayout) categoryViewHolder.binding.rootView).setOnClickListener(new CategorySelectListener(this, category));
            }
        }
    }

    public CategoryListPopup(Context context, List<Category> list, int selectedId) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the popup outside-touchable and focusable, a tap outside dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent background lets the inflated layout's own background show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_category_list, null, false);
        setContentView(inflate);
        // The list is kept by reference and handed to the adapter, so the popup and the adapter
        // read the same list.
        this.categories = list;
        this.selectedId = selectedId;
        RecyclerView recyclerView = inflate.findViewById(R.id.category_recycler);
        this.adapter = new CategoryAdapter(context, this.categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
