/*
 * Outbound channel that sends activated global preferences or a request to get them.
 */
package com.gm.cca.secdo.comm.protocols.preferences;

public interface PreferencesProtocol {

	void sendGlobalPreferencesActivated( String serializedGlobalPreferences );

	void sendGlobalPreferencesGet();
}
