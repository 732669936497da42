package pageradapter;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Base for pager adapters; subclasses report the item count and release item views.
 */
public abstract class PagerAdapterBase {

    public PagerAdapterBase() {
        // The observable is created but not kept.
        new DataSetObservable();
    }

    public abstract int getCount();

    public abstract void destroyItem(ViewGroup viewGroup, Object obj);
}
