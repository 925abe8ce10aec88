/*
 * Manages IpAddrLog entities, inheriting every operation from BaseManagerImpl and adding nothing
 * of its own.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.entity.IpAddrLog;
import net.drarara.campus.h5.manager.IpAddrLogManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class IpAddrLogManagerImpl extends BaseManagerImpl<IpAddrLog> implements IpAddrLogManager {
    
}
