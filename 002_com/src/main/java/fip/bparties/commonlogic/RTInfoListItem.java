package fip.bparties.commonlogic;

import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable entry of a named list, holding an id, list name, sort order, default text and one
 * locale with its text. getDefaultLocale returns the shared IL8NConstants.DEFAULT_LOCALE, the same
 * for every instance, while getLocale returns the per-item locale. Identity rests on the id alone:
 * equals and hashCode ignore all other fields.
 */
public class RTInfoListItem implements IRTInfoListItem, Serializable
{
    private static final long serialVersionUID = 212041479809181910L;
    /**
     * Static, so it is not part of the serialized form; each JVM supplies its own value when the
     * class loads.
     */
    private static final Locale defaultLocale = IL8NConstants.DEFAULT_LOCALE;
    private long id;
    private String listName;
    private int sortOrder;
    private String defaultItemText;
    private Locale locale;
    private String localizedItemText;
    
    /**
     * Stores the arguments as given; no value is null-checked or range-checked.
     */
    public RTInfoListItem(long id, String listName, int sortOrder, String defaultItemText, Locale locale, String localizedItemText)
    {
        this.id = id;
        this.listName = listName;
        this.sortOrder = sortOrder;
        this.defaultItemText = defaultItemText;
        this.locale = locale;
        this.localizedItemText = localizedItemText;
    }
    
    @Override
    public long getId()
    {
        return id;
    }

    @Override
    public String getListName()
    {
        return listName;
    }

    @Override
    public int getSortOrder()
    {
        return sortOrder;
    }

    @Override
    public Locale getDefaultLocale()
    {
        return defaultLocale;
    }

    @Override
    public String getDefaultItemText()
    {
        return defaultItemText;
    }

    @Override
    public Locale getLocale()
    {
        return locale;
    }

    @Override
    public String getLocalizedItemText()
    {
        return localizedItemText;
    }

    /**
     * Accepts any IRTInfoListItem, including subclasses and other implementations, and compares
     * ids only. A null argument fails instanceof and yields false.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof IRTInfoListItem && ((IRTInfoListItem)obj).getId() == id;
    }

    /**
     * Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it consistent
     * with equals. For id 0x100000001, the shift gives 1, and 0x100000001 ^ 1 truncates to 0.
     */
    @Override
    public int hashCode()
    {
        return (int)(id ^ (id >>> 32));
    }

    /**
     * Shows both the shared default locale and the item's own locale, so log output shows which
     * texts differ.
     */
    @Override
    public String toString()
    {
        return new StringBuilder().append("RTInfoListItem(").
                                   append("id => ").append(id).append(", ").
                                   append("listName => ").append(listName).append(", ").
                                   append("sortOrder => ").append(sortOrder).append(", ").
                                   append("defaultLocale => ").append(defaultLocale).append(", ").
                                   append("defaultItemText => ").append(defaultItemText).append(", ").
                                   append("locale => ").append(locale).append(", ").
                                   append("localizedItemText => ").append(localizedItemText).append(")").
                                   toString();
    }

}
