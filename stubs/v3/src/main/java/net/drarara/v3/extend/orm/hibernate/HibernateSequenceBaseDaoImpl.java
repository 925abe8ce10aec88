/*
 * Stand-in for the maker's framework net.drarara.v3 (not served anywhere): only what campus
 * calls, handing on to Hibernate 3, Spring and Struts 2.
 */
package net.drarara.v3.extend.orm.hibernate;

/**
 * The DAO base for entities whose ids the database generates (on MariaDB: auto-increment).
 */
public class HibernateSequenceBaseDaoImpl<T> extends HibernateBaseDaoImpl<T> {
}
