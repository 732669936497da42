// Stand-in for the contrarywind WheelView (not served by any registry): a wheel of the adapter's
// items on the platform's NumberPicker; the current item is the picker's value.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import x0.ArrayWheelAdapter;

public class WheelView extends NumberPicker {
    public enum DividerType { FILL }

    private ArrayWheelAdapter adapter;
    private String label = "";

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    /** Text put after every item. */
    public void setLabel(String label) {
        this.label = label;
        if (adapter != null) {
            showItems();
        }
    }

    private void showItems() {
        int count = adapter.getItemsCount();
        String[] shown = new String[count];
        for (int i = 0; i < count; i++) {
            shown[i] = adapter.getItem(i) + label;
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            setDisplayedValues(shown);
        }
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Whether items fade towards the wheel's edges. */
    public void setAlphaGradient(boolean gradient) {
        setVerticalFadingEdgeEnabled(gradient);
    }

    // The platform wheel spaces its rows and draws its selection divider itself; these three
    // looks have no counterpart there and are left to it.
    public void setLineSpacingMultiplier(float multiplier) {
    }

    public void setDividerType(DividerType type) {
    }

    public void setDividerColor(int color) {
    }
}
