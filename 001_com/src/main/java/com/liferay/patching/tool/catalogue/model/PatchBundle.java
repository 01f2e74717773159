/*
 * Holds one bundle's name, its flags and the lists of its files and modules. Both constructors
 * start with empty lists, so addModule and callers appending to files need no null check.
 * autoApply starts true and callers switch it off for bundles that should not be applied
 * automatically.
 */
package com.liferay.patching.tool.catalogue.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A POJO that represents a patch bundle.
 */
public final class PatchBundle {

    public String name;
    public boolean autoApply = true;
    public boolean lpkg = false;
    public List<String> files;
    public List<BundleModule> modules;

    public PatchBundle(String name) {
        this.name = name;
        this.files = new ArrayList<>();
        this.modules = new ArrayList<>();
    }

    public PatchBundle(String name, boolean lpkg) {
        this.name = name;
        this.lpkg = true;
        this.files = new ArrayList<>();
        this.modules = new ArrayList<>();
    }

    public final void addModule(BundleModule module) {
        modules.add(module);
    }

}
