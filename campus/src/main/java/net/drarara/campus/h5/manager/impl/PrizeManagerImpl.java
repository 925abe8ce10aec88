/*
 * Builds a lookup from prize id to prize name over the prizes whose enable flag is false, on top
 * of the generic BaseManagerImpl operations.
 */
package net.drarara.campus.h5.manager.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drarara.campus.h5.entity.Prize;
import net.drarara.campus.h5.manager.PrizeManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;
import net.drarara.v3.extend.orm.condition.Conditions;

public class PrizeManagerImpl extends BaseManagerImpl<Prize> implements PrizeManager {

    @Override
    public Map<Long, String> findAllMap() {
        // Only rows with enable equal to false are included, so with no such rows the returned map
        // is empty.
        List<Prize> list = findByCondition(Conditions.eq("enable", false));
        Map<Long, String> map = new HashMap<>();
        for (Prize entity : list) {
            map.put(entity.getId(), entity.getName());
        }
        return map;
    }
}
