/*
 * Mutable data holder for machine attributes: host name, IP address, OS name and version, screen
 * resolution, remaining RAM, used and remaining drive space, and Java version and location. It
 * extends BaseSharedDataObject and implements Machine with plain getters and setters, and
 * MachineFactory creates it either empty or from all ten values.
 */
package com.gm.cca.shared.data.machine;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class MachineConcrete extends BaseSharedDataObject implements Machine {

    // ============================================================
    //          Private Attributes
    // ============================================================
    private String machineName = "";
    /**
     * Text fields start as empty strings, so an instance from the no-argument constructor returns
     * "" rather than null from each text getter until a setter runs.
     */
    private String ipAddress = "";
    private String osName = "";
    private String osVersion = "";
    private String screenResolution = "";
    /**
     * Numeric fields start at 0; no unit is fixed here, so whoever creates the instance decides
     * what these counts measure.
     */
    private long ramRemaining = 0;
    private long driveSpaceRemaining = 0;
    private long driveSpaceUsed = 0;
    private String javaVersion = "";
    private String javaLocation = "";
    
    // ============================================================
    //          Constructor / Factory Access Methods
    // ============================================================  

 
    public MachineConcrete(){
        // Leaves every field at its declared default.
        super();
    }

    /**
     * Stores each argument as given with no checks, so a null string argument replaces the
     * empty-string default with null, and negative sizes are kept.
     */
    public MachineConcrete(final String machineName, final String ipAddress,final String osName, final String osVersion, final String screenResolution,
            final long ramRemaining,
            final long driveSpaceRemaining,
            final long driveSpaceUsed,
            final String javaVersion,
            final String javaLocation) {
        
        super();
        this.machineName = machineName;
        this.ipAddress = ipAddress;
        this.osName = osName;
        this.osVersion = osVersion;
        this.screenResolution = screenResolution;
        this.ramRemaining = ramRemaining;
        this.driveSpaceRemaining = driveSpaceRemaining;
        this.driveSpaceUsed = driveSpaceUsed;
        this.javaVersion = javaVersion;
        this.javaLocation = javaLocation;
    }

	@Override
	public String getMachineName() {
		return machineName;
	}

	@Override
	public void setMachineName(final String machineName) {
		this.machineName = machineName;
	}

	@Override
	public String getIpAddress() {
		return ipAddress;
	}

	@Override
	public void setIpAddress(final String ipAddress) {
		this.ipAddress = ipAddress;
	}

	@Override
	public String getOsName() {
		return osName;
	}

	@Override
	public void setOsName(final String osName) {
		this.osName = osName;
	}

	@Override
	public String getOsVersion() {
		return osVersion;
	}

	@Override
	public void setOsVersion(final String osVersion) {
		this.osVersion = osVersion;
	}

	@Override
	public String getScreenResolution() {
		return screenResolution;
	}

	@Override
	public void setScreenResolution(final String screenResolution) {
		this.screenResolution = screenResolution;
	}

	@Override
	public long getRamRemaining() {
		return ramRemaining;
	}

	@Override
	public void setRamRemaining(final long ramRemaining) {
		// Setters like this one accept any value; nothing ties the RAM or drive figures to each
		// other, so driveSpaceUsed plus driveSpaceRemaining need not match a disk total.
		this.ramRemaining = ramRemaining;
	}

	@Override
	public long getDriveSpaceRemaining() {
		return driveSpaceRemaining;
	}

	@Override
	public void setDriveSpaceRemaining(final long driveSpaceRemaining) {
		this.driveSpaceRemaining = driveSpaceRemaining;
	}

	@Override
	public long getDriveSpaceUsed() {
		return driveSpaceUsed;
	}

	@Override
	public void setDriveSpaceUsed(final long driveSpaceUsed) {
		this.driveSpaceUsed = driveSpaceUsed;
	}

	@Override
	public String getJavaVersion() {
		return javaVersion;
	}

	@Override
	public void setJavaVersion(final String javaVersion) {
		this.javaVersion = javaVersion;
	}

	@Override
	public String getJavaLocation() {
		return javaLocation;
	}

	@Override
	public void setJavaLocation(final String javaLocation) {
		this.javaLocation = javaLocation;
	}

}
