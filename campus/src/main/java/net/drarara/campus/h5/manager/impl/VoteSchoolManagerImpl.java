/*
 * VoteSchool manager with only inherited BaseManagerImpl behaviour, typed as VoteSchoolManager so
 * it can be injected by that interface.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.entity.VoteSchool;
import net.drarara.campus.h5.manager.VoteSchoolManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class VoteSchoolManagerImpl extends BaseManagerImpl<VoteSchool> implements VoteSchoolManager {

}
