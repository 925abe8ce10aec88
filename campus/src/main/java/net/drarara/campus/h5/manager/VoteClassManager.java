package net.drarara.campus.h5.manager;

import java.io.File;

import net.drarara.campus.h5.entity.VoteClass;
import net.drarara.v3.extend.manager.BaseManager;

/**
 * Besides the import, classes are read and updated through the generic manager.
 */
public interface VoteClassManager extends BaseManager<VoteClass> {

	/**
	 * Imports classes from an Excel sheet (columns: customer code, customer name, class name;
	 * first row a header). Rows with a blank cell are written to errorFile.
	 */
	void inputAllClass(File file, String fileName, File errorFile) throws Exception;
}
