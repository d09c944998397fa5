/*
 * Builds Vci values as VciConcrete: with defaults, from explicit fields, parsed from JSON, or
 * copied from another Vci.
 */
package com.gm.cca.shared.data.vci;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class VciFactory {

	private VciFactory() {
		super();
	}

	public static final Vci createVci() {
		return new VciConcrete();
	}

	public static final Vci createVci(final long timestamp, final String deviceName, final boolean isDeviceConnected,
	                                  final String deviceSerialNumber, final String connectionName, final boolean isVehicleConnected,
	                                  final String connectionVin, final int appId, final String deviceType, final String errorMessageId) {
		return new VciConcrete(timestamp, deviceName, isDeviceConnected, deviceSerialNumber, connectionName, isVehicleConnected, connectionVin, appId,
				deviceType, errorMessageId);
	}

	/**
	 * Returns null when the JSON cannot be parsed.
	 */
	public static final Vci createVci(final String jsonString) {
		return (Vci) BaseSharedDataObject.createFromJsonString(VciConcrete.class, jsonString);
	}

	/**
	 * Copies by serializing the source through toString and parsing that text back into a new
	 * VciConcrete; a null vci throws NullPointerException.
	 */
	public static final Vci createVci(final Vci vci) {
		return createVci(vci.toString());
	}
}
