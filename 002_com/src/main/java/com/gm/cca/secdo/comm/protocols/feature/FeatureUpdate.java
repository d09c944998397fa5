/*
 * Observer with an int feature id that can be enabled or disabled.
 */
package com.gm.cca.secdo.comm.protocols.feature;

public interface FeatureUpdate {

    int getFeatureId();

    void enableFeature();

    void disableFeature();
}
