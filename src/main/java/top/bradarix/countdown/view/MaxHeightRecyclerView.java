/*
 * A RecyclerView that measures with its height capped by an XML attribute, or measures as usual
 * when that cap is not positive.
 */
package top.bradarix.countdown.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public class MaxHeightRecyclerView extends RecyclerView {
    public int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ViewFinder.ATTRS);
        // Reads index 0 of ViewFinder.ATTRS. A missing attribute gives 0, and match_parent or
        // wrap_content give negative values; all of these leave the cap off.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int mMaxHeightSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, mMaxHeightSpec);
    }
}
