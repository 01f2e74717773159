package com.liferay.patching.tool.catalogue.util;

import com.liferay.patching.tool.catalogue.model.BundleModule;
import com.liferay.patching.tool.catalogue.model.PatchBundle;
import com.liferay.patching.tool.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Sorts the paths listed in a catalogue into bundles, modules and plain files.
 */
public final class CatalogueParser {

    /**
     * Parses modules grouped by bundles.
     *
     * @return a list of bundles: every path ending with .lpkg, followed by one bundle per .lpkg
     * that contains nested paths, holding its modules (JAR/WAR) and its other files.
     */
    public static List<PatchBundle> parseBundles(List<String> entries) {
        // Standalone .lpkg paths come first, then the grouped bundles. Grouped bundles follow
        // HashMap order, which is unspecified.
        List<PatchBundle> result = new ArrayList<>();

        List<String> standaloneLpkgPaths = entries.stream().filter(element -> element.endsWith(".lpkg"))
                .collect(Collectors.toList());

        standaloneLpkgPaths.forEach(path -> {
            result.add(new PatchBundle(path, true));
        });

        List<String> bundledPaths = entries.stream().filter(element -> {
            if (element.contains(".lpkg") && !element.endsWith(".lpkg")) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());

        Map<String, List<String>> mappedEntries = new HashMap<>();

        bundledPaths.forEach(element -> {
            // The key is the path up to and including the first ".lpkg". For example
            // "a/x.lpkg/m.jar/f" gives the key "a/x.lpkg".
            String extractedPackKey = element.substring(0, element.indexOf(".lpkg") + ".lpkg".length());
            List<String> entryList = mappedEntries.get(extractedPackKey);

            if (entryList == null) {
                entryList = new ArrayList<>();
                entryList.add(element);
                mappedEntries.put(extractedPackKey, entryList);
            } else {
                entryList.add(element);
            }
        });

        for (Map.Entry<String, List<String>> entry : mappedEntries.entrySet()) {
            PatchBundle currentGroup = new PatchBundle(entry.getKey());
            List<String> paths = entry.getValue();

            // Get modules

            List<String> jarPaths = paths.stream().filter(path -> {
                // Keeps paths nested inside a .jar or .war, that is, text follows the extension,
                // or ".jar" occurs twice, as in "x.lpkg/m.jar/inner.jar".
                if (path.contains(".jar") && (!path.endsWith(".jar") || StringUtil.countOccurrences(path, ".jar") > 1)
                        || path.contains(".war") && !path.endsWith(".war")) {
                    return true;
                }
                return false;
            }).collect(Collectors.toList());

            Map<String, List<String>> groupedJarEntries = new HashMap<>();

            jarPaths.forEach(jarEntry -> {
                // ".jar" is checked first, so a path containing both extensions is split at the
                // .jar, unless that .jar ends the path.
                int pos = jarEntry.indexOf(".jar");

                if (pos == -1 || pos + ".jar".length() == jarEntry.length()) {
                    pos = jarEntry.indexOf(".war");
                }

                // The module key lies between the .lpkg and the archive extension. ".jar".length()
                // is also used for .war because both extensions have four characters. For example
                // "x.lpkg/m.jar/f" gives "m.jar".
                String jarEntryKey = jarEntry.substring(jarEntry.indexOf(".lpkg") + ".lpkg".length() + 1,
                        pos + ".jar".length());
                // The nested file is the part after the archive and its separator. For
                // "x.lpkg/m.jar/f" this is "f".
                String fileEntry = jarEntry.substring(pos + ".jar".length() + 1);

                List<String> entryList = groupedJarEntries.get(jarEntryKey);

                if (entryList == null) {
                    entryList = new ArrayList<>();
                    entryList.add(fileEntry);
                    groupedJarEntries.put(jarEntryKey, entryList);
                } else {
                    entryList.add(fileEntry);
                }
            });

            for (Map.Entry<String, List<String>> jarEntry : groupedJarEntries.entrySet()) {
                currentGroup.addModule(new BundleModule(jarEntry.getKey(), jarEntry.getValue()));
            }

            // Add all other, non-meaningful paths
            List<String> trivialPaths = paths.stream().filter(path -> {
                // These are roughly the complement of the module filter, so each path lands in
                // either the modules or the files of its bundle.
                if (!(path.contains(".jar") || path.contains(".war")) ||
                        (path.endsWith(".jar") && StringUtil.countOccurrences(path, ".jar") == 1) ||
                        (path.endsWith(".war"))) {
                    return true;
                }
                return false;
            }).collect(Collectors.toList());

            trivialPaths.forEach(path -> {
                currentGroup.files.add(path);
            });

            result.add(currentGroup);
        }

        return result;
    }

    /**
     * Parses modules that are not inside of a bundle.
     *
     * @return a list of modules without respect to the bundles that included them.
     */
    public static List<BundleModule> parseStandaloneModules(List<String> entries) {
        List<BundleModule> modules = new ArrayList<>();

        entries.stream().forEach(entry -> {
            // Only top-level archives count. Anything under an .lpkg or nested inside an archive
            // is excluded.
            if (!entry.contains(".lpkg") && (entry.endsWith(".jar") || entry.endsWith(".war"))) {
                modules.add(new BundleModule(entry, Collections.emptyList()));
            }
        });

        return modules;
    }

    /**
     * Parses the .jar and .war entries nested inside an .lpkg that is not itself listed among the
     * entries, grouping them by that .lpkg.
     *
     * @return the listed .lpkg bundles, followed by the bundles built from the unlisted ones;
     * the latter are not applied automatically.
     */
    public static List<PatchBundle> parseUnsortedBundles(List<String> entries) {
        List<PatchBundle> result = new ArrayList<>();
        Map<String, List<String>> groupedEntries = new HashMap<>();

        // This matches "lpkg" without the dot, unlike the ".lpkg" check used elsewhere.
        List<String> standaloneLpkgPaths = entries.stream().filter(element -> element.endsWith("lpkg"))
                .collect(Collectors.toList());

        standaloneLpkgPaths.forEach(path -> {
            result.add(new PatchBundle(path));
        });

        entries.stream().forEach(entry -> {
            if ((entry.endsWith(".jar") || entry.endsWith(".war")) && entry.contains(".lpkg")) {
                // Archives under an .lpkg that is already listed are skipped. A plain substring
                // match is used, so a listed path that is a prefix of another also matches.
                boolean found = standaloneLpkgPaths.stream().anyMatch(path -> {
                    if (entry.contains(path)) {
                        return true;
                    }
                    return false;
                });

                if (found) {
                    return;
                }

                int pos = entry.indexOf(".jar");

                if (pos == -1) {
                    pos = entry.indexOf(".war");
                }

                int lpkgPos = entry.indexOf(".lpkg");

                String extractedPackKey = entry.substring(0, lpkgPos + ".lpkg".length());
                // The module path runs from after the .lpkg separator to the end of the archive
                // name. For example "x.lpkg/m.jar" gives "m.jar".
                String moduleEntry = entry.substring(lpkgPos + ".lpkg".length() + 1,
                        pos + ".jar".length());

                List<String> entryList = groupedEntries.get(extractedPackKey);

                if (entryList == null) {
                    entryList = new ArrayList<>();
                    entryList.add(moduleEntry);
                    groupedEntries.put(extractedPackKey, entryList);
                } else {
                    entryList.add(moduleEntry);
                }
            }
        });

        for (Map.Entry<String, List<String>> bundleEntry : groupedEntries.entrySet()) {
            String bundleEntryKey = bundleEntry.getKey();
            PatchBundle patchBundle = new PatchBundle(bundleEntryKey);

            // Bundles inferred from archive paths alone are not applied automatically.
            patchBundle.autoApply = false;

            List<String> entryList = bundleEntry.getValue();

            entryList.forEach(element -> {
                patchBundle.addModule(new BundleModule(element, Collections.emptyList()));
            });

            result.add(patchBundle);
        }

        return result;
    }

    /**
     * Groups the paths nested inside a .jar or .war that is not inside an .lpkg by that archive.
     *
     * @return a list of modules with the files found inside each of them.
     */
    public static List<BundleModule> parseGroupedModules(List<String> entries) {
        List<BundleModule> entryList = new ArrayList<>();

        List<String> modulePaths = entries.stream().filter(element -> {
            // The outer condition keeps only paths nested in an archive and outside any .lpkg. For
            // example "m.jar/f" is kept, while "m.jar" and "x.lpkg/m.jar/f" are not.
            if (element.endsWith(".jar") && (!element.endsWith(".jar") || StringUtil.countOccurrences(element,
                    ".jar") < 2) ||
                    element.endsWith(".war") && !element.contains(".jar")
                            && StringUtil.countOccurrences(element, ".war") < 2 ||
                    element.contains(".lpkg") ||
                    !(element.contains(".jar") || element.contains(".war"))) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());

        Map<String, List<String>> groupedEntries = new HashMap<>();

        // Add all valid paths to a map containing their base paths
        modulePaths.forEach(element -> {
            int pos = element.indexOf(".jar");

            if (pos == -1) {
                pos = element.indexOf(".war");
            }

            // The group is the archive path and the local part is what follows its separator. For
            // example "lib/m.jar/a/b" gives "lib/m.jar" and "a/b".
            String extractedGroup = element.substring(0, pos + ".jar".length());
            String localPart = element.substring(pos + ".jar".length() + 1);

            List<String> nestedEntries = groupedEntries.get(extractedGroup);

            if (nestedEntries == null) {
                nestedEntries = new ArrayList<>();
                nestedEntries.add(localPart);
                groupedEntries.put(extractedGroup, nestedEntries);
            } else {
                nestedEntries.add(localPart);
            }
        });

        for (Map.Entry<String, List<String>> entry : groupedEntries.entrySet()) {
            entryList.add(new BundleModule(entry.getKey(), entry.getValue()));
        }

        return entryList;
    }

    /**
     * Collects the paths that are neither inside an .lpkg nor nested inside a .jar.
     *
     * @return a list of files
     */
    public static List<String> parsePlainFiles(List<String> entries) {
        List<String> plainFilePaths = entries.stream().filter(element -> {
            // Paths with exactly one ".jar" at the end are kept as plain files, so top-level JARs
            // appear here as well as in parseStandaloneModules. Top-level WARs and .war-nested
            // paths are not excluded by this filter.
            if ((element.contains(".jar") && (!element.endsWith(".jar") || StringUtil.countOccurrences(element, ".jar") != 1)) ||
                    element.contains(".lpkg")) {
                return false;
            }
            return true;
        }).collect(Collectors.toList());

        return plainFilePaths;
    }

}
