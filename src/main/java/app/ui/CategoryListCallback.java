package app.ui;

import java.util.List;

import logging.Logger;
import rx.Emitter;

/**
 * Receives the categories for SettingFragment's category row and hands them to the UI thread,
 * where CategoryPopupOpener opens their management popup.
 */
public final class CategoryListCallback implements Emitter {

    public final SettingFragment fragment;


    @Override
    public final void onStart() {
    }
    public CategoryListCallback(final SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Errors are only logged, and no popup opens.
     */
    @Override
    public final void onError(final Throwable e) {
        Logger.log("onError:" + e.getMessage());
    }


    @Override
    public final void onNext(final Object o) {
        // o must be a List. An empty list opens nothing.
        final List images = (List) o;
        if (images.size() > 0) {
            // A result that arrives after the fragment has detached is dropped.
            if (this.fragment.getActivity() != null) {
                // The popup is built on the UI thread, whatever thread onNext runs on.
                this.fragment.getActivity().runOnUiThread(new CategoryPopupOpener(this, images, 2));
            }

        }
    }
}
