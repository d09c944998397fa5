/*
 * A BrowseSessionReceiver whose subclasses must handle an activation payload and return an int.
 */
package com.gm.cca.secdo.comm.protocols.browse.session;

public abstract class AbstractBrowseSessionServer extends BrowseSessionReceiver {

	public abstract int activateBrowseSession( String payload);
}
