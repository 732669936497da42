package app.ui;

import android.view.View;

import weather.WeatherItem;
import top.bradarix.countdown.view.WeatherBottomPopup;

/**
 * A tap on a weather cell (code 2) hands the item to the popup's listener and closes the popup.
 */
public final class WeatherItemClickListener implements View.OnClickListener {
    public final WeatherBottomPopup.WeatherAdapter adapter;
    public final WeatherItem item;
    public final int code;

    public WeatherItemClickListener(WeatherBottomPopup.WeatherAdapter adapter, WeatherItem item, int code) {
        this.adapter = adapter;
        this.item = item;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // The item reaches the popup's listener first; only then is the popup closed, so the
        // listener runs while it is still shown.
        WeatherBottomPopup popup = adapter.getPopup();
        popup.listener.onWeatherSelected(item);
        popup.dismiss();
    }
}
