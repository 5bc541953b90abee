/*
 * Builds a new map on every call from Locale's ISO codes. Names follow the device's default
 * display locale, so "DE" maps to "Germany" only under an English locale.
 */
package creative.appsstudio.universalvpn.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Country names keyed by upper-case ISO country code, from java.util.Locale.
 */
public class CSL_CountriesNames {

    public static Map<String, String> getCountries() {
        Map<String, String> countries = new HashMap<>();
        for (String code : Locale.getISOCountries()) {
            countries.put(code, new Locale("", code).getDisplayCountry());
        }
        return countries;
    }
}
