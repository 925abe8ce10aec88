/*
 * Manages ProgramVoteLog entities, the per-user ballot records, inheriting every operation from
 * BaseManagerImpl unchanged.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.entity.ProgramVoteLog;
import net.drarara.campus.h5.manager.ProgramVoteLogManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class ProgramVoteLogManagerImpl extends BaseManagerImpl<ProgramVoteLog> implements ProgramVoteLogManager {

}
