/*
 * Receiving side of PreferencesProtocol, with a receive method for each send method and a setter
 * for the protocol used to send.
 */
package com.gm.cca.secdo.comm.protocols.preferences;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface PreferencesProtocolClient extends Receiver{

	void setPreferencesProtocol( PreferencesProtocol preferencesProtocol );

	void receiveGlobalPreferencesActivated( String serializedGlobalPref );

	void receiveGlobalPreferencesGet();
}
