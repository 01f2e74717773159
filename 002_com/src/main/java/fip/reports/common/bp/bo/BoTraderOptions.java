/*
 * Serializable bundle of the option lists a trader form draws from: items, countries, money
 * managers, brokers, sales staff, trade sets and variants, markup sets, client tiers, server
 * names, and a lotSizes map. The constructor stores each argument reference as given, and each
 * getter returns that same reference. Nothing is copied, validated or null-checked, so a caller
 * that changes a returned collection changes what every other holder of this object sees.
 */
package fip.reports.common.bp.bo;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * The fields are typed by interface, so serialization succeeds only if the concrete collections
 * and map passed in, and all their elements, are serializable themselves.
 */
public class BoTraderOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private final Collection<BoItem> magicNumbers;
	private final Collection<BoCountry> countries;
	private final Collection<BoMoneyManager> moneyManagers;
	private final Collection<BoItem> idTypes;
	private final Collection<BoBroker> brokers;
	private final Collection<BoSalesperson> salespersons;
	private final Collection<BoSalesAssociate> salesAssotiates;
	private final Collection<BoTradeSet> tradeSets;
	private final Collection<BoTradeVariant> tradeVariants;
	private final Collection<BoMarkupSet> markupSets;
	private final Collection<BoClientTier> clientTiers;
	private final Collection<BoItem> tradingPlatforms;
	private final Collection<String> serverNames;
	private final Collection<BoItem> depositCurrencies;
	private final Collection<BoItem> educations;
	private final Collection<BoItem> accountClassifications;
	/**
	 * Keys and values are boxed. A lookup for an absent key returns null rather than zero, and
	 * unboxing that null into a double throws NullPointerException.
	 */
	private final Map<Long, Double> lotSizes;
	
	/**
	 * The seventeen arguments are positional, and six share the type Collection<BoItem>:
	 * magicNumbers, idTypes, tradingPlatforms, depositCurrencies, educations and
	 * accountClassifications. Swapping any two of them still compiles, so check the argument order
	 * against this list whenever a call site or a field changes.
	 */
	public BoTraderOptions(
			Collection<BoItem> magicNumbers,
			Collection<BoCountry> countries,
			Collection<BoMoneyManager> moneyManagers,
			Collection<BoItem> idTypes,
			Collection<BoBroker> brokers,
			Collection<BoSalesperson> salespersons,
			Collection<BoSalesAssociate> salesAssotiates,
			Collection<BoTradeSet> tradeSets,
			Collection<BoTradeVariant> tradeVariants,
			Collection<BoMarkupSet> markupSets,
			Collection<BoClientTier> clientTiers,
			Collection<BoItem> tradingPlatforms,
			Collection<String> serverNames,
			Collection<BoItem> depositCurrencies,
			Collection<BoItem> educations,
			Collection<BoItem> accountClassifications,
			Map<Long, Double> lotSizes) {
		
		this.magicNumbers = magicNumbers;
		this.countries = countries;
		this.moneyManagers = moneyManagers;
		this.idTypes = idTypes;
		this.brokers = brokers;
		this.salespersons = salespersons;
		this.salesAssotiates = salesAssotiates;
		this.tradeSets = tradeSets;
		this.tradeVariants = tradeVariants;
		this.markupSets = markupSets;
		this.clientTiers = clientTiers;
		this.tradingPlatforms = tradingPlatforms;
		this.serverNames = serverNames;
		this.depositCurrencies = depositCurrencies;
		this.educations = educations;
		this.accountClassifications = accountClassifications;
		this.lotSizes = lotSizes;
	}
	
	public Collection<BoItem> getMagicNumbers() {
		return magicNumbers;
	}
	
	public Collection<BoCountry> getCountries() {
		return countries;
	}

	public Collection<BoMoneyManager> getMoneyManagers() {
		return moneyManagers;
	}

	public Collection<BoItem> getIdTypes() {
		return idTypes;
	}

	public Collection<BoBroker> getBrokers() {
		return brokers;
	}

	public Collection<BoSalesperson> getSalespersons() {
		return salespersons;
	}

	public Collection<BoSalesAssociate> getSalesAssotiates() {
		return salesAssotiates;
	}

	public Collection<BoTradeSet> getTradeSets() {
		return tradeSets;
	}

	public Collection<BoTradeVariant> getTradeVariants() {
		return tradeVariants;
	}

	public Collection<BoMarkupSet> getMarkupSets() {
		return markupSets;
	}

	public Collection<BoClientTier> getClientTiers() {
		return clientTiers;
	}

	public Collection<BoItem> getTradingPlatforms() {
		return tradingPlatforms;
	}

	public Collection<String> getServerNames() {
		return serverNames;
	}

	public Collection<BoItem> getDepositCurrencies() {
		return depositCurrencies;
	}

	public Collection<BoItem> getEducations() {
		return educations;
	}

	public Collection<BoItem> getAccountClassifications() {
		return accountClassifications;
	}

	public Map<Long, Double> getLotSizes() {
		return lotSizes;
	}
}
