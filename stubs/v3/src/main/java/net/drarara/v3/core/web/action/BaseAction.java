/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.core.web.action;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Struts 2 action base: request parameters and attributes, and answers written straight out.
 */
public class BaseAction extends ActionSupport {
	private static final long serialVersionUID = 1L;

	protected final Log log = LogFactory.getLog(getClass());

	protected String getParameter(String name) {
		return ServletActionContext.getRequest().getParameter(name);
	}

	/** null for a blank parameter */
	protected Integer getIntParameter(String name) {
		String value = getParameter(name);
		return StringUtils.isBlank(value) ? null : Integer.valueOf(value.trim());
	}

	/** null for a blank parameter */
	protected Long getLongParameter(String name) {
		String value = getParameter(name);
		return StringUtils.isBlank(value) ? null : Long.valueOf(value.trim());
	}

	protected void setAttribute(String name, Object value) {
		ServletActionContext.getRequest().setAttribute(name, value);
	}

	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	protected void ajaxOutPutJson(String json) throws IOException {
		write("application/json;charset=UTF-8", json);
	}

	protected void ajaxOutPutText(String text) throws IOException {
		write("text/plain;charset=UTF-8", text);
	}

	private void write(String contentType, String text) throws IOException {
		HttpServletResponse response = getResponse();
		response.setContentType(contentType);
		response.getWriter().write(text);
		response.getWriter().flush();
	}
}
