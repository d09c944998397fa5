/*
 * Four int result codes in a class that can't be instantiated: SUCCESS is 0 and every other code
 * is nonzero, with ERROR positive at 1.
 */
package com.gm.cca.secdo.defs;

//--------------------------------------------------------------------------------
/// This is the official list for ReturnCodes.
//--------------------------------------------------------------------------------
public final class ReturnCodes 
{
    //------------------------------
    /// Default constructor prevents instantiation.
    //------------------------------
    private ReturnCodes() {}
    
    //------------------------------------------------------------------------------
    /// Return codes.
    //------------------------------
    public static final int SUCCESS               =  0;
    public static final int ERROR                 =  1;
    /**
     * The two negative codes, -1 and -2, let a caller tell these states apart from ERROR by sign.
     */
    public static final int UNINITIALIZED        = -1;
    public static final int UNHANDLED             = -2;
}
