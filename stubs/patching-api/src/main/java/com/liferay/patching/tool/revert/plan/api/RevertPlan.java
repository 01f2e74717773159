/*
 * Stand-in for the revert-plan API (RevertPlan), an API that no package registry serves: only the members that the
 * patching tool calls.
 */
package com.liferay.patching.tool.revert.plan.api;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;

import java.util.List;

public interface RevertPlan {

	List<String> getFiles();

	List<BundleModule> getJars();

	List<PatchBundle> getLpkgs();

}
