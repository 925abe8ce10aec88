/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain page bean: where it starts, its size, the count of all matches and its rows.
 */
public class SimplePagination<T> implements Pagination<T> {
	private final int start;
	private final int pageSize;
	private final int totalCount;
	private List<T> results = new ArrayList<T>();

	public SimplePagination(int start, int pageSize, int totalCount) {
		this.start = start;
		this.pageSize = pageSize;
		this.totalCount = totalCount;
	}

	public List<T> getResults() {
		return results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	public int getStart() {
		return start;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
