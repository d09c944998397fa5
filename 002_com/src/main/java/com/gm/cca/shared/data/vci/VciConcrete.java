/*
 * Implements Vci as a mutable JSON bean whose equality rests on six string fields: device name,
 * serial number, connection name, connectionVin, device type and error message id. Both equals and
 * hashCode use exactly those six, so the timestamp, the two connection flags and the app id can
 * change without affecting either. For example, two objects alike in those strings but with
 * timestamps 5 and 9 are equal and hash alike. Unknown JSON properties are ignored when reading.
 */
package com.gm.cca.shared.data.vci;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class VciConcrete extends BaseSharedDataObject implements Vci {

    /**
     * Starts at -1 rather than 0 until set; appId has no initializer and so starts at 0, the int
     * default.
     */
    private long    timestamp           = -1;
    private boolean isDeviceConnected   = false;
    private boolean isVehicleConnected  = false;
    private int     appId;
    private String  deviceName          = "";

    private String  deviceSerialNumber  = "";
    private String  connectionName      = "";

    private String  connectionVin       = "";
    private String  deviceType          = "";

    private String  errorMessageId      = "";

    public VciConcrete() {
        super();
    }

    /**
     * Stores each argument as given. The parameter order differs from the field order, with
     * deviceName second and deviceType ninth, so callers must follow this list.
     */
    public VciConcrete(final long timestamp, final String deviceName, final boolean isDeviceConnected, final String deviceSerialNumber,
                final String connectionName, final boolean isVehicleConnected, final String connectionVin,
                final int appId, final String deviceType, final String errorMessageId) {
        super();
        this.timestamp = timestamp;
        this.deviceName = deviceName;
        this.isDeviceConnected = isDeviceConnected;
        this.deviceSerialNumber = deviceSerialNumber;
        this.connectionName = connectionName;
        this.isVehicleConnected = isVehicleConnected;
        this.connectionVin = connectionVin;
        this.appId = appId;
        this.deviceType = deviceType;
        this.errorMessageId = errorMessageId;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final int getAppId() {
        return this.appId;
    }

    @Override
    public final void setAppId(final int appID) {
        this.appId = appID;
    }

    @Override
    public final String getDeviceName() {
        return this.deviceName;
    }

    @Override
    public final void setDeviceName(final String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public final boolean getIsDeviceConnected() {
        return this.isDeviceConnected;
    }

    @Override
    public final void setIsDeviceConnected(final boolean isDeviceConnected) {
        this.isDeviceConnected = isDeviceConnected;
    }

    @Override
    public final String getDeviceSerialNumber() {
        return this.deviceSerialNumber;
    }

    @Override
    public final void setDeviceSerialNumber(final String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    @Override
    public final String getConnectionName() {
        return this.connectionName;
    }

    @Override
    public final void setConnectionName(final String connectionName) {
        this.connectionName = connectionName;
    }

    @Override
    public final boolean getIsVehicleConnected() {
        return this.isVehicleConnected;
    }

    @Override
    public final void setIsVehicleConnected(final boolean isVehicleConnected) {
        this.isVehicleConnected = isVehicleConnected;
    }

    @Override
    public final String getConnectionVin() {
        return this.connectionVin;
    }

    @Override
    public final void setConnectionVin(final String vin) {
        this.connectionVin = vin;
    }

    @Override
    public final String getDeviceType() {
        return this.deviceType;
    }

    @Override
    public final void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public final String getErrorMessageId() {
        return this.errorMessageId;
    }

    @Override
    public final void setErrorMessageId(final String errorMessageId) {
        this.errorMessageId = errorMessageId;
    }

    /**
     * Stays consistent with hashCode: objects equal here always produce the same hash, because
     * both methods read the same six fields.
     */
    @Override
    public boolean equals(final Object otherObject) {

        // Rejects null and any object that is not a Vci before the six field comparisons run.
        if (otherObject == null) {
            return false;
        }

        if (!(otherObject instanceof Vci)) {
            return false;
        }

        final VciConcrete other = (VciConcrete) otherObject;

        // Each comparison holds when both values are null, or when this value is non-null and
        // equals the other's, read through its getter. One null against one non-null, such as null
        // versus an empty string, counts as different.
        final boolean deviceNameEquals = this.deviceName == null && other.getDeviceName() == null || this.deviceName != null &&
            this.deviceName.equals(other.getDeviceName());

        final boolean deviceSerialNumberEquals = this.deviceSerialNumber == null && other.getDeviceSerialNumber() == null ||
            this.deviceSerialNumber != null &&
            this.deviceSerialNumber.equals(other.getDeviceSerialNumber());

        final boolean connectionNameEquals = this.connectionName == null && other.getConnectionName() == null || this.connectionName !=
            null &&
            this.connectionName.equals(other.getConnectionName());

        final boolean connectionVinEquals = this.connectionVin == null && other.getConnectionVin() == null || this.connectionVin != null &&
            this.connectionVin.equals(other.getConnectionVin());

        final boolean deviceTypeEquals = this.deviceType == null && other.getDeviceType() == null || this.deviceType != null &&
            this.deviceType.equals(other.getDeviceType());

        final boolean errorMessageIdEquals = this.errorMessageId == null && other.getErrorMessageId() == null || this.errorMessageId != null &&
            this.errorMessageId.equals(other.getErrorMessageId());

        return deviceNameEquals && deviceSerialNumberEquals && connectionNameEquals && connectionVinEquals && deviceTypeEquals &&
            errorMessageIdEquals;
    }

    @Override
    public int hashCode() {

        // Apply Fowler–Noll–Vo hash function to object properties.

        long hash = -3750763034362895579L;

        // Objects.hashCode gives 0 for null and the empty string's hash is also 0, so a null field
        // and an empty field add the same value here even though equals tells them apart.
        hash ^= Objects.hashCode(this.deviceName);
        // Each round xors in a field hash and then multiplies, letting the long wrap on overflow,
        // so the order of the fields changes the result.
        hash *= 1099511628211L;

        hash ^= Objects.hashCode(this.deviceSerialNumber);
        hash *= 1099511628211L;

        hash ^= Objects.hashCode(this.connectionName);
        hash *= 1099511628211L;

        hash ^= Objects.hashCode(this.connectionVin);
        hash *= 1099511628211L;

        hash ^= Objects.hashCode(this.deviceType);
        hash *= 1099511628211L;

        hash ^= Objects.hashCode(this.errorMessageId);
        hash *= 1099511628211L;

        // Keeps only the low 32 bits of the 64-bit running value.
        return (int) hash;
    }
}
