/*
 * Stores the tapped background's path on the create screen, redraws the list so the selection mark
 * follows it, then has the activity load the image. The adapter's context must be the
 * CreateActivity.
 */
package app.ui.listener;

import android.view.View;

import top.bradarix.countdown.CreateActivity;

/**
 * Create screen: a tap on a background makes it the chosen one.
 */
public final class SelectItemClickListener implements View.OnClickListener {
    public final CreateActivity.BackgroundAdapter adapter;
    public final int position;

    public SelectItemClickListener(CreateActivity.BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CreateActivity activity = (CreateActivity) adapter.context;
        activity.backgroundPath = adapter.paths.get(position);
        adapter.notifyDataSetChanged();
        activity.loadBackgroundImage();
    }
}
