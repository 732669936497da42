/*
 * Handles a tap on a row of one of two adapters, chosen by type; the owner is the adapter and
 * position is the row index. Each branch records the tapped entry as the selection and redraws the
 * whole list so the highlight moves. It then passes the choice on, either to the create screen's
 * text colour or to EventBus subscribers before closing the popup.
 */
package app.ui.listener;

import android.view.View;

import holder.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.view.BackGroundBottomPopup;

/**
 * A tap on a list item: 0 a font colour on the create screen, 1 a background in the background
 * popup.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int type;

    public ItemClickListener(Object owner, int position, int type) {
        this.owner = owner;
        this.position = position;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CreateActivity.ColorAdapter adapter = (CreateActivity.ColorAdapter) owner;
                CreateActivity activity = (CreateActivity) adapter.context;
                // colors holds colour resource ids, so getColor turns the one at this position
                // into the colour value the text uses.
                activity.selectedColor = activity.getColor(adapter.colors[position]);
                adapter.notifyDataSetChanged();
                activity.applyTextColor();
                return;
            }
            case 1: {
                BackGroundBottomPopup.BackgroundAdapter adapter = (BackGroundBottomPopup.BackgroundAdapter) owner;
                BackGroundBottomPopup popup = adapter.getPopup();
                popup.selectedImage = adapter.items.get(position);
                adapter.notifyDataSetChanged();
                // the receiver tells its background apart by the code given to the popup
                MessageEvent event = new MessageEvent();
                event.type = popup.eventType;
                event.value = popup.selectedImage;
                EventBus.getDefault().post(event);
                popup.dismiss();
                return;
            }
            default:
        }
    }
}
