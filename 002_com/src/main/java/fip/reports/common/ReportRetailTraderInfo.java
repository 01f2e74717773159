/*
 * Holds one retail trader's personal, contact, broker, account and risk data for reports, all set
 * once through the constructor into final fields. Most getters return the stored value unchanged.
 * getCod, getUpl and getAccountValue turn nullable amounts into display text through
 * SimpleFormat.amount, and getTradingMode renders its value through SimpleFormat.tradingMode.
 * getFullName and getUserList build display strings from several fields at read time. No getter
 * changes state, so they can be called in any order.
 */
package fip.reports.common;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import fip.customers.common.IUser;
import fip.reports.common.util.SimpleFormat;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The two lists are stored as the very references passed to the constructor, so later changes the
 * caller makes to those lists show up in this object's getters.
 */
public class ReportRetailTraderInfo {
    private final long ctierId;
    private final String ctierName;
    private final long tradeSetId;
    private final String tradeSetName;
	private final long id;
	private final String title;
	private final String firstName;
	private final String middleName;
	private final String lastName;
	private final String address;
	private final String city;
	private final String province;
	private final String zip;
	private final String countryFullName;
	private final String homePhone;
	private final String mobilePhone;
	private final String fax;
	private final String email;
	private final long iBrokerId;
	private final String iBrokerShortName;
	private final String iBrokerFullName;
	private final long marketMakerId;
	/**
	 * getUserList hands this list to Guava's Iterables.transform, which rejects null, so it must
	 * be non-null before that getter is called.
	 */
	private final List<IUser> userList;
	private final String processingMode;
	/**
	 * Boxed so that it can be null; getCod uses a null account id, not a null cod, to decide to
	 * print nothing.
	 */
	private final Long accountId;
	private final String externalAccountId;
	private final String riskMonitorGroup;
	private final List<Commission> cpCommissionList;
    /**
     * These three amounts are boxed so that null can mean no value; their getters return an empty
     * string in that case instead of a formatted number.
     */
    private final Double upl;
    private final Double cod;
    private final Double accountValue;
    private final String preferredTradingPlatform;
    private final String tradingMode;
    private final String riskProfile;

    /**
     * The parameter order differs from the field order: the ctier and trade-set values come after
     * processingMode. Many neighbouring parameters share the types long or String, so a swapped
     * argument still compiles and is stored in the wrong field.
     */
    public ReportRetailTraderInfo(long id,
                                  String title,
                                  String firstName,
                                  String middleName,
                                  String lastName,
                                  String address,
                                  String city,
                                  String province,
                                  String zip,
                                  String countryFullName,
                                  String homePhone,
                                  String mobilePhone,
                                  String fax,
                                  String email,
                                  long iBrokerId,
                                  String iBrokerShortName,
                                  String iBrokerFullName,
                                  long marketMakerId,
                                  List<IUser> userList,
                                  String processingMode,
                                  long ctierId,
                                  String ctierName,
                                  long tradeSetId,
                                  String tradeSetName,
                                  Long accountId,
                                  String externalAccountId,
                                  String riskMonitorGroup,
                                  List<Commission> cpCommissionList,
                                  Double upl,
                                  Double cod,
                                  Double accountValue,
                                  String preferredTradingPlatform,
                                  String tradingMode,
                                  String riskProfile) {
		this.id = id;
		this.title = title;
		this.firstName = firstName;
		this.middleName = middleName;
		this.lastName = lastName;
		this.address = address;
		this.city = city;
		this.province = province;
		this.zip = zip;
		this.countryFullName = countryFullName;
		this.homePhone = homePhone;
		this.mobilePhone = mobilePhone;
		this.fax = fax;
		this.email = email;
		this.iBrokerId = iBrokerId;
		this.iBrokerShortName = iBrokerShortName;
		this.iBrokerFullName = iBrokerFullName;
		this.marketMakerId = marketMakerId;
		this.userList = userList;
		this.processingMode = processingMode;
        this.ctierId = ctierId;
        this.ctierName = ctierName;
        this.tradeSetId = tradeSetId;
        this.tradeSetName = tradeSetName;
		this.accountId = accountId;
		this.externalAccountId = externalAccountId;
		this.riskMonitorGroup = riskMonitorGroup;
		this.cpCommissionList = cpCommissionList;
        this.upl = upl;
        this.cod = cod;
        this.accountValue = accountValue;
        this.preferredTradingPlatform = preferredTradingPlatform;
        this.tradingMode = tradingMode;
        this.riskProfile = riskProfile;
	}

    public String getCod() {
        // Checks accountId, not cod. With no account the result is an empty string. With an
        // account but a null cod it formats zero. For example, accountId 5 and cod null give
        // SimpleFormat.amount(0).
        return accountId == null ? "" : SimpleFormat.amount(cod == null ? 0 : cod);
    }

    public String getUpl() {
        // Unlike getCod, this checks only the upl value itself, so a null upl gives an empty
        // string whatever the account state.
        return upl == null ? "" : SimpleFormat.amount(upl);
    }

    public String getAccountValue() {
        return accountValue == null ? "" : SimpleFormat.amount(accountValue);
    }

    /**
     * Boxes the primitive field, so the result is never null. The same holds for the broker,
     * market maker, ctier and trade-set id getters.
     */
    public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getZip() {
		return zip;
	}

	public String getCountryFullName() {
		return countryFullName;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getFax() {
		return fax;
	}

	public String getEmail() {
		return email;
	}

	public Long getIBrokerId() {
		return iBrokerId;
	}

	public String getIBrokerShortName() {
		return iBrokerShortName;
	}

	public String getIBrokerFullName() {
		return iBrokerFullName;
	}

	public Long getMarketMakerId() {
		return marketMakerId;
	}

    public String getProcessingMode() {
        return processingMode;
    }

    public Long getCtierId() {
        return ctierId;
    }

    public Long getTradeSetId() {
        return tradeSetId;
    }

    public Long getAccountId() {
		return accountId;
	}

	public String getExternalAccountId() {
		return externalAccountId;
	}

	public String getRiskMonitorGroup() {
		return riskMonitorGroup;
	}

    public String getCtierName() {
        return ctierName;
    }

    public String getTradeSetName() {
        return tradeSetName;
    }

    public List<Commission> getCpCommissionList() {
		return cpCommissionList;
	}

	public String getUserList() {
		// Each user becomes "ID: <id>, Login: <login>" and the entries are joined with "; ".
		// Guava's transform is lazy, so the IUser getters run while join walks the iterator. Two
		// users with ids 1 and 2 and logins a and b give "ID: 1, Login: a; ID: 2, Login: b". An
		// empty list gives an empty string.
		return StringUtils.join(Iterables.transform(userList, new Function<IUser, String>() {
			@Override
			public String apply(final IUser input) {
				return "ID: " + input.getId() + ", " + "Login: " + input.getLoginName();
			}
		}).iterator(), "; ");
	}

	/**
	 * Joins title, first, middle and last name in that order with single spaces. isNotEmpty skips
	 * null and "" parts but keeps whitespace-only ones. Title "Dr", first "A", middle null and
	 * last "B" give "Dr A B". If all four parts are empty, the result is an empty string.
	 */
	public String getFullName() {
		final List<String> list = new ArrayList<>();
		if (StringUtils.isNotEmpty(title))
			list.add(title);
		if (StringUtils.isNotEmpty(firstName))
			list.add(firstName);
		if (StringUtils.isNotEmpty(middleName))
			list.add(middleName);
		if (StringUtils.isNotEmpty(lastName))
			list.add(lastName);
		return StringUtils.join(list, " ");
	}

    public String getPreferredTradingPlatform() {
        return preferredTradingPlatform;
    }

    public String getTradingMode() {
        // Returns the stored mode as rendered by SimpleFormat.tradingMode, not the raw string
        // given to the constructor.
        return SimpleFormat.tradingMode(this.tradingMode);
    }

    public String getRiskProfile() {
        return riskProfile;
    }

}
