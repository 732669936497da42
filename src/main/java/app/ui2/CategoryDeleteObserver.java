/*
 * Handles the count-downs loaded for a category that is being deleted. Each row is rewritten
 * through the count-down DAO, then the category is deleted through the category DAO and the popup
 * reloads its list. On error nothing is changed, only logged.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;

import countdown.Category;
import countdown.CountDown;

import logging.Logger;

import rx.Emitter;

import top.bradarix.countdown.db.AppDatabase;
import top.bradarix.countdown.view.CategoryBottomPopup;

/**
 * Receives the count-downs of the category being removed. Each one is moved to category 1 before the
 * category row is deleted and the list reloads.
 */
public final class CategoryDeleteObserver implements Emitter {
    public final Category category;
    public final CategoryBottomPopup popup;

    public CategoryDeleteObserver(CategoryBottomPopup categoryBottomPopup, Category category) {
        popup = categoryBottomPopup;
        this.category = category;
    }

    @Override
    public final void onError(Throwable throwable) {
        Logger.log("initCountDownData onError");
    }

    @Override
    public final void onNext(Object obj) {
        // Assumes the value is a List whose elements are CountDown; any other element type throws
        // ClassCastException.
        List list = (List) obj;
        Logger.log("showDeleteDia  countDowns onSuccess");
        Iterator it = list.iterator();
        // Reassignment runs before the delete, so no count-down keeps the removed category's id;
        // an empty list goes straight to the delete.
        while (it.hasNext()) {
            CountDown countDown = (CountDown) it.next();
            countDown.categoryId = 1;
            AppDatabase.getInstance().getCountDownDao().updateAll(countDown);
        }
        AppDatabase.getInstance().getCategoryDao().delete(category);
        CategoryBottomPopup.loadCategories(popup);
    }

    @Override
    public final void onStart() {
    }
}
