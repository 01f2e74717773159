/*
 * Stand-in for patching.catalogue.api.Catalogue, an API that no package registry serves: only the members that the
 * patching tool calls.
 */
package patching.catalogue.api;

public interface Catalogue extends FileCatalogue {
}
