// Stands in for the app's R8-merged lambda androidx.activity.g_2 (a Runnable chosen by id).
// Id 6 seeds a new database: the default categories, then (DefaultCategoryObserver) the sample
// countdowns. Id 5 ends the splash: SplashActivity.openMain.
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

import cn.babywoniu.countdown.R;
import countdown.Category;
import top.bradarix.countdown.App;
import top.bradarix.countdown.db.AppDatabase;

public final class g_2 implements Runnable {
    public final Object a;
    public final int b;

    public g_2(Object owner, int id) {
        this.a = owner;
        this.b = id;
    }

    @Override
    public void run() {
        switch (b) {
            case 5:
                ((top.bradarix.countdown.SplashActivity) a).openMain();
                break;
            case 6: {
                AppDatabase db = (AppDatabase) a;
                List<Category> categories = new ArrayList<>();
                for (int name : new int[]{R.string.category_life, R.string.category_work, R.string.category_study}) {
                    Category category = new Category();
                    category.name = App.instance.getString(name);
                    category.isDefault = true;
                    categories.add(category);
                }
                db.getCategoryDao().insertAll(categories).j(new countdown.DefaultCategoryObserver(db));
                break;
            }
            default:
                break;
        }
    }
}
