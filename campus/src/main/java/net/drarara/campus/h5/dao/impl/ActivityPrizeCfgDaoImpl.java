/*
 * Implements ActivityPrizeCfgDao on the inherited base DAO and adds updateWinCount, which raises
 * WINCOUNT_ by one in a single native update on the current session.
 */
package net.drarara.campus.h5.dao.impl;

import net.drarara.campus.h5.dao.ActivityPrizeCfgDao;
import net.drarara.campus.h5.entity.ActivityPrizeCfg;
import net.drarara.v3.extend.orm.hibernate.HibernateSequenceBaseDaoImpl;

import org.hibernate.SQLQuery;

public class ActivityPrizeCfgDaoImpl extends HibernateSequenceBaseDaoImpl<ActivityPrizeCfg> implements
		ActivityPrizeCfgDao {

	@Override
	public void updateWinCount(Long activityId, Long prize) {
		SQLQuery sqlQuery = getSessionFactory()
				.getCurrentSession()
				.createSQLQuery(
						"update ACTIVITY_PRIZE_SIZE_ t set t.WINCOUNT_=(t.WINCOUNT_+1)  where t.PRIZEID_=? and t.ACTIVITYID_=?");
		// Binding follows placeholder order in the SQL, so index 0 takes prize and index 1 takes
		// activityId, the reverse of the parameter order.
		sqlQuery.setLong(0, prize);
		sqlQuery.setLong(1, activityId);
		sqlQuery.executeUpdate();

	}
}
