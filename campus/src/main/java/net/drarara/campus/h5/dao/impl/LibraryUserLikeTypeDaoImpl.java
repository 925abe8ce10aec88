/*
 * Implements LibraryUserLikeTypeDao entirely through HibernateSequenceBaseDaoImpl, which supplies
 * every operation; this class declares no members of its own.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.LibraryUserLikeTypeDao;
import net.drarara.campus.h5.entity.LibraryUserLikeType;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

public class LibraryUserLikeTypeDaoImpl extends HibernateSequenceBaseDaoImpl<LibraryUserLikeType> implements LibraryUserLikeTypeDao {

}
