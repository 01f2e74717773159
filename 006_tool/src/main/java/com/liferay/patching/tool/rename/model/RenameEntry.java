package com.liferay.patching.tool.rename.model;

import java.util.Objects;

/**
 * A source and target path pair; equal pairs count once in a set.
 */
public final class RenameEntry {

	public final String source;
	public final String target;

	public RenameEntry(String source, String target) {
		this.source = source;
		this.target = target;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RenameEntry)) {
			return false;
		}

		RenameEntry that = (RenameEntry)o;

		return Objects.equals(source, that.source) && Objects.equals(target, that.target);
	}

	@Override
	public int hashCode() {
		return Objects.hash(source, target);
	}

}
