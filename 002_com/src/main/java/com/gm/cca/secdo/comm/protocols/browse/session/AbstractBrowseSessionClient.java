/*
 * A BrowseSessionReceiver whose subclasses must turn an update payload into an int result.
 */
package com.gm.cca.secdo.comm.protocols.browse.session;

public abstract class AbstractBrowseSessionClient extends BrowseSessionReceiver {

	public abstract int updateBrowseSession( String payload);
}
