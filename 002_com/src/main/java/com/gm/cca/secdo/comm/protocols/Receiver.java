/*
 * Empty marker type that the receiving interfaces extend, so any of them can be passed to
 * Protocol.setReceiver.
 */
package com.gm.cca.secdo.comm.protocols;

public interface Receiver {


}
