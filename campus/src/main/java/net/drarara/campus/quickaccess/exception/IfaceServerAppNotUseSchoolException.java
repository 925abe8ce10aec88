/*
 * Checked exception with a message as its only content; callers must catch or declare it.
 */
package net.drarara.campus.quickaccess.exception;

public class IfaceServerAppNotUseSchoolException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public IfaceServerAppNotUseSchoolException(String msg) {
		super(msg);
	}

}
