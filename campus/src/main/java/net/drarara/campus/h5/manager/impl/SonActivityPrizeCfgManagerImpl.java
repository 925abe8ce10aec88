/*
 * Keeps per-sub-activity prize allocations in step with the activity-level prize pool. The save,
 * update and soft-delete paths each find the pool row: an ActivityPrizeCfg with the same
 * activityId and prizeId whose enable flag is false. Each path checks the change against the
 * pool's count minus its allotCount, writes the sub-activity row, and only then adjusts the pool's
 * allotCount. Results are "success" (null from updateDelete) or a message prefixed "ajax:".
 */
package net.drarara.campus.h5.manager.impl;

import java.util.List;

import net.drarara.campus.h5.dao.SonActivityPrizeCfgDao;
import net.drarara.campus.h5.entity.ActivityPrizeCfg;
import net.drarara.campus.h5.entity.SonActivity;
import net.drarara.campus.h5.entity.SonActivityPrizeCfg;
import net.drarara.campus.h5.manager.ActivityPrizeCfgManager;
import net.drarara.campus.h5.manager.SonActivityManager;
import net.drarara.campus.h5.manager.SonActivityPrizeCfgManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.condition.Conditions;

public class SonActivityPrizeCfgManagerImpl extends BaseManagerImpl<SonActivityPrizeCfg> implements SonActivityPrizeCfgManager {

		
	/**
	 * Both collaborators are set through the setters below and are used without null checks.
	 */
	private ActivityPrizeCfgManager activityPrizeCfgManager;

	private SonActivityManager sonActivityManager;


	@Override
	public String saveEntity(SonActivityPrizeCfg sonActivityPrizeCfg) {
		String result = "success";
		// The sub-activity's activityId overrides the input's value; if the sub-activity is
		// missing, the input's own activityId is used for the pool lookup.
		SonActivity sonActivity = sonActivityManager.get(sonActivityPrizeCfg.getSonActivityId());
		if(sonActivity!=null){
			sonActivityPrizeCfg.setActivityId(sonActivity.getActivityId());
		}
		List<ActivityPrizeCfg> activityPrizeCfgList = activityPrizeCfgManager.findByCondition(
				Conditions.eq("activityId", sonActivityPrizeCfg.getActivityId())
				,Conditions.eq("prizeId", sonActivityPrizeCfg.getPrizeId())
				,Conditions.eq("enable", false));
		if(activityPrizeCfgList!=null&&!activityPrizeCfgList.isEmpty()){
			ActivityPrizeCfg activityPrizeCfg = activityPrizeCfgList.get(0);
			// Example: a pool with count 100 and allotCount 70 has 30 left, so allotting 40 fails,
			// while allotting 30 succeeds and raises the pool's allotCount to 100.
			if(sonActivityPrizeCfg.getAllotCount()>(activityPrizeCfg.getCount()-activityPrizeCfg.getAllotCount())){
				result = "ajax:失败：预计分配数量大于预备奖品数量！";
				return result;
			}
			SonActivityPrizeCfg entity = super.save(sonActivityPrizeCfg);
			if(entity !=null){
				// The pool uses the saved entity's allotCount and is left unchanged when the save
				// returns null.
				activityPrizeCfg.setAllotCount(activityPrizeCfg.getAllotCount()+entity.getAllotCount());
				activityPrizeCfgManager.update(activityPrizeCfg);
			}else{
				result = "ajax:失败：增加失败！";
				return result;
			}
		}else{
			result = "ajax:失败：该奖品不在预备奖品中！";
			return result;
		}
		return result;
	}

	@Override
	public String updateEntity(SonActivityPrizeCfg oldEntity, SonActivityPrizeCfg newEntity) {
		String result = "success";
		// An allotment may not fall below the prizes already won; for example, inCount 8 rejects a
		// new allotCount of 5.
		if(newEntity.getAllotCount()<oldEntity.getInCount()){
			result = "ajax:预计发奖数量不能小于中奖数量！";
			return result;
		}
		SonActivity sonActivity = sonActivityManager.get(oldEntity.getSonActivityId());
		if(sonActivity!=null){
			oldEntity.setActivityId(sonActivity.getActivityId());
		}
		List<ActivityPrizeCfg> activityPrizeCfgList = activityPrizeCfgManager.findByCondition(
				Conditions.eq("activityId", oldEntity.getActivityId())
				,Conditions.eq("prizeId", oldEntity.getPrizeId())
				,Conditions.eq("enable", false));
		if(activityPrizeCfgList!=null&&!activityPrizeCfgList.isEmpty()){
			ActivityPrizeCfg activityPrizeCfg = activityPrizeCfgList.get(0);
			// Only the difference moves the pool. Going from 20 to 15 frees 5; going from 20 to 30
			// needs 10 to fit within count minus allotCount; equal values leave the pool's
			// allotCount as it is.
			if(oldEntity.getAllotCount()>newEntity.getAllotCount()){
				activityPrizeCfg.setAllotCount(activityPrizeCfg.getAllotCount()-(oldEntity.getAllotCount()-newEntity.getAllotCount()));
			}else if(oldEntity.getAllotCount()<newEntity.getAllotCount()){
				int count = newEntity.getAllotCount()-oldEntity.getAllotCount();
				if(count>activityPrizeCfg.getCount()-activityPrizeCfg.getAllotCount()){
					result = "ajax:失败：预计分配数量大于预备奖品数量！";
					return result;
				}
				activityPrizeCfg.setAllotCount(activityPrizeCfg.getAllotCount()+count);
			}
			// Only allotCount is copied from newEntity; every other field of the stored entity
			// stays as it was.
			oldEntity.setAllotCount(newEntity.getAllotCount());
			SonActivityPrizeCfg entity = super.update(oldEntity);
			if(entity !=null){
				// The pool is written only when the sub-activity update succeeds, and it is
				// written even when its allotCount did not change.
				activityPrizeCfgManager.update(activityPrizeCfg);
			}else{
				result = "ajax:失败：增加失败！";
				return result;
			}
		}else{
			result = "ajax:失败：该奖品不在预备奖品中！";
			return result;
		}
		return result;
	}

	@Override
	public String updateDelete(SonActivityPrizeCfg entity) {
		// Null here means success, unlike the "success" string returned by the other two methods.
		String result =null;
		if(entity.getInCount()>0){
			result = "ajax:已经存在中奖，不能删除！";
			return result;
		}
		// Unlike save and update, this path uses the entity's own activityId without consulting
		// the sub-activity.
		List<ActivityPrizeCfg> activityPrizeCfgList = activityPrizeCfgManager.findByCondition(
				Conditions.eq("activityId", entity.getActivityId())
				,Conditions.eq("prizeId", entity.getPrizeId())
				,Conditions.eq("enable", false));
		if(activityPrizeCfgList!=null&&!activityPrizeCfgList.isEmpty()){
			ActivityPrizeCfg activityPrizeCfg = activityPrizeCfgList.get(0);
			// This is a soft delete: the row is kept with enable set to true, the opposite of the
			// value the pool lookups match.
			entity.setEnable(true);
			entity= super.update(entity);
			if(entity!=null){
				// The row's allotment returns to the pool; for example, a pool allotCount of 100
				// minus this row's 30 leaves 70.
				activityPrizeCfg.setAllotCount(activityPrizeCfg.getAllotCount()-entity.getAllotCount());
				activityPrizeCfgManager.update(activityPrizeCfg);
			}else{
				result = "ajax:失败：删除失败！";
				return result;
			}
		}else{
			result = "ajax:失败：该奖品不在预备奖品中！";
			return result;
		}
		return result;
	}

	@Override
	public void updateWinCount(Long sonActivityId, Long prize) {
		// Both DAO passthroughs cast the inherited dao, which must be a SonActivityPrizeCfgDao.
		SonActivityPrizeCfgDao prizeCfgDao=(SonActivityPrizeCfgDao) dao;
		prizeCfgDao.updateWinCount(sonActivityId,prize);
	}

	@Override
	public void updateSurplusCount(Long activityId, Long sonActivityId, Long prize) {
		SonActivityPrizeCfgDao prizeCfgDao=(SonActivityPrizeCfgDao) dao;
		prizeCfgDao.updateSurplusCount(activityId,sonActivityId,prize);
	}

	public SonActivityManager getSonActivityManager() {
		return sonActivityManager;
	}

	public void setSonActivityManager(SonActivityManager sonActivityManager) {
		this.sonActivityManager = sonActivityManager;
	}

	public ActivityPrizeCfgManager getActivityPrizeCfgManager() {
		return activityPrizeCfgManager;
	}

	public void setActivityPrizeCfgManager(ActivityPrizeCfgManager activityPrizeCfgManager) {
		this.activityPrizeCfgManager = activityPrizeCfgManager;
	}

	
}
