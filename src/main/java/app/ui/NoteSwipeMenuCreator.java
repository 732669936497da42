/*
 * Adds one delete item to the right-hand swipe menu, the same for every row since position is
 * never read.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import cn.babywoniu.countdown.R;

/** The note list's (NoteFragment) swipe menu: one red "delete" item on the right. */
public final class NoteSwipeMenuCreator implements SwipeMenuCreator {
    public final NoteFragment fragment;

    public NoteSwipeMenuCreator(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        Context context = fragment.getContext();
        // The width is 70dp in pixels through SizeUtils and the height fills the row. The color
        // comes from the note_swipe_delete resource, read through the fragment's context.
        rightMenu.addMenuItem(new SwipeMenuItem(context).setText(R.string.delete).setTextColor(Color.WHITE)
                .setBackgroundColor(context.getColor(R.color.note_swipe_delete))
                .setWidth(SizeUtils.dp2px(70)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
