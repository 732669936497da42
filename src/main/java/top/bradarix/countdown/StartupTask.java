/*
 * One Runnable type covers several startup steps, chosen by id; the owner must be the matching
 * type, a SplashActivity for 5 and an AppDatabase for 6, or the cast fails. Other ids do nothing.
 */
package top.bradarix.countdown;

import java.util.ArrayList;
import java.util.List;

import cn.babywoniu.countdown.R;
import countdown.Category;
import top.bradarix.countdown.db.AppDatabase;

/** Startup steps by id: 5 ends the splash (SplashActivity.openMain), 6 seeds a new database's default categories. */
public final class StartupTask implements Runnable {
    public final Object owner;
    public final int id;

    public StartupTask(Object owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        switch (id) {
            case 5:
                ((SplashActivity) owner).openMain();
                break;
            case 6: {
                AppDatabase db = (AppDatabase) owner;
                List<Category> categories = new ArrayList<>();
                // Builds three default categories named from string resources in life, work, study
                // order; App.instance must already be set.
                for (int name : new int[]{R.string.category_life, R.string.category_work, R.string.category_study}) {
                    Category category = new Category();
                    category.name = App.instance.getString(name);
                    category.isDefault = true;
                    categories.add(category);
                }
                // All three are inserted in a single insertAll call, with a
                // DefaultCategoryObserver built on the same database.
                db.getCategoryDao().insertAll(categories).j(new countdown.DefaultCategoryObserver(db));
                break;
            }
            default:
                break;
        }
    }
}
