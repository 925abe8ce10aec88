/*
 * Checked exception that holds just a message; callers must catch or declare it.
 */
package net.drarara.campus.quickaccess.exception;

public class IfaceServerAppDisableException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public IfaceServerAppDisableException(String msg) {
		super(msg);
	}

}
