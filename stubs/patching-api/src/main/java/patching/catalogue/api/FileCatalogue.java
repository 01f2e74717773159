/*
 * Stand-in for patching.catalogue.api.FileCatalogue, an API that no package registry serves: only the members that the
 * patching tool calls.
 */
package patching.catalogue.api;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;

import java.util.List;

public interface FileCatalogue {

	List<String> getPlainFiles();

	List<BundleModule> getJarModules();

	List<PatchBundle> getBundles();

}
