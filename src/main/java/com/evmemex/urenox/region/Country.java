/*
 * Holds a country record with nested currency, language, regional-bloc and translation entries,
 * all Serializable so the whole graph can be passed or stored as one object. Apart from the name
 * constructor there are no setters, so from outside the data is read-only. Convenience getters
 * derive single values from lists with fallbacks: the first currency code, the first timezone or
 * "UTC", and the first calling code with a plus sign or "+1". Identity rests on the name alone,
 * compared without regard to case.
 */
package com.evmemex.urenox.region;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Country implements Serializable {
    /**
     * The only field a constructor sets; getId, hashCode and equals all call toLowerCase on it, so
     * it must be non-null before any of them runs.
     */
    private String name;
    private String cioc;
    private Translations translations;
    private List<Currencies> currencies;
    private String numericCode;
    private String demonym;
    private List<String> timezones;
    private double gini;
    private List<RegionalBlocs> regionalBlocs;
    private List<String> borders;
    private List<Languages> languages;
    private String nativeName;
    private double area;
    private List<Double> latlng;
    private int population;
    private String subregion;
    private String region;
    private List<String> altSpellings;
    private String capital;
    private List<String> callingCodes;
    private String alpha3Code;
    private String alpha2Code;
    private List<String> topLevelDomain;
    private String flag;

    /**
     * Leaves every field at its default, including name, which getId, hashCode and equals need to
     * be non-null.
     */
    public Country() {
    }

    public Country(String name) {
        this.name = name;
    }

    public String getCioc() {
        return cioc;
    }

    public List<RegionalBlocs> getRegionalBlocs() {
        return regionalBlocs;
    }

    public String getFlag() {
        return flag;
    }

    public Translations getTranslations() {
        return translations;
    }

    public List<Languages> getLanguages() {
        return languages;
    }

    public List<Currencies> getCurrencies() {
        return currencies;
    }

    /**
     * Takes the first listed currency only, e.g. a USD entry followed by a EUR entry gives the USD
     * code; a null or empty list gives an empty string.
     */
    public String getCurrency() {
        if (currencies != null && currencies.size() > 0) {
            return currencies.get(0).code;
        }
        return "";
    }

    public String getNumericCode() {
        return numericCode;
    }

    public String getNativeName() {
        return nativeName;
    }

    public List<String> getBorders() {
        return borders;
    }

    /**
     * A missing list yields a new empty list that is not stored, so adding to the returned list
     * leaves the country unchanged.
     */
    public List<String> getTimezones() {
        if (timezones == null)
            return new ArrayList<>();
        return timezones;
    }

    /**
     * Falls back to "UTC" when no timezone is listed; otherwise takes the first entry, e.g.
     * ["UTC+01:00", "UTC+02:00"] gives "UTC+01:00".
     */
    public String getTimeZone() {
        return getTimezones().isEmpty() ? "UTC" : timezones.get(0);
    }

    public double getGini() {
        return gini;
    }

    public double getArea() {
        return area;
    }

    public String getDemonym() {
        return demonym;
    }

    public List<Double> getLatlng() {
        return latlng;
    }

    public int getPopulation() {
        return population;
    }

    public String getSubregion() {
        return subregion;
    }

    public String getRegion() {
        return region;
    }

    public List<String> getAltSpellings() {
        return altSpellings;
    }

    public String getCapital() {
        return capital;
    }

    /**
     * Same null handling as getTimezones: a fresh, unstored empty list.
     */
    public List<String> getCallingCodes() {
        if (callingCodes == null)
            return new ArrayList<>();
        return callingCodes;
    }

    /**
     * Codes are stored without a plus sign, so one is prefixed: ["44"] gives "+44", and no codes
     * gives "+1".
     */
    public String getCallingCode() {
        return getCallingCodes().isEmpty() ? "+1" : "+" + getCallingCodes().get(0);
    }

    public String getAlpha3Code() {
        return alpha3Code;
    }

    public String getAlpha2Code() {
        return alpha2Code;
    }

    public List<String> getTopLevelDomain() {
        return topLevelDomain;
    }

    public String getName() {
        return name;
    }

    /**
     * Derived from the name's hash, so two countries with the same name share an id. Case is
     * ignored, as in equals, so it also serves as the hash code.
     */
    public int getId() {
        return getName().toLowerCase().hashCode();
    }

    /**
     * Uses the lower-cased name hash, so countries equal under equals hash alike and behave
     * consistently as set members or map keys.
     */
    @Override
    public int hashCode() {
        return getId();
    }

    /**
     * Every field but the name is ignored, and both names are lower-cased first, so "France"
     * equals "FRANCE" even when their other data differs; both names must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        return Objects.equals(name.toLowerCase(), country.name.toLowerCase());
    }

    /**
     * Currency entry; getCurrency in the outer class reads its code field directly rather than
     * through getCode.
     */
    public static class Currencies implements Serializable {
        private String symbol;
        private String name;
        private String code;

        public String getSymbol() {
            return symbol;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Regional bloc entry; name and acronym are single values, while the alternatives come as
     * lists that may be null.
     */
    public static class RegionalBlocs implements Serializable {
        private List<String> otherNames;
        private String name;
        private String acronym;
        private List<String> otherAcronyms;


        public List<String> getOtherNames() {
            return otherNames;
        }

        public List<String> getOtherAcronyms() {
            return otherAcronyms;
        }

        public String getName() {
            return name;
        }

        public String getAcronym() {
            return acronym;
        }
    }

    /**
     * Language entry holding two code fields and two names, all plain values with no derived
     * logic.
     */
    public static class Languages implements Serializable {
        private String iso639_1;
        private String iso639_2;
        private String name;
        private String nativeName;

        public String getNativeName() {
            return nativeName;
        }

        public String getName() {
            return name;
        }

        public String getIso639_2() {
            return iso639_2;
        }

        public String getIso639_1() {
            return iso639_1;
        }
    }

    /**
     * One optional string per key, each null unless the source data supplies it.
     */
    public static class Translations implements Serializable {
        private String fa;
        private String hr;
        private String nl;
        private String pt;
        private String br;
        private String it;
        private String ja;
        private String fr;
        private String es;
        private String de;

        public String getFa() {
            return fa;
        }

        public String getHr() {
            return hr;
        }

        public String getNl() {
            return nl;
        }

        public String getPt() {
            return pt;
        }

        public String getBr() {
            return br;
        }

        public String getIt() {
            return it;
        }

        public String getJa() {
            return ja;
        }

        public String getFr() {
            return fr;
        }

        public String getEs() {
            return es;
        }

        public String getDe() {
            return de;
        }
    }
}
