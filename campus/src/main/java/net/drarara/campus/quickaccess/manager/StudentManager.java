/*
 * Student service contract, with all operations inherited from BaseManager.
 */
package net.drarara.campus.quickaccess.manager;

import net.drarara.campus.quickaccess.entity.Student;
import net.drarara.v3.extend.manager.BaseManager;

public interface StudentManager extends BaseManager<Student> {

}
