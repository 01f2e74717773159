/*
 * Business party for a sales associate, adding a dealing desk id, salesperson id, iBroker id and
 * rebate percentage to the base id, names and type. All values are fixed by the constructor, since
 * no setter exists. toString lists the base fields, then the desk, salesperson and rebate values.
 */
package fip.bparties.common;

public class SalesAssociateBP extends BusinessParty implements ISalesAssociateBP
{
    private static final long serialVersionUID = -7973034545616710212L;

    private long dealingDeskId;
    private long salespersonId;
    private double rebatePercentage;
    private long iBrokerId;

    /**
     * The type handed to BusinessParty is always the literal SA. iBrokerId is filled from the
     * salespersonId argument, so getiBrokerId and getSalespersonId return the same number.
     */
    public SalesAssociateBP(long id, String shortName, String fullName, String bpType, long dealingDeskId, long salespersonId, 
            double rebatePercentage)
    {
        super(id, shortName, fullName, "SA");
        
        this.dealingDeskId = dealingDeskId;
        this.salespersonId = salespersonId;
        this.iBrokerId = salespersonId;
        this.rebatePercentage = rebatePercentage;
    }


    @Override
    public long getDealingDeskId()
    {
        return dealingDeskId;
    }


    @Override
    public long getSalespersonId()
    {
        return salespersonId;
    }


    @Override
    public double getRebatePercentage()
    {
        return rebatePercentage;
    }


    @Override
    public long getiBrokerId()
    {
        return iBrokerId;
    }


    /**
     * Reads base values through getters. The rebate prints through StringBuilder.append(double),
     * so 12 prints as 12.0 and 0.5 as 0.5.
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
                                   append("salespersonId => ").append(getSalespersonId()).append(", ").
                                   append("rebatePercentage => ").append(getRebatePercentage()).
                                   append(")").
                                   toString();
    }

}
