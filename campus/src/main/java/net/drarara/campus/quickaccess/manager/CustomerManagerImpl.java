/*
 * Customer service that keeps an in-memory map from customer code to Customer alongside the
 * database. afterLoaderV3Context fills the map with every row once the context loads. Save, update
 * and delete keep the map in step after each write. Lookups by code read the map first and query
 * only on a miss.
 */
package net.drarara.campus.quickaccess.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarara.campus.quickaccess.entity.Customer;
import net.drarara.campus.quickaccess.utils.PingYinUtil;
import net.drarara.v3.core.context.V3InitializingBean;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.Condition;
import net.drarara.v3.extend.orm.condition.Conditions;

public class CustomerManagerImpl extends BaseManagerImpl<Customer> implements V3InitializingBean,CustomerManager {

	/**
	 * Cache by customer code, synchronized since the manager is shared by concurrent requests.
	 */
	private Map<String, Customer> customerMap = Collections.synchronizedMap(new HashMap<String, Customer>());

	@Override
	public Customer getCustomerByCode(String code) {
		// A cache miss falls through to a query on customerCode; the row it finds is returned but
		// not stored in the map.
		Customer customer = customerMap.get(code);
		if (customer == null) {
			customer = this.findUniqueByCondition(new Condition[]{Conditions.eq("customerCode", code)});
		}
		return customer;
	}

	@Override
	public void saveCustomer(Customer customer) {
		this.save(customer);
		customerMap.put(customer.getCustomerCode(), customer);
	}

	@Override
	public void updateCustomer(Customer customer) {
		this.update(customer);
		// Drops the entry under the old code too, in case the code changed.
		customerMap.values().removeIf(cached -> cached.getId().equals(customer.getId()));
		customerMap.put(customer.getCustomerCode(), customer);
	}

	@Override
	public Customer deleteCustomer(Long id) {
		Customer customer = this.deleteById(id);
		// Uses the code of the row that was deleted, so the entry under that code leaves the map.
		customerMap.remove(customer.getCustomerCode());
		return customer;
	}

	@Override
	public void afterLoaderV3Context() throws Exception {
		List<Customer> list = dao.findAll();
		for (Customer customer : list) {
			customerMap.put(customer.getCustomerCode(), customer);
		}
    }
	
	@Override
	public void pinyinInit() {
		List<Customer> list = this.findAll();
		
		for (Customer customer : list) {
			String name = customer.getCustomerName();
			String pinyin = PingYinUtil.getPingYin(name);
			customer.setPinyin(pinyin);
			this.update(customer);
		}
	}
	
	@Override
	public void jianpinInit() {
		List<Customer> list = this.findAll();
		
		for (Customer customer : list) {
			String name = customer.getCustomerName();
			String jianpin = PingYinUtil.getFirstSpell(name);
			customer.setJianpin(jianpin);
			this.update(customer);
		}
	}

}
