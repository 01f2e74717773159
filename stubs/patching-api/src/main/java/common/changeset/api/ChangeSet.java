/*
 * Stand-in for common.changeset.api.ChangeSet, an API that no package registry serves: only the members that the
 * patching tool calls.
 */
package common.changeset.api;

import com.liferay.patching.tool.changes.model.PatchEntry;
import com.liferay.patching.tool.model.patch.PatchRecord;

import java.util.List;

public interface ChangeSet {

	List<String> getFiles();

	List<PatchRecord> getJarChanges();

	List<PatchEntry> getLpkgChanges();

}
