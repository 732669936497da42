/*
 * Plain mutable holder for one category row's id, name, default flag and remarks.
 */
package countdown;

/**
 * 目标 分类
 */
public final class Category
{
	public int     id;
	
	public String  name;
	
	public boolean isDefault;
	
	public String  remarks;
	
	public Category() {
	}
}
