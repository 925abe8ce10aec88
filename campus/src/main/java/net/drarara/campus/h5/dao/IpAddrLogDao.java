/*
 * Data access for IpAddrLog entities, relying only on inherited BaseDao operations.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.IpAddrLog;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface IpAddrLogDao extends BaseDao<IpAddrLog> {

}
