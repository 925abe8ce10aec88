/*
 * Data access for ActivityPrizeCfg entities, adding one operation that increments a prize's win
 * count within an activity.
 */
package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.ActivityPrizeCfg;
import net.drarara.v3.extend.orm.dao.BaseDao;

public interface ActivityPrizeCfgDao extends BaseDao<ActivityPrizeCfg> {

	void updateWinCount(Long activityId, Long prize);

}
