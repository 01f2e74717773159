package com.liferay.patching.tool.jar;

import com.liferay.patching.tool.lpkg.DeleteMark;

import java.util.Set;

/**
 * A JAR inside an LPKG to revert: its current name, the name it gets back, the entries to restore
 * and the entries to delete.
 */
public final class JarModification {

	final String jarCurrentFilename;
	final String jarNewFilename;
	final Set<FileAddition> overwriteMarks;
	final Set<DeleteMark> deleteMarks;

	public JarModification(String jarCurrentFilename, String jarNewFilename, Set<FileAddition> overwriteMarks,
		Set<DeleteMark> deleteMarks) {

		this.jarCurrentFilename = jarCurrentFilename;
		this.jarNewFilename = jarNewFilename;
		this.overwriteMarks = overwriteMarks;
		this.deleteMarks = deleteMarks;
	}

}
