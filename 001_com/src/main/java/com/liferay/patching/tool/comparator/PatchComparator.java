package com.liferay.patching.tool.comparator;

import com.liferay.patching.tool.patch.Patch;

import java.util.Comparator;

/**
 * Orders patches by type, then by the number in their id, so "dxp-10" comes after "dxp-9".
 */
public class PatchComparator implements Comparator<Patch> {

	@Override
	public int compare(Patch patch1, Patch patch2) {
		int result = patch1.getType().compareTo(patch2.getType());

		if (result == 0) {
			result = Long.compare(number(patch1.getId()), number(patch2.getId()));
		}

		if (result == 0) {
			result = patch1.getId().compareTo(patch2.getId());
		}

		return result;
	}

	private static long number(String id) {
		String digits = id.replaceAll("[^0-9]", "");

		if (digits.isEmpty()) {
			return 0;
		}

		return Long.parseLong(digits.substring(0, Math.min(digits.length(), 18)));
	}

}
