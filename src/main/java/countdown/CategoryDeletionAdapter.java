/*
 * Supplies the DELETE for Category rows and fills its single placeholder with the row's id; other
 * fields are ignored.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CategoryDeletionAdapter extends h_2
{
	public CategoryDeletionAdapter(s_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String c() {
		return "DELETE FROM `Category` WHERE `id` = ?";
	}
	
	@Override
	public final void e(e1.e_2 supportSQLiteStatement, Object obj) {
		supportSQLiteStatement.i(1, ((Category) obj).id);
	}
}
