package com.gm.cca.shared.data.machine;

/**
 Data class to hold all of the system attributes that make up
 the machine/pc the client app is running on
 */
public interface Machine {

    String getMachineName();

    void setMachineName(final String machineName);

    String getIpAddress();

    void setIpAddress(final String ipAddress);

    String getOsName();

    void setOsName(final String osName);

    String getOsVersion();

    void setOsVersion(final String osVersion);

    String getScreenResolution();

    void setScreenResolution(final String screenResolution);

    long getRamRemaining();

    void setRamRemaining(final long ramRemaining);

    long getDriveSpaceRemaining();

    void setDriveSpaceRemaining(final long driveSpaceRemaining);

    long getDriveSpaceUsed();

    void setDriveSpaceUsed(final long driveSpaceUsed);

    String getJavaVersion();

    void setJavaVersion(final String javaVersion);

    String getJavaLocation();

    void setJavaLocation(final String javaLocation);

}
