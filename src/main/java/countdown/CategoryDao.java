package countdown;

import e4.u_2;

import java.util.List;

/**
 * Dao接口定义了有关数据访问的方法， Dao定义了数据访问接口， 又称数据访问对象， 其中定义了访问数据源的接口。
 */
public interface CategoryDao
{
	/**
	 * 批量插入分类
	 *
	 * @param categories Categories
	 */
	u_2 insertAll(List<Category> categories);
	
	/**
	 * get分类的数量
	 *
	 * @return Int
	 */
	int count();
	
	void update(Category... categories);
	
	u_2 getAll();
	
	void delete(Category... categories);
	
	/**
	 * insert yields the new row id as a Long. Nothing runs until its callable is invoked.
	 */
	u_2 insert(Category category);
}
