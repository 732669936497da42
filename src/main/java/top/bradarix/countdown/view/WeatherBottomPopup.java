/*
 * A bottom sheet offering weather choices in a four-column grid. The constructor builds one
 * WeatherItem per entry of the weather_name array, pairing it by index with weather_key and
 * weather_icon. onCreate hands that list to a WeatherAdapter, and each cell's click is handled by
 * a WeatherItemClickListener built from the adapter and that cell's item. WeatherSelectListener is
 * the callback type the popup holds for reporting a choice.
 */
package top.bradarix.countdown.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.babywoniu.countdown.R;

import com.lxj.xpopup.core.BottomPopupView;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CreateImageItemBinding;

import app.ui.WeatherItemClickListener;

import weather.WeatherItem;

import display.DensityUtils;

import app.ui2.GridSpacingDecoration;

import top.bradarix.countdown.App;

import views.ViewFinder;

public class WeatherBottomPopup extends BottomPopupView {
    /**
     * A raw list of WeatherItem; the adapter keeps this same list object, not a copy.
     */
    public ArrayList items;
    public WeatherAdapter adapter;
    public Context context;
    public WeatherSelectListener listener;

    public interface WeatherSelectListener {
        void onWeatherSelected(WeatherItem item);
    }

    public WeatherBottomPopup(Context context, WeatherSelectListener onItemClick) {
        super(context);
        this.context = context;
        this.items = new ArrayList<>();
        listener = onItemClick;

        String[] wValues = App.context.getResources().getStringArray(R.array.weather_key);
        String[] wNames = App.context.getResources().getStringArray(R.array.weather_name);

        TypedArray ta = context.getResources().obtainTypedArray(R.array.weather_icon);

        // The loop runs over the length of the name array and reads the same index from the key
        // and icon arrays, so entry i of each array describes one item.
        for (int i=0; i<wNames.length; i++) {
            WeatherItem item = new WeatherItem();
            item.key = wValues[i];
            item.name = wNames[i];
            item.icon = ta.getDrawable(i);
            items.add(item);
        }
        // The TypedArray is recycled only after every icon drawable has been read, and the items
        // keep those drawables.
        ta.recycle();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_weather_list;
    }

    @Override
    public int getMaxHeight() {
        int displayHeight = ScreenUtils.getScreenHeight(getContext());
        return (int)(displayHeight * 0.5f);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onCreate() {
        RecyclerView recyclerView = findViewById(R.id.category_recycler);

        // A new adapter is created each time onCreate runs, and it replaces the field.
        adapter = new WeatherAdapter(items);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        // A gap of 10 dp, converted to pixels, is handed with the column count of 4 to
        // GridSpacingDecoration.
        int spacingInPixels = DensityUtils.dp2px(10.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(4, spacingInPixels));
    }

    public final class WeatherAdapter extends RecyclerView.Adapter {
        public List<WeatherItem> items;

        public WeatherAdapter(List accounts) {
            items = accounts;
        }

        /**
         * Lets code that holds only the adapter reach the enclosing popup.
         */
        public final WeatherBottomPopup getPopup() {
            return WeatherBottomPopup.this;
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root's XML layout params are not applied
            // here.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_layout, null, false);
            // Bind the child views; the id of the first missing one is reported
            int missingId = R.id.weather_icon;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(view, R.id.weather_icon);
            if (iconView != null) {
                missingId = R.id.weather_name;
                TextView nameView = (TextView) ViewFinder.findChildViewById(view, R.id.weather_name);
                if (nameView != null) {
                    CreateImageItemBinding b = new CreateImageItemBinding((ConstraintLayout) view, iconView, nameView, 1);
                    return new WeatherViewHolder(b);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WeatherViewHolder h = (WeatherViewHolder) holder;
            // A position past the end of the list is skipped, which leaves the recycled cell
            // showing its previous contents.
            if (items.size() > position) {
                // The name and the icon go to the views held in imageSelect and imageBackground.
                // The click listener is rebuilt on each bind, so it always carries the item at
                // this position.
                WeatherItem item = items.get(position);
                ((TextView) h.binding.imageSelect).setText(item.name);
                ((ImageView) h.binding.imageBackground).setImageDrawable(item.icon);
                ((ConstraintLayout) h.binding.rootView).setOnClickListener(new WeatherItemClickListener(this, item, 2));
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // There is a single view type, so every holder is a WeatherViewHolder and the cast in
            // onBindViewHolder holds.
            return 0;
        }

        public final class WeatherViewHolder extends RecyclerView.ViewHolder {
            public CreateImageItemBinding binding;

            public WeatherViewHolder(@NonNull CreateImageItemBinding b) {
                // The binding's root view becomes this holder's itemView.
                super((ConstraintLayout) b.rootView);
                binding = b;
            }
        }
    }
}
