/*
 * Wraps a map of parsed fields: most getters cast one entry, several are aliases of others, and
 * list getters fall back to an empty list. The constructor reads the requirements once into
 * baseName and at most one PatchCondition. Only status, which starts as INSTALLABLE, and message
 * change later.
 */
package com.liferay.patching.tool.patch;

import com.liferay.patching.tool.patch.condition.PatchCondition;
import com.liferay.patching.tool.patch.model.BinaryChange;
import com.liferay.patching.tool.patch.model.ChecksumEntry;
import com.liferay.patching.tool.patch.model.PatchInfo;
import com.liferay.patching.tool.patch.model.PatchRule;
import com.liferay.patching.tool.patch.model.RenameEntry;
import com.liferay.patching.tool.product.InstalledState;
import com.liferay.patching.tool.state.PatchState;
import com.liferay.patching.tool.status.PatchStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A patch archive read from the patches folder: the fields parsed from its JSON files and the
 * status it gets against the installation. The "requirements" of a patch name the fix pack it is
 * built on, either as text or as an object with "base" and optional "level" and "fixes".
 */
public class Patch {

	public Patch(Map<String, Object> fields) {
		this.fields = fields;

		Object requirements = fields.get("patch.requirements");

		// {"base":"dxp-5","level":2,"fixes":["LPS-1"]} gives baseName dxp-5 and one condition of
		// level 2 needing LPS-1. With fixes but no level, optInt gives level 0, and with neither
		// no condition is added.
		if (requirements instanceof JSONObject) {
			JSONObject json = (JSONObject)requirements;

			// The null default leaves baseName null when base is absent.
			baseName = json.optString("base", null);

			if (json.has("level") || json.has("fixes")) {
				List<String> fixes = new ArrayList<>();

				if (json.has("fixes")) {
					json.getJSONArray("fixes").forEach(fix -> fixes.add(fix.toString()));
				}

				conditions.add(new PatchCondition(json.optInt("level"), fixes));
			}
		}
		else if (requirements != null) {
			// Any other value, such as the text dxp-5, is taken whole as the base name, with no
			// condition.
			baseName = requirements.toString();
		}
	}

	public String getId() {
		return (String)fields.get("patch.id");
	}

	public String getPatchId() {
		return getId();
	}

	public String getName() {
		return (String)fields.get("patch.name");
	}

	public String getDisplayName() {
		return getName();
	}

	public String getType() {
		return (String)fields.get("patch.type");
	}

	public String getBuiltFor() {
		return (String)fields.get("patch.built-for");
	}

	/**
	 * Blank instead of null, unlike getRequiredFixPack, which returns baseName as it is.
	 */
	public String getBaseName() {
		return (baseName == null) ? "" : baseName;
	}

	public String getRequiredFixPack() {
		return baseName;
	}

	public String getRequiredVersion() {
		return (String)fields.get("patch.product");
	}

	public String getVersion() {
		return getRequiredVersion();
	}

	public Integer getLevel() {
		return (Integer)fields.get("patch.version");
	}

	public Integer getRequiredToolVersion() {
		return (Integer)fields.get("patching-tool.version");
	}

	public Integer getMinVersion() {
		return getRequiredToolVersion();
	}

	public String getDetails() {
		return (String)fields.get("patching-tool.incompatible-version-message");
	}

	public String getUpgradeMessage() {
		return getDetails();
	}

	public List<String> getFixes() {
		return list("fixed-issues");
	}

	public List<String> getPatchIds() {
		return getFixes();
	}

	/**
	 * Returns the fixed-issues list, the same as getFixes and getPatchIds.
	 */
	public List<String> getFiles() {
		return getFixes();
	}

	public String getPath() {
		return (String)fields.get("zip-path");
	}

	public String getFolder() {
		return getPath();
	}

	public String getFilePath() {
		return getPath();
	}

	public List<ChecksumEntry> getChecksums() {
		return list("file-checksums");
	}

	public ChecksumEntry getMainChecksum() {
		return (ChecksumEntry)fields.get("main-checksum");
	}

	public List<PatchInfo> getLpkgFiles() {
		return list("lpkg_changes");
	}

	public List<BinaryChange> getJarFiles() {
		return list("jar_files");
	}

	public List<String> getPatchFiles() {
		return list("added_files");
	}

	public List<String> getOverwriteFiles() {
		return list("modified_files");
	}

	public List<String> getRemovedFiles() {
		return list("removed_files");
	}

	public List<RenameEntry> getNewFiles() {
		return list("renames_list");
	}

	public List<String> getNewArchives() {
		return list("new_archives_list");
	}

	public List<PatchCondition> getConditions() {
		return conditions;
	}

	/**
	 * A copy, so callers can change it without touching conditions; getConditions returns the live
	 * list.
	 */
	public List<PatchRule> getRules() {
		return new ArrayList<>(conditions);
	}

	/**
	 * The installation this patch leaves behind: its product version with its own fixes.
	 */
	public InstalledState getInstallationState() {
		// No build number, and the patch's own id as the only installed patch.
		return new InstalledState(getRequiredVersion(), null, getFixes(), Collections.singletonList(getId()));
	}

	public PatchStatus getStatus() {
		return status;
	}

	public void setStatus(PatchStatus status) {
		this.status = status;
	}

	/**
	 * Converts by constant name, so PatchState and PatchStatus need matching names; valueOf throws
	 * IllegalArgumentException for a name the other enum lacks.
	 */
	public PatchState getState() {
		return PatchState.valueOf(status.name());
	}

	public void setState(PatchState state) {
		status = PatchStatus.valueOf(state.name());
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * This and the accessors below all read or write the one message field.
	 */
	public void setStatusMessage(String message) {
		setMessage(message);
	}

	public String getReason() {
		return getMessage();
	}

	public void setReason(String reason) {
		setMessage(reason);
	}

	public String getDescription() {
		return getMessage();
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> list(String key) {
		// A missing key yields a fresh empty list on each call, so adding to it never reaches
		// fields. A present value is returned as stored, unchecked, so a wrong element type only
		// fails where elements are used.
		Object value = fields.get(key);

		return (value == null) ? new ArrayList<>() : (List<T>)value;
	}

	private String baseName;
	private final List<PatchCondition> conditions = new ArrayList<>();
	private final Map<String, Object> fields;
	private String message;
	private PatchStatus status = PatchStatus.INSTALLABLE;

}
