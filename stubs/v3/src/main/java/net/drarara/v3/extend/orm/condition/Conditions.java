/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm.condition;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

import net.drarara.v3.extend.orm.Condition;

/**
 * Factory of query conditions: Criteria restrictions and orders.
 */
public class Conditions {

	/** A condition that restricts the rows. */
	private static class Restriction implements Condition {
		private final Criterion criterion;

		Restriction(Criterion criterion) {
			this.criterion = criterion;
		}

		public void applyTo(org.hibernate.Criteria criteria) {
			criteria.add(criterion);
		}
	}

	public static Condition eq(String property, Object value) {
		return new Restriction(Restrictions.eq(property, value));
	}

	/** Rows that match any of the given restrictions. */
	public static Condition or(Condition... conditions) {
		Disjunction disjunction = Restrictions.disjunction();
		for (Condition condition : conditions) {
			disjunction.add(((Restriction) condition).criterion);
		}
		return new Restriction(disjunction);
	}

	public static Condition desc(final String property) {
		return criteria -> criteria.addOrder(Order.desc(property));
	}
}
