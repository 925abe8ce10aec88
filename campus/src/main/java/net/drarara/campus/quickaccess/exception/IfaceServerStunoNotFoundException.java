/*
 * Checked exception that holds only a message; callers must catch or declare it.
 */
package net.drarara.campus.quickaccess.exception;

public class IfaceServerStunoNotFoundException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public IfaceServerStunoNotFoundException(String msg) {
		super(msg);
	}

}
