/*
 * Manager for VoteSchool rows, offering only the inherited BaseManager operations.
 */
package net.drarara.campus.h5.manager;

import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.v3.extend.manager.BaseManager;

public interface VoteSchoolManager extends BaseManager<VoteSchool> {

}
