/*
 * Named routes, each returning its lower-case name string through action().
 */
package net.drarara.campus.quickaccess.utils;

public enum Route {
	INDEX("index"), BIND("bind"), ERROR("error");

	private String routeName;

	private Route(String routeName) {
		this.routeName = routeName;
	}

	public String action() {
		return routeName;
	}
}
