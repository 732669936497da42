package app.ui;

import android.view.View;

/**
 * Listener on the note tab's title. The tap is taken and does nothing.
 */
public final class TitleClickListener implements View.OnClickListener {
    /**
     * Left empty: the tap stops here and nothing follows.
     */
    @Override
    public final void onClick(View view) {
    }
}
