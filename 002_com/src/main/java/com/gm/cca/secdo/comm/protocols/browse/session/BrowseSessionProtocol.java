/*
 * Outbound browse session channel that sends a string message together with an int status.
 */
package com.gm.cca.secdo.comm.protocols.browse.session;

public interface BrowseSessionProtocol {

	void sendMessage( int status,String message );
}
