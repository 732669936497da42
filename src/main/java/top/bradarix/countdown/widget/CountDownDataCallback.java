/*
 * Receives the observed list of countdowns and copies it into SingleWidgetActivity's items, then
 * tells its adapter to redraw; errors are only logged.
 */
package top.bradarix.countdown.widget;

import logging.Logger;

import java.util.List;

import reactive.ValueObserver;

import countdown.CountDown;

public final class CountDownDataCallback implements ValueObserver {

    public final SingleWidgetActivity activity;

    public CountDownDataCallback(SingleWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        final List<CountDown> items = (List<CountDown>) o;
        Logger.log("initCountDownData onSuccess");

        // The list is refilled in place because the adapter was built on this same list object.
        activity.items.clear();
        activity.items.addAll(items);

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Throwable th) {
        Logger.log("initCountDownData onError");
    }

    @Override
    public final void onComplete() {

    }
}
