package com.liferay.patching.tool.jar;

import com.liferay.patching.tool.jar.FileAddition;
import com.liferay.patching.tool.lpkg.DeleteMark;

import java.util.Collections;
import java.util.Set;

/**
 * Wraps the data regarding a jar that should be modified, associating the jar path with all the individual changes
 * associated to it.
 */
public final class JarModification {
	/**
	 * A set of entries that have been created in the jar.
	 */
	Set<FileAddition> createMarks;

	/**
	 * A set of {@link DeleteMark} that will allow the tool to delete the generated files when reverting.
	 */
	Set<DeleteMark> deleteMarks;

	/**
	 * The jar path inside the installation, associated to the current name of the
	 * jar.
	 */
	String jarCurrentFilename;

	/**
	 * The jar path inside the installation, associated to the filename the jar
	 * will follow after the jar modification.
	 */
	final String jarNewFilename;

	/**
	 * Represents a set of entries in a JAR that should be reverted in order to restore the JAR
	 * back to its original state, associated to a {@link FileAddition} object that provides the reverted entry and
	 * the associated backup.
	 */
	Set<FileAddition> overwriteMarks;

	/**
	 * Main constructor for a {@link JarModification}.
	 */
	public JarModification(
			String jarCurrentFilename, String jarNewFilename,
			Set<FileAddition> overwriteMarks, Set<DeleteMark> deleteMarks, Set<FileAddition> createMarks) {

		// The sets are kept as passed in, not copied, so later changes by the caller to those sets
		// are seen here.
		this.jarCurrentFilename = jarCurrentFilename;
		// Only this field is final; the current name and the mark sets can still be reassigned
		// after construction.
		this.jarNewFilename = jarNewFilename;
		this.deleteMarks = deleteMarks;
		this.createMarks = createMarks;
		this.overwriteMarks = overwriteMarks;
	}

	public JarModification(
			String jarCurrentFilename, String jarNewFilename, Set<FileAddition> overwriteMarks, Set<DeleteMark> deleteMarks) {

		this(jarCurrentFilename, jarNewFilename, overwriteMarks, deleteMarks, Collections.emptySet());
	}

	@Override
	public final String toString() {
		// Lists every field, including the mark sets through their own toString, so a logged
		// instance shows the whole planned change for one jar.
		final StringBuilder sb = new StringBuilder("JarModification{");

		sb.append("_createMarks=");
		sb.append(createMarks);
		sb.append(", _deleteMarks=");
		sb.append(deleteMarks);
		sb.append(", _jarCurrentFilename='");
		sb.append(jarCurrentFilename);
		sb.append('\'');
		sb.append(", _jarNewFilename='");
		sb.append(jarNewFilename);
		sb.append('\'');
		sb.append(", _overwriteMarks=");
		sb.append(overwriteMarks);
		sb.append('}');

		return sb.toString();
	}

}
