/*
 * Client-side outbound channel that sends serialized actionable field actions.
 */
package com.gm.cca.secdo.comm.protocols.ofa.client;

public interface OpenFieldActionProtocol {

	void sendActionableFieldActions( final String serializedOpenFieldActions );
}
