/*
 * Describes one device connection: a timestamp, whether the device and the vehicle are connected,
 * connectionVin, an app id, device name, serial number, connection name and type, and an error
 * message id. When Jackson reads JSON into a Vci it builds a VciConcrete.
 */
package com.gm.cca.shared.data.vci;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = VciConcrete.class)
public interface Vci {

    public long getTimestamp();

    public void setTimestamp(long timestamp);

    public boolean getIsDeviceConnected();

    public void setIsDeviceConnected(boolean isDeviceConnected);

    public boolean getIsVehicleConnected();

    public void setIsVehicleConnected(boolean isVehicleConnected);

    public String getConnectionVin();

    public void setConnectionVin(String vin);

    public String getErrorMessageId();

    public void setErrorMessageId(String errorMessageId);

    public int getAppId();

    public void setAppId(int appId);

    public String getDeviceName();

    public void setDeviceName(String deviceName);

    public String getDeviceSerialNumber();

    public void setDeviceSerialNumber(String deviceSerialNumber);

    public String getConnectionName();

    public void setConnectionName(String connectionName);

    public String getDeviceType();

    public void setDeviceType(String deviceType);

}
