package net.drarara.campus.h5.dao;

import net.drarara.campus.h5.entity.SonActivityPrizeCfg;
import net.drarara.v3.extend.orm.dao.BaseDao;

/**
 * 二级活动奖品配置
 */
public interface SonActivityPrizeCfgDao extends BaseDao<SonActivityPrizeCfg> {

	/**
	 * 更新可撞奖次数
	 * 
	 * @param sonActivityId
	 * @param prize
	 */
	void updateWinCount(Long sonActivityId, Long prize);

	/**
	 * 更新剩余次数
	 * 
	 * @param activityId
	 * @param sonActivityId
	 * @param prize
	 */
	void updateSurplusCount(Long activityId, Long sonActivityId, Long prize);

}
