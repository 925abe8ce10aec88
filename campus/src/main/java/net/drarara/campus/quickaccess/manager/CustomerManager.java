/*
 * Customer service contract: lookup by code, save, update and delete, plus two bulk jobs that fill
 * the pinyin and jianpin fields from customer names.
 */
package net.drarara.campus.quickaccess.manager;

import net.drarara.campus.quickaccess.entity.Customer;
import net.drarara.v3.extend.manager.BaseManager;

public interface CustomerManager extends BaseManager<Customer>{

	Customer getCustomerByCode(String code);

	void saveCustomer(Customer customer);

	void updateCustomer(Customer customer);

	Customer deleteCustomer(Long id);
	
	public void pinyinInit();
	
	public void jianpinInit();
}
