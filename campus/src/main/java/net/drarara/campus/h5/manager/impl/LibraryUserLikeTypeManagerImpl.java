/*
 * Manages LibraryUserLikeType entities, inheriting every operation from BaseManagerImpl and adding
 * nothing of its own.
 */
package net.drarara.campus.h5.manager.impl;

import net.drarara.campus.h5.entity.LibraryUserLikeType;
import net.drarara.campus.h5.manager.LibraryUserLikeTypeManager;
import net.drarara.v3.extend.manager.BaseManagerImpl;

public class LibraryUserLikeTypeManagerImpl extends BaseManagerImpl<LibraryUserLikeType>
		implements LibraryUserLikeTypeManager {
}
