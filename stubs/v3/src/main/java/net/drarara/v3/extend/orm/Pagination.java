/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm;

import java.util.List;

/**
 * One page of query results.
 */
public interface Pagination<T> {
	List<T> getResults();
}
