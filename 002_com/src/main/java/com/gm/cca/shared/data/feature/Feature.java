/*
 * Fixed catalogue of application features, each pairing a numeric id with a display or lookup
 * name; getFeature maps an id back to its constant by scanning values() in declaration order.
 */
package com.gm.cca.shared.data.feature;

/**
 * Application features, each identified by an id and a name.
 */
public enum Feature {
    GDS2(40000, "TLC_GDS2"),
    SPS(40001, "TLC_SPS2"),
    SI(40002, "TLC_GSI"),
    VIN_OVERRIDE(40003, "TLC_OVERWRITE_VIN"),
    VEHICLE_INFO(40004, "VEHICLE INFORMATION"),
    MESSAGES(40005, "Messages"),
    SERVICE_INFO(40006, "Service Information"),
    SERVICE_HISTORY(40007, "Service History"),
    OPEN_FIELD_ACTIONS(40008, "Open Field Actions"),
    WARRANTY(40009, "Warranty"),
    VEHICLE_BLOCKS(40010, "Vehicle Blocks"),
    DTC(40011, "TLC DTC- DASHBOARD"),
    SEARCH_SERVICE_INFO(40012, "Search Service Information"),
    SEARCH_DTC_SERVICE_INFO(40013, "Search Dtc Service Information"),
    PREFERENCES(40014, "Preferences"),
    FEEDBACK(40015, "Feedback"),
    NEWS(40016, "News"),
    RPO(40017, "Rpo"),
    SPS_INFO(40018, "SPS Info"),
    LCF(40019, "LCF"),
    TECH2WIN(40020, "Tech2Win"),
    SECURITY(40021, "Security"),
    SOFTWARE_DOWNLOAD(40022, "Software Download"),
    TLC_ERROR_CONSOLE(40023, "TLC Error console"),
    TLC_ERROR_TERMINATE(40024, "TLC Error Terminate"),
    TLC_ERROR_CONTINUE(40025, "TLC Error Continue"),
    HELP(40026, "Help"),
    SURVEYS(40027, "Surveys"),
    TLC_REPORTING_TOOL(40028, "TLC Reporting Tool"),
    PC_ANALYZER(40050, "PC Analyzer"),
    /**
     * SUPPORT carries a negative id, set apart from the 40000-range ids of most others;
     * getFeature(-3) still finds it by the same scan.
     */
    SUPPORT(-3, "Support"),
    POWER_OF_GREEN(40049, "Power of Green"),
    YMM_INFO(40052, "Year, Make, Model"),
    EU_CO2_EMISSIONS(40048, "EU CO2 Emissions"),
    SAVI(40054, "SAVI"),
    VDS_DNLD(60015, "VDS"),
    MDI(40059, "MDI Manager"),
    VIBE_SOFTWARE(40058, "Vibe Software"),
    /**
     * Shares id 40058 with VIBE_SOFTWARE; because getFeature returns the first match in
     * declaration order, getFeature(40058) yields VIBE_SOFTWARE, never this constant.
     */
    GDS2_DD_DIAG(40058, "Data Bus Diagnostic Tool"),
    FA_TESTER(40060, "FA Tester"),
    MPC(40061, "TLC_MPC"),
    CLIENT_LOGIN(40055, "Client Login");

    private final int id;
    private final String name;

    private Feature(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    /**
     * Linear search over all constants that returns null rather than throwing when no constant has
     * the id, e.g. getFeature(12345), so callers must check for null.
     */
    public static Feature getFeature(int featureId) {
        for (Feature feature : Feature.values()) {
            if (feature.getId() == featureId) {
                return feature;
            }
        }
        return null;
    }

}
