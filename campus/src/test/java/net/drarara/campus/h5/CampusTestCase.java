/*
 * Base for the action tests. It runs Struts actions inside the Spring context and, before each
 * test, empties the four tables and provides a JdbcTemplate for seeding and checking rows. call
 * builds a fresh mock request and response for every invocation, so one call's parameters and
 * output do not carry into the next. json parses that output.
 */
package net.drarara.campus.h5;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.alibaba.fastjson.JSONObject;

/** The actions as struts.xml and applicationContext.xml join them, on the campus_test database. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:applicationContext.xml")
public abstract class CampusTestCase extends StrutsSpringJUnit4TestCase<Object> {
	protected JdbcTemplate jdbc;

	@Before
	public void emptyTables() {
		// Taken from the context's DataSource, so the deletes and the actions work on the same
		// database.
		jdbc = new JdbcTemplate(applicationContext.getBean(DataSource.class));
		// Emptying every table before each test means counts and max(id) lookups depend only on
		// what that test inserts.
		for (String table : new String[] { "NEWS", "VOTE_CLASS", "VOTE_SCHOOL", "VOTE_USER_INFO" }) {
			jdbc.update("delete from " + table);
		}
	}

	/** runs the action with the parameters (name, value, ...) on a new request; returns what it wrote */
	protected String call(String uri, String... params) throws Exception {
		// Replaces the fields the base class reads, so later checks on request and response see
		// this call's values.
		request = new MockHttpServletRequest(servletContext);
		response = new MockHttpServletResponse();
		// Parameters come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return executeAction(uri);
	}

	protected JSONObject json(String uri, String... params) throws Exception {
		return JSONObject.parseObject(call(uri, params));
	}
}
