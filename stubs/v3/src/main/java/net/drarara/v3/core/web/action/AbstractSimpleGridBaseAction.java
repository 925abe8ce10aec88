/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.core.web.action;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.drarara.v3.extend.manager.BaseManager;
import net.drarara.v3.extend.orm.Condition;

/**
 * Grid of one entity type: the rows that createConditions selects, as a JSON list, and a save of
 * the row posted as data.
 */
public abstract class AbstractSimpleGridBaseAction<T> extends BaseAction {
	private static final long serialVersionUID = 1L;

	protected T data;

	private BaseManager<T> manager;

	public void setManager(BaseManager<T> manager) {
		this.manager = manager;
	}

	protected abstract Serializable getObjectId(T data);

	protected abstract JSONObject dataToJSONObject(T data);

	protected abstract Collection<Condition> createConditions() throws Exception;

	/** the rows as a JSON list */
	public void list() throws Exception {
		Collection<Condition> conditions = createConditions();
		JSONArray rows = new JSONArray();
		for (T row : manager.findByCondition(conditions.toArray(new Condition[conditions.size()]))) {
			rows.add(dataToJSONObject(row));
		}
		ajaxOutPutJson(rows.toJSONString());
	}

	/** saves data (new without an id, else updated) and answers it as JSON */
	public void save() throws IOException {
		if (getObjectId(data) == null) {
			manager.save(data);
		} else {
			manager.update(data);
		}
		ajaxOutPutJson(dataToJSONObject(data).toJSONString());
	}
}
