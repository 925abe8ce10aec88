/*
 * Checked exception that carries only a message string; callers must catch or declare it.
 */
package net.drarara.campus.quickaccess.exception;

public class IfaceServerAppNotUseIfaceException extends Exception{

	private static final long serialVersionUID = 1L;

	public IfaceServerAppNotUseIfaceException(String msg) {
		super(msg);
	}
	
}
