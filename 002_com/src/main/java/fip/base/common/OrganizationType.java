/*
 * Main versus sub organization. parse maps "Y" in any case to main, and anything else, including
 * null, to sub.
 */
package fip.base.common;

public enum OrganizationType {
  MAIN_ORGANIZATION_TYPE,
  SUB_ORGANIZATION_TYPE;

  public static OrganizationType parse(final String isMain) {
    if ("Y".equalsIgnoreCase(isMain)) {
      return MAIN_ORGANIZATION_TYPE;
    } else {
      return SUB_ORGANIZATION_TYPE;
    }
  }
}
