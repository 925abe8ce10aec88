/*
 * Manages ActivityLog entities, inheriting every operation from BaseManagerImpl and adding nothing
 * of its own.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.entity.ActivityLog;
import net.drarara.campus.h5.manager.ActivityLogManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class ActivityLogManagerImpl extends BaseManagerImpl<ActivityLog> implements ActivityLogManager {
    
}
