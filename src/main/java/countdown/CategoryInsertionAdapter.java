/*
 * Supplies the INSERT for Category rows and fills its four placeholders from one Category, in
 * column order.
 */
package countdown;

import a1.h_2;
import a1.s_2;

public final class CategoryInsertionAdapter extends h_2
{
	public CategoryInsertionAdapter(s_2 roomDatabase) {
		super(roomDatabase);
	}
	
	@Override
	public final String c() {
		// nullif turns an id of 0 into NULL, so a new Category with the default id 0 is not stored
		// with id 0.
		return "INSERT OR ABORT INTO `Category` (`id`,`name`,`isDefault`,`remarks`) VALUES (nullif(?, 0),?,?,?)";
	}
	
	@Override
	public final void e(e1.e_2 supportSQLiteStatement, Object obj) {
		Category category = (Category) obj;
		supportSQLiteStatement.i(1, category.id);
		String name = category.name;
		// A null name or remarks takes the C path for that index instead of h; isDefault goes in
		// as 1 or 0.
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
	}
}
