/*
 * Read-only view of one entry in a named list, with its sort position, text in a default locale,
 * and text in one specific locale.
 */
package fip.bparties.commonlogic;

import java.util.Locale;

public interface IRTInfoListItem extends IRTInfoListItemConstants
{
    long getId();
    
    String getListName();
    
    int getSortOrder();
    
    public Locale getDefaultLocale();
    
    public String getDefaultItemText();
    
    public Locale getLocale();
    
    public String getLocalizedItemText();
    
}
