/*
 * Base for browse session endpoints: sendMessage forwards to the protocol given to
 * setBrowseSessionProtocol, and updateBrowseSessionListeners hands a payload to each registered
 * callback in registration order.
 */
package com.gm.cca.secdo.comm.protocols.browse.session;

import com.gm.cca.secdo.comm.protocols.Receiver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

abstract class  BrowseSessionReceiver implements Receiver, BrowseSessionProtocol {


	private BrowseSessionProtocol protocol;

	private final List<Function<String,String>> callBackConsumers = new ArrayList<>();
	
	@Override
	public final void sendMessage( int status,String message ) {
		// Until a protocol has been set, messages are silently dropped.
		if ( protocol != null ) {
			protocol.sendMessage( status,message );
		}
	}

	public final void registerConsumer(final Function<String,String> callBack){
		// Duplicates are detected with equals, so registering the same lambda instance twice keeps
		// one entry.
		final boolean isRegistered = callBackConsumers.contains(callBack);
		if(!isRegistered){
			callBackConsumers.add(callBack);
		}
	}

	public final void setBrowseSessionProtocol( final BrowseSessionProtocol protocol ) {
		this.protocol = protocol;
	}

	protected final void updateBrowseSessionListeners( String payload ) {
		callBackConsumers.forEach(consumer -> {
			final String sendMessage = consumer.apply( payload );
		});
	}
}
