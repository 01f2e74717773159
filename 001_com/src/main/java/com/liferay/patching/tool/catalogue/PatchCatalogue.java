package com.liferay.patching.tool.catalogue;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.catalogue.util.CatalogueParser;

import java.util.List;

import com.liferay.patching.tool.revert.plan.api.RevertPlan;

import patching.catalogue.api.Catalogue;

/**
 * Class to manage catalogue-related parsing tasks.
 */
public final class PatchCatalogue implements Catalogue, RevertPlan {

    /**
     * Each list is computed lazily from the entries on first access and then cached. Later changes
     * to the entries list are not reflected.
     */
    private List<String> plainFiles = null;
    private List<BundleModule> jarModules = null;
    private List<PatchBundle> bundles = null;

    private List<String> entries;
    private CatalogueParser parser = new CatalogueParser();

    /**
     * The list is kept by reference, not copied.
     */
    public PatchCatalogue(List<String> entries) {
        this.entries = entries;
    }

    /**
     * @return the plain files among the catalogue entries, parsed on first use.
     */
    @Override
    public final List<String> getPlainFiles() {
        if (plainFiles == null) {
            plainFiles = parser.parsePlainFiles(entries);
        }

        return plainFiles;
    }

    /**
     * @return the modules outside of any bundle, grouped by archive, parsed on first use.
     */
    @Override
    public final List<BundleModule> getJarModules() {
        if (jarModules == null) {
            jarModules = parser.parseGroupedModules(entries);
        }

        return jarModules;
    }

    /**
     * @return the bundles among the catalogue entries, parsed on first use.
     */
    @Override
    public final List<PatchBundle> getBundles() {
        if (bundles == null) {
            bundles = parser.parseBundles(entries);
        }

        return bundles;
    }

    @Override
    public final List<String> getFiles() {
        return getPlainFiles();
    }

    @Override
    public final List<BundleModule> getJars() {
        return getJarModules();
    }

    @Override
    public final List<PatchBundle> getLpkgs() {
        return getBundles();
    }

}
