/*
 * Business party for a salesperson, extending the base id, names and type with a dealing desk id,
 * an iBroker id and a rebate percentage. All three extras are fixed by the constructor, since no
 * setter exists. toString lists base values and then the extras.
 */
package fip.bparties.common;

public class SalespersonBP extends BusinessParty implements ISalespersonBP
{
    private static final long serialVersionUID = -7973034567796710212L;

    private long dealingDeskId;
    private long iBrokerId;
    private double rebatePercentage;

    /**
     * The bpType argument is passed through to BusinessParty unchanged; BusinessPartyCreator
     * reaches this constructor only for the code SP.
     */
    public SalespersonBP(long id, String shortName, String fullName, String bpType, long dealingDeskId, long iBrokerId, 
            double rebatePercentage)
    {
        super(id, shortName, fullName, bpType);
        
        this.dealingDeskId = dealingDeskId;
        this.iBrokerId = iBrokerId;
        this.rebatePercentage = rebatePercentage;
    }


    @Override
    public long getDealingDeskId()
    {
        return dealingDeskId;
    }


    @Override
    public long getiBrokerId()
    {
        return iBrokerId;
    }


    @Override
    public double getRebatePercentage()
    {
        return rebatePercentage;
    }


    /**
     * Reads base values through their getters, then the desk id, iBroker id and rebate; a rebate
     * of 2.5 prints as 2.5.
     */
    @Override
    public String toString()
    {
        return new StringBuilder().append("SalespersonBP(").
                                   append("id => ").append(getId()).append(", ").
                                   append("shortName => ").append(getShortName()).append(", ").
                                   append("fullName => ").append(getFullName()).append(", ").
                                   append("type => ").append(getType()).append(", ").
                                   append("dealingDeskId => ").append(getDealingDeskId()).append(", ").
                                   append("iBrokerId => ").append(getiBrokerId()).append(", ").
                                   append("rebatePercentage => ").append(getRebatePercentage()).
                                   append(")").
                                   toString();
    }
}
