/*
 * List item tied to one iBroker id, with flags for whether the item is used and whether it is the
 * default. Equality and hashing are inherited from RTInfoListItem and depend on the id alone. Two
 * items for different brokers with the same id are therefore equal.
 */
package fip.bparties.commonlogic;

import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.util.Locale;

public class RTInfoBrokerListItem extends RTInfoListItem implements IRTInfoBrokerListItem, Serializable
{
    private static final Locale defaultLocale = IL8NConstants.DEFAULT_LOCALE;
    
    private static final long serialVersionUID = 5167896328662381045L;
    private long iBrokerId;
    private boolean isUsed;
    private boolean isDefault;
    
    public RTInfoBrokerListItem(long id, String listName, int sortOrder, String defaultItemText,
            Locale locale, String localizedItemText, 
            long iBrokerId, boolean isUsed, boolean isDefault)
    {
        super(id, listName, sortOrder, defaultItemText, locale, localizedItemText);
        this.iBrokerId = iBrokerId;
        this.isUsed = isUsed;
        this.isDefault = isDefault;
    }
    
    /**
     * Copies the base values from any IRTInfoListItem through its getters; a null source throws
     * NullPointerException. The source's default locale is not copied, because the base class
     * reports its own static default.
     */
    public RTInfoBrokerListItem(IRTInfoListItem rtInfoListItem, long iBrokerId, boolean isUsed, boolean isDefault)
    {
        super(rtInfoListItem.getId(), rtInfoListItem.getListName(), rtInfoListItem.getSortOrder(),
                rtInfoListItem.getDefaultItemText(),
                rtInfoListItem.getLocale(),
                rtInfoListItem.getLocalizedItemText());
        this.iBrokerId = iBrokerId;
        this.isUsed = isUsed;
        this.isDefault = isDefault;
    }

    @Override
    public boolean isUsed()
    {
        return isUsed;
    }

    @Override
    public boolean isDefault()
    {
        return isDefault;
    }

    @Override
    public long getiBrokerId()
    {
        return iBrokerId;
    }

}
