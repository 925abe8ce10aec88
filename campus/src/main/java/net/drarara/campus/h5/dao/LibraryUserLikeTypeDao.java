/*
 * Data access for LibraryUserLikeType entities; BaseDao supplies every operation it offers.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.LibraryUserLikeType;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface LibraryUserLikeTypeDao extends BaseDao<LibraryUserLikeType> {

}
