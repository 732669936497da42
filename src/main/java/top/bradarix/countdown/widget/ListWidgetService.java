/*
 * Hands the list widget its row factory, a ListRemoteViewsFactory built on the application
 * context.
 */
package top.bradarix.countdown.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class ListWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return (new ListRemoteViewsFactory(this.getApplicationContext()));
    }


}
