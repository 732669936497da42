/*
 * Reacts to the end of an l5.b_2 stream. On completion it builds three sample CountDown entries
 * and hands them to SampleCountDownsInsert, whose run then reaches a new SampleCountDownsObserver.
 * The other callbacks only log or do nothing. Every entry gets categoryId 0, type 1, show false
 * and the color from the first entry of SampleCountDownsObserver.colorResIds. The entries differ
 * in caption, background index, start time and sort.
 */
package countdown;

import androidx.core.content.ContextCompat;

import cn.babywoniu.countdown.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import app.scheduling.MainScheduler;
import app.ui.listener.AppUtils;
import app.worker.LocaleUtils;
import top.bradarix.countdown.App;
import top.bradarix.countdown.db.AppDatabase;

public final class DefaultCategoryObserver implements l5.b_2
{
	public final AppDatabase database;
	
	public DefaultCategoryObserver(AppDatabase appDatabase) {
		this.database = appDatabase;
	}
	
	@Override
	public final void onComplete() {
		Logger.log("onComplete:");
		AppDatabase appDatabase = this.database;
		// A null database fails here with a NullPointerException before any entry is built.
		Objects.requireNonNull(appDatabase);
		ArrayList arrayList = new ArrayList();
		CountDown countDown = new CountDown();
		countDown.caption = App.instance.getString(R.string.long_press_sort);
		// Formatting the current time with the pattern from LocaleUtils.getDateFormatString and
		// parsing it back with the same pattern keeps only the fields that pattern holds.
		countDown.startTime = AppUtils.parseDate(AppUtils.formatDate(System.currentTimeMillis(), LocaleUtils.getDateFormatString(App.instance, 0)), LocaleUtils.getDateFormatString(App.instance, 0));
		countDown.show = false;
		countDown.categoryId = 0;
		countDown.type = 1;
		// The three entries use backgrounds at indices 1, 9 and 4 of
		// SampleCountDownsObserver.backgrounds.
		countDown.background = SampleCountDownsObserver.backgrounds[1];
		App app = App.instance;
		int[] colorResIds = SampleCountDownsObserver.colorResIds;
		int colorRes = colorResIds[0];
		countDown.color = ContextCompat.getColor(app, colorRes);
		// sort 1, 2 and 3 keep the three entries in a fixed order.
		countDown.sort = 1;
		arrayList.add(countDown);
		CountDown countDown2 = new CountDown();
		countDown2.caption = App.instance.getString(R.string.swipe_left_del);
		countDown2.startTime = AppUtils.parseDate(AppUtils.formatDate(System.currentTimeMillis(), LocaleUtils.getDateFormatString(App.instance, 0)), LocaleUtils.getDateFormatString(App.instance, 0));
		countDown2.show = false;
		countDown2.categoryId = 0;
		countDown2.type = 1;
		countDown2.background = SampleCountDownsObserver.backgrounds[9];
		countDown2.color = ContextCompat.getColor(App.instance, colorResIds[0]);
		countDown2.sort = 2;
		arrayList.add(countDown2);
		Calendar calendar = Calendar.getInstance();
		CountDown countDown3 = new CountDown();
		countDown3.caption = App.instance.getString(R.string.new_year_count);
		// The third entry has a fixed date: year 2023, January 21 under a simplified Chinese
		// locale and January 1 otherwise, at 00:00:00.
		calendar.set(Calendar.YEAR, 2023);
		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		if (LocaleUtils.isSimplifiedChinese()) {
			calendar.set(Calendar.DAY_OF_MONTH, 21);
		} else {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		countDown3.startTime = calendar.getTime().getTime();
		countDown3.show = false;
		countDown3.categoryId = 0;
		countDown3.type = 1;
		countDown3.background = SampleCountDownsObserver.backgrounds[4];
		countDown3.color = ContextCompat.getColor(App.instance, colorResIds[0]);
		countDown3.sort = 3;
		arrayList.add(countDown3);
        // The insert runnable is wrapped in a Maybe, given Schedulers.io() and then the main
        // scheduler, and finally passed a new SampleCountDownsObserver.
        new e4.u_2(Maybe.fromRunnable(new SampleCountDownsInsert(arrayList))).o(Schedulers.io()).f(MainScheduler.getMainScheduler()).j(new SampleCountDownsObserver());
	}
	
	@Override
	public final void a(Throwable th) {
		// Errors are only logged by message; nothing is retried.
		Logger.log("onError:" + th.getMessage());
	}
	
	@Override
	public final void c(Object result) {
		// The success value is ignored.
		Logger.log("onSuccess:");
	}
	
	/**
	 * This callback does nothing.
	 */
	@Override
	public final void b() {
	}
}
