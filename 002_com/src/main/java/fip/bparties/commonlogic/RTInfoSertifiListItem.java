/*
 * List item carrying one extra string, sertifiValue, which can be replaced after construction
 * through its setter, unlike the inherited fields. Equality and hashing still use only the
 * inherited id.
 */
package fip.bparties.commonlogic;

import java.io.Serializable;
import java.util.Locale;

public class RTInfoSertifiListItem extends RTInfoListItem implements Serializable
{
    private static final long serialVersionUID = -5857648926379274990L;
    
    private String sertifiValue;
    
    /**
     * The sertifiMessage argument is stored as sertifiValue.
     */
    public RTInfoSertifiListItem(long id, String listName, int sortOrder, String defaultItemText, Locale locale, String localizedItemText,
            String sertifiMessage)
    {
        super(id, listName, sortOrder, defaultItemText,locale, localizedItemText);
        this.sertifiValue = sertifiMessage;
    }

    public String getSertifiValue()
    {
        return sertifiValue;
    }

    public void setSertifiValue(String sertifiValue)
    {
        this.sertifiValue = sertifiValue;
    }
}
