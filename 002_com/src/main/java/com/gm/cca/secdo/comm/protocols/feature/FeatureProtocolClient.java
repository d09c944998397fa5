/*
 * Receives the feature string and lets FeatureUpdate observers register for changes.
 */
package com.gm.cca.secdo.comm.protocols.feature;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface FeatureProtocolClient extends Receiver{

    void registerForFeatureUpdate( final FeatureUpdate observer );

    void receiveFeatures( String features );
}
