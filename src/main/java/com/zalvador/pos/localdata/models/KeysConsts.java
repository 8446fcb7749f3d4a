/*
 * Declares public string constants: top-level category keys and FUNCTIONS_-prefixed action keys.
 * Nothing in the class reads them; callers compare against the string values, so the values matter
 * more than the constant names.
 */
package com.zalvador.pos.localdata.models;

public class KeysConsts {

    public static final String MASTER_RELATED = "MASTER";
        public static final String SEARCH_RELATED = "SEARCH";
        public static final String FAVORITE_RELATED = "FAVORITE";

        /**
         * FUNCTIONS_ is a naming prefix only and is not part of the values; for example
         * FUNCTIONS_EOD_RELATED is just "EOD".
         */
        public static final String FUNCTIONS_RELATED = "FUNCTIONS";
    public static final String FUNCTIONS_HOLD_RELEASE_KITCHEN_RELATED = "HOLD_RELEASE_KITCHEN";
        public static final String FUNCTIONS_EOD_RELATED = "EOD";
        public static final String FUNCTIONS_ZREPORT_RELATED = "ZREPORT";
        public static final String FUNCTIONS_CREATE_ZREPORT_RELATED = "CREATE_ZREPORT";
        public static final String FUNCTIONS_CREATE_XREPORT_RELATED = "CREATE_XREPORT";
        public static final String FUNCTIONS_OPEN_MODIFIER_RELATED = "OPEN_MODIFIER";
        public static final String FUNCTIONS_SCAN_RECEIPT_RELATED = "SCAN_RECEIPT";
        public static final String FUNCTIONS_EJREPORT_RELATED = "EJREPORT";
        /**
         * Holds the same value as SEARCH_RELATED, so a plain string comparison cannot tell these
         * two keys apart.
         */
        public static final String FUNCTIONS_SEARCH_RELATED = "SEARCH";
    /**
     * The stored value is "SELL_GIFT_CARD", so matching must use that string, not one derived from
     * the constant's name.
     */
    public static final String FUNCTIONS_SELL_VOUCHER_RELATED = "SELL_GIFT_CARD";

    public static final String FUNCTIONS_SHOW_SCANNER_RELATED = "SHOW_SCANNER";
    public static final String FUNCTIONS_SELECT_KPMESSAGES_RELATED = "SELECT_KPMESSAGES";
    public static final String FUNCTIONS_PHONE_ORDER_RELATED = "PHONE_ORDER";
    public static final String FUNCTIONS_CASH_IN_OUT_RELATED = "CASH_IN_OUT";
    public static final String FUNCTIONS_PUSH_PAYMENT_RELATED = "PUSH_PAYMENT";
    public static final String FUNCTIONS_ASSIGN_SELDATEC_USER_RELATED = "ASSIGN_SELDATEC_USER";
}
