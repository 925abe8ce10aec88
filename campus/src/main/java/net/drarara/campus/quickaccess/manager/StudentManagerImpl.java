/*
 * Student service implementation that relies wholly on the behaviour it inherits from
 * BaseManagerImpl.
 */
package net.drarara.campus.quickaccess.manager;

import net.drarara.campus.quickaccess.entity.Student;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class StudentManagerImpl extends BaseManagerImpl<Student> implements StudentManager {

}
