package fip.bparties.commonlogic;

/**
 * List item tied to one introducing broker, with flags for that broker's use of it.
 */
public interface IRTInfoBrokerListItem extends IRTInfoListItem
{
    /**
     * @return an id of broker bp
     */
    public long getiBrokerId();
    
    /**
     * @return true if rt info list item is in use
     */
    boolean isUsed();
    
    /**
     * @return true if it is a default value of rt info list item
     */
    boolean isDefault();
}
