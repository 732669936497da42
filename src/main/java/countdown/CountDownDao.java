package countdown;

import e4.u_2;

import java.util.List;

/**
 * Dao接口定义了有关数据访问的方法， Dao定义了数据访问接口， 又称数据访问对象， 其中定义了访问数据源的接口。
 */
public interface CountDownDao
{
	
	Long insert(CountDown countDown);
	
	/**
	 * 获取全部倒数日, highest sort first
	 */
	List<CountDown> findAll();
	
	u_2 observeAll();
	
	u_2 observeByCategory(int categoryId);
	
	CountDown findById(int id);
	
	CountDown findLatest();
	
	/**
	 * deleteAsync returns u_2; the delete runs when it is subscribed.
	 */
	u_2 deleteAsync(CountDown... countDowns);
	
	int countByCategory(int categoryId);
	
	int updateAll(CountDown... countDowns);
	
	void insertAll(List<CountDown> countDowns);
}
