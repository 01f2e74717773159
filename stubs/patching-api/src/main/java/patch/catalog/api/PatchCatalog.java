/*
 * Stand-in for patch.catalog.api.PatchCatalog, an API that no package registry serves: only the members that the
 * patching tool calls.
 */
package patch.catalog.api;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;

import java.util.List;

public interface PatchCatalog {

	List<String> getNames();

	List<BundleModule> getBundleModules();

	List<PatchBundle> getPatchBundles();

	interface Builder {
	}

	interface Reader {
	}

	class DefaultBuilder implements Builder {
	}

	class DefaultReader implements Reader {
	}

}
