/*
 * Outbound channel that sends the feature set as one string.
 */
package com.gm.cca.secdo.comm.protocols.feature;

public interface FeatureProtocol {


    void sendFeatures( String features );
}
