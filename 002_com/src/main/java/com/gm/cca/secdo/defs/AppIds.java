/*
 * Holds the int application ids as compile-time constants in a class that can't be instantiated.
 * The base ids use 0x1000 to 0x1700 in 0x100 steps, with no constant at 0x1500, then 0x2000,
 * 0x2100 and 0x2500, and then whole 0x1000 steps up to 0x6000. No two constants here share a
 * value, though ActionIds reuses the same ints with other meanings: 0x5000 is TLC_SRVIO here and
 * SESSION_END_PREPARE there.
 */
package com.gm.cca.secdo.defs;

//--------------------------------------------------------------------------------
/// This is the official ID list for applications.
//--------------------------------------------------------------------------------
public final class AppIds
{
    //------------------------------
    /// Default constructor prevents instantiation.
    //------------------------------
    private AppIds() {}
    
    //------------------------------------------------------------------------------
    /// GDS2 application ID.
    //------------------------------
    public static final int GDS2 = 0x1000;
    /**
     * The stub id is derived from its base id, 0x1000 + 8 = 0x1008, so changing the base moves the
     * stub with it, and the expression still counts as a compile-time constant.
     */
    public static final int GDS2_STUB = GDS2 + 8;
    
    //------------------------------------------------------------------------------
    /// SPS application ID.
    //------------------------------
    public static final int SPS = 0x1100;
    /**
     * The same derivation gives 0x1100 + 8 = 0x1108, which stays clear of LOGGING at 0x1200.
     */
    public static final int SPS_STUB = SPS + 8;

    //------------------------------------------------------------------------------
    /// Logging.
    //------------------------------
    public static final int LOGGING = 0x1200;

    //------------------------------------------------------------------------------
    /// Authentication.
    //------------------------------
    public static final int AUTHENTICATION = 0x1300;
    
    //------------------------------------------------------------------------------
    /// Shell.
    //------------------------------
    public static final int SHELL = 0x1400;
    
    //------------------------------------------------------------------------------
    /// VehicleInfo.
    //------------------------------
    public static final int VEHICLEINFO = 0x1600;
    
    //------------------------------------------------------------------------------
    /// DTC.
    //------------------------------
    public static final int DTC = 0x1700;
    
    //------------------------------------------------------------------------------
    /// MPC application ID.
    //------------------------------
    public static final int MPC = 0x2000;
        
    //------------------------------------------------------------------------------
    /// SI/TIS application ID.
    //------------------------------
    public static final int SI_TIS = 0x2100;

    //------------------------------------------------------------------------------
    /// TUM application ID.
    //------------------------------
    public static final int TUM = 0x2500;

    //------------------------------------------------------------------------------
    /// Harness application ID.
    //------------------------------
    public static final int HARNESS= 0x3000;

    //------------------------------------------------------------------------------
    /// TLC TIS application ID.
    //------------------------------
    public static final int TLC_TIS= 0x4000;

    //------------------------------------------------------------------------------
    /// TLC Server IO application ID.
    //------------------------------
    public static final int TLC_SRVIO= 0x5000;

    //------------------------------------------------------------------------------
    /// TLC Error Manager application ID.
    //------------------------------
    public static final int TLC_ERROR_MANAGER = 0x6000;
}
