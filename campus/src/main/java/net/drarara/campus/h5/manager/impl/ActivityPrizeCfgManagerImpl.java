/*
 * Manages ActivityPrizeCfg entities through BaseManagerImpl and adds one operation that passes a
 * win-count update for an activity and prize straight to the DAO.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.dao.ActivityPrizeCfgDao;
import net.drarara.campus.h5.entity.ActivityPrizeCfg;
import net.drarara.campus.h5.manager.ActivityPrizeCfgManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class ActivityPrizeCfgManagerImpl extends BaseManagerImpl<ActivityPrizeCfg> implements ActivityPrizeCfgManager {

	@Override
	public void updateWinCount(Long activityId, Long prize) {
		// The inherited dao must be an ActivityPrizeCfgDao, or this cast throws
		// ClassCastException.
		ActivityPrizeCfgDao prizeCfgDao=(ActivityPrizeCfgDao) dao;
		prizeCfgDao.updateWinCount(activityId,prize);
	}
}
