/*
 * String constants naming the item lists. IRTInfoListItem extends this interface, so every list
 * item type sees these names unqualified. Values often differ from constant names
 * (INCOME_RANGE_LIST_NAME holds "FINAMOUNT_I"), so comparisons should use the constants rather
 * than spelled-out names.
 */
package fip.bparties.commonlogic;

public interface IRTInfoListItemConstants
{

    public static final String OCCUPATION_LIST_NAME = "OCCUPATION";
    public static final String EMPLOYMENT_SITUATION_LIST_NAME = "EMPLOYMENT_SITUATION";
    public static final String INCOME_RANGE_LIST_NAME = "FINAMOUNT_I";
    public static final String NET_WORTH_RANGE_LIST_NAME = "FINAMOUNT_N";
    public static final String RISK_RANGE_LIST_NAME = "FINAMOUNT_R";
    public static final String SECURE_STOCK_RANGE_LIST_NAME = "TIMEPERIOD_S";
    public static final String COMMOD_STOCK_RANGE_LIST_NAME = "TIMEPERIOD_C";
    public static final String SPOT_FORWARD_RANGE_LIST_NAME = "TIMEPERIOD_F";
    public static final String BONDS_RANGE_LIST_NAME = "TIMEPERIOD_B";
    public static final String PFX_TOTAL_EXPERIENCE_LIST_NAME = "PFXEXPERIENCE";
    public static final String FX_ROLE_LIST_NAME = "FXROLE";    
    public static final String FOUND_US_BY_LIST_NAME = "WTFU";
    public static final String CONNECTIVITY_SPEED_LIST_NAME = "CONNSPEED";
    public static final String OPERATING_SYSTEM_LIST_NAME = "OS";
    public static final String APPLICANTS_EDUCATION_LIST_NAME = "APPLICANTS_EDUCATION";
    public static final String PREFERRED_PLATFORM_LIST_NAME = "PREFERRED_PLATFORM";
    public static final String ACCOUNT_CLASSIFICATION_LIST_NAME = "ACC_CLASSIFY";
    public static final String PRECIOUS_METALS_RANGE_LIST_NAME = "TIMEPERIOD_P";
    /**
     * Holds the same string as PRECIOUS_METALS_RANGE_LIST_NAME and PRECIOUS_METAL_LIST_NAME, so
     * equals() cannot tell the three apart.
     */
    public static final String SECONDARY_PRECIOUS_METALS_RANGE_LIST_NAME = "TIMEPERIOD_P";
    public static final String TRANSACTION_FREQUENCY_LIST_NAME = "TRANS_FREQUENCY";
    public static final String PRECIOUS_METAL_LIST_NAME = "TIMEPERIOD_P";
    public static final String MAGIC_NUMBER_LIST_NAME = "MAGIC_NUM";

    public static final String DEPOSIT_CURRENCY_LIST_NAME = "DEPOSITCURRENCY";

    /**
     * Unlike the others, this constant has no _LIST_NAME suffix, and its value equals its name.
     */
    public static final String ID_TYPE = "ID_TYPE";

}
