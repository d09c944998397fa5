/*
 * Declares a Protocol whose only operation is attaching a Receiver.
 */
package com.gm.cca.secdo.comm.protocols;

public interface Protocol {

    void setReceiver( Receiver receiver );
}
