/*
 * Implements CategoryDao over the s_2 database passed in, with three adapters that each carry one
 * SQL statement for Category rows. count, update and delete do their work at once on the caller's
 * thread. insertAll and insert wrap their work in a Callable handed to t5.a_2. getAll wraps its
 * query in a Callable passed to v_2.a.
 */
package countdown;

import a1.s_2;
import a1.u_2;
import a1.v_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryDaoImpl implements CategoryDao
{
	public final CategoryDeletionAdapter __deletionAdapterOfCategory;
	
	public final CategoryInsertionAdapter __insertionAdapterOfCategory;
	
	public final s_2  database;
	
	public final CategoryUpdateAdapter __updateAdapterOfCategory;
	
	/**
	 * All three adapters share the same database object as this DAO.
	 */
	public CategoryDaoImpl(s_2 roomDatabase) {
		this.database = roomDatabase;
		this.__insertionAdapterOfCategory = new CategoryInsertionAdapter(roomDatabase);
		this.__deletionAdapterOfCategory = new CategoryDeletionAdapter(roomDatabase);
		this.__updateAdapterOfCategory = new CategoryUpdateAdapter(roomDatabase);
	}
	
	@Override
	public final int count() {
		u_2 query = u_2.e("SELECT COUNT(*) FROM Category", 0);
		this.database.b();
		Cursor cursor = this.database.m(query);
		try {
			// An empty result with no first row yields 0 rather than an error; cursor and query
			// are released in finally even if reading fails.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
			query.g();
		}
	}
	
	@Override
	public final void update(Category... categoryArr) {
		// The adapter call sits between c() and k(); n() is reached only if f() returns without
		// throwing, and k() in finally runs on both paths.
		this.database.b();
		this.database.c();
		try {
			this.__updateAdapterOfCategory.f(categoryArr);
			this.database.n();
		} finally {
			this.database.k();
		}
	}
	
	@Override
	public final void delete(Category... categoryArr) {
		// Same c(), n(), k() order as update.
		this.database.b();
		this.database.c();
		try {
			this.__deletionAdapterOfCategory.f(categoryArr);
			this.database.n();
		} finally {
			this.database.k();
		}
	}
	
	@Override
	public final e4.u_2 insertAll(final List<Category> list) {
        return new t5.a_2<>(new Callable<Object>()
        {
            @Override
            public final Object call() {
                CategoryDaoImpl.this.database.c();
                try {
                    // The whole list goes to g in one call between c() and k().
                    CategoryDaoImpl.this.__insertionAdapterOfCategory.g(list);
                    CategoryDaoImpl.this.database.n();
                } finally {
                    CategoryDaoImpl.this.database.k();
                }
                // The Callable yields null, so callers get no row ids from insertAll.
                return null;
            }
        });
	}


	@Override
	public final e4.u_2 getAll() {
		// The query object is made once per getAll call and released only from the Callable's
		// finalize(), not after each call.
		final u_2 query = u_2.e("SELECT * FROM Category", 0);
		return v_2.a(new Callable<List<Category>>()
		{
			@Override
			public final List<Category> call() {
				Cursor cursor = CategoryDaoImpl.this.database.m(query);
				ArrayList<Category> list;
				try {
					// Column positions are looked up by name once, before the row loop.
					int idIndex = c1.b_2.a(cursor, "id");
					int nameIndex = c1.b_2.a(cursor, "name");
					int isDefaultIndex = c1.b_2.a(cursor, "isDefault");
					int remarksIndex = c1.b_2.a(cursor, "remarks");
					// The list is sized to the cursor's row count; an empty table gives an empty
					// list, never null.
					list = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						Category category = new Category();
						category.id = cursor.getInt(idIndex);
						category.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
						// Any nonzero stored value reads as true, e.g. 2 becomes true and 0 false;
						// name and remarks keep SQL NULL as null.
						category.isDefault = cursor.getInt(isDefaultIndex) != 0;
						category.remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
						list.add(category);
					}
				} finally {
					cursor.close();
				}
				return list;
			}

			@Override
			public final void finalize() {
				query.g();
			}
		});
	}

	@Override
	public final e4.u_2 insert(final Category category) {
        return new t5.a_2<>(new Callable<Long>()
        {
            @Override
            public final Long call() {
                CategoryDaoImpl.this.database.c();
                try {
                    // The value from h is returned boxed as the Callable's result, with n() called
                    // only after h returns.
                    long rowId = CategoryDaoImpl.this.__insertionAdapterOfCategory.h(category);
                    CategoryDaoImpl.this.database.n();
                    return Long.valueOf(rowId);
                } finally {
                    CategoryDaoImpl.this.database.k();
                }
            }
        });
	}
}
