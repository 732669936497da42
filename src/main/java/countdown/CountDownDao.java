package countdown;

import e4.u_2;

import java.util.List;

/**
 * Dao接口定义了有关数据访问的方法， Dao定义了数据访问接口， 又称数据访问对象， 其中定义了访问数据源的接口。
 */
public interface CountDownDao
{
	
	void insertAll(List<CountDown> countDowns);
	
	CountDown findById(int id);
	
	u_2 observeByCategory(int categoryId);
	
	/**
	 * deleteAsync returns u_2, while updateAll and countByCategory return an int directly.
	 */
	u_2 deleteAsync(CountDown... countDowns);
	
	int updateAll(CountDown... countDowns);
	
	int countByCategory(int categoryId);
	
	CountDown findLatest();
	
	u_2 observeAll();
	
	/**
	 * Returns the new row id directly, unlike CategoryDao.insert.
	 */
	Long insert(CountDown countDown);
	
	/**
	 * 获取全部倒数日
	 */
	List<CountDown> findAll();
}
