// Stands in for the app's R8-merged lambda a1.r_2 (a Runnable over one captured value). With a list
// of countdowns it stores them: the sample countdowns of the first start. Built with the note list
// (NoteFragment) it is that list's swipe menu creator: one red "delete" item on the right.
package a1;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import app.ui.NoteFragment;
import cn.babywoniu.countdown.R;
import countdown.CountDown;
import top.bradarix.countdown.db.AppDatabase;

public final class r_2 implements Runnable, SwipeMenuCreator {
    public final Object a;

    public r_2(Object captured) {
        this.a = captured;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (a instanceof List) {
            AppDatabase.INSTANCE.getCountDownDao().insertAll((List<CountDown>) a);
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        Context context = ((NoteFragment) a).getContext();
        rightMenu.addMenuItem(new SwipeMenuItem(context).setText(R.string.delete).setTextColor(Color.WHITE)
                .setBackgroundColor(context.getColor(R.color.note_swipe_delete))
                .setWidth(SizeUtils.dp2px(70)).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
