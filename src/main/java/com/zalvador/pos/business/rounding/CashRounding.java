package com.zalvador.pos.business.rounding;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.Configuration;
import com.zalvador.pos.localdata.models.Branch;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Single source of truth for cash-rounding policy per country.
 *
 * <p>Countries without a rule (AE, US, GB, ...) simply are not in the map ->
 * {@link #ruleForCountry} returns null and no rounding applies.</p>
 *
 * <p>Swiss franc rounds to CHF 0.05 but only on cash payments.</p>
 *
 * <p>To support a new country, add one line to {@link #RULES}.</p>
 */
public final class CashRounding {

    /**
     * Keys must be upper-case with no surrounding spaces. Lookups trim and upper-case the input
     * before calling get.
     */
    private static final Map<String, CashRoundingRule> RULES;

    static {
        Map<String, CashRoundingRule> rules = new HashMap<>();
        rules.put("CH", new CashRoundingRule(new BigDecimal("0.05"), true));
        // The map is wrapped as unmodifiable, so the rule table cannot change after class
        // initialisation.
        RULES = Collections.unmodifiableMap(rules);
    }

    private CashRounding() {
    }

    /**
     * Returns the rounding rule for a country code, or null when rounding is not
     * required in that country.
     */
    public static CashRoundingRule ruleForCountry(String country) {
        if (country == null) {
            return null;
        }
        // Locale.ROOT keeps upper-casing the same whatever the device locale is. For example, " ch
        // " looks up "CH".
        return RULES.get(country.trim().toUpperCase(Locale.ROOT));
    }

    /** Returns the rule for the country this POS operates in, or null. */
    public static CashRoundingRule ruleForBranch() {
        Configuration configuration = ConfigurationManager.getConfig();
        Branch branch = configuration == null ? null : configuration.getBranch();
        // If there is no configuration or no branch, this returns null, which means no rounding
        // applies.
        return branch == null ? null : ruleForCountry(branch.Country);
    }
}
