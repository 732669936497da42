/*
 * Spaces grid items by splitting the spacing between neighbouring columns, with each item's column
 * taken from its adapter position modulo spanCount.
 */
package app.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * False from the constructor; set it to also pad the outer edges.
     */
    public boolean reverse;
    public int spacing;
    public int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.reverse = false;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        if (this.reverse) {
            int spacing = this.spacing;
            // Reverse pads the outer edges too: with 3 columns and spacing 30, left/right are
            // 30/10, 20/20 and 10/30, plus top on the first row and bottom on all rows.
            rect.left = spacing - ((column * spacing) / spanCount);
            rect.right = ((column + 1) * spacing) / spanCount;
            if (childAdapterPosition < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
            return;
        }
        int spacing = this.spacing;
        // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so each
        // inner gap totals 30 and the outer edges get none; rows after the first get top spacing.
        rect.left = (column * spacing) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (childAdapterPosition >= spanCount) {
            rect.top = spacing;
        }
    }
}
