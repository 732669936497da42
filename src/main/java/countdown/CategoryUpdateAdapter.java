/*
 * Supplies the UPDATE for Category rows, matched by id, and fills its five placeholders from one
 * Category; indices 1 to 4 follow the insert's column order.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CategoryUpdateAdapter extends h_2
{
	public CategoryUpdateAdapter(s_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String c() {
		return "UPDATE OR ABORT `Category` SET `id` = ?,`name` = ?,`isDefault` = ?,`remarks` = ? WHERE `id` = ?";
	}
	
	@Override
	public final void e(e1.e_2 supportSQLiteStatement, Object obj) {
		Category category = (Category) obj;
		supportSQLiteStatement.i(1, category.id);
		String name = category.name;
		if (name == null) {
			supportSQLiteStatement.C(2);
		} else {
			supportSQLiteStatement.h(2, name);
		}
		supportSQLiteStatement.i(3, category.isDefault ? 1 : 0);
		String remarks = category.remarks;
		if (remarks == null) {
			supportSQLiteStatement.C(4);
		} else {
			supportSQLiteStatement.h(4, remarks);
		}
		// The id appears twice: index 1 rewrites id with its own value and index 5 selects the
		// row, so an update never moves a row to a new id.
		supportSQLiteStatement.i(5, category.id);
	}
}
