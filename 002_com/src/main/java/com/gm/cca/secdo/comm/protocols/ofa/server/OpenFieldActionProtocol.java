/*
 * Server-side outbound channel sending serialized open field actions or a program action.
 */
package com.gm.cca.secdo.comm.protocols.ofa.server;

public interface OpenFieldActionProtocol {

	void sendOpenFieldActions(final String serializedOpenFieldActions );

	void sendProgramOpenFieldAction( final String serializedVSACS );
}
