/*
 * Value object naming one entry path to remove from a bundle. Equality and hash code depend only
 * on that path, so marks for the same path collapse into one in a Set. A null path makes equals
 * and hashCode throw NullPointerException.
 */
package com.liferay.patching.tool.lpkg;

public final class DeleteMark {

	/**
	 * Package-private so LpkgPatcher can match it against entry names directly.
	 */
	String filePath;

	public DeleteMark(String filePath) {
		this.filePath = filePath;
	}

	public final String getName() {
		return filePath;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DeleteMark that = (DeleteMark) o;
		return filePath.equals(that.filePath);
	}

	@Override
	public final int hashCode() {
		return filePath.hashCode();
	}

	@Override
	public final String toString() {
		return "deleteMark{"
			+ "_filePath='" + filePath + '\'' +
			'}';
	}
}
