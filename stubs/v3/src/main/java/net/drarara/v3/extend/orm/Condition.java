/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm;

import org.hibernate.Criteria;

/**
 * One restriction or order of a query, applied to a Hibernate Criteria.
 */
public interface Condition {
	void applyTo(Criteria criteria);
}
