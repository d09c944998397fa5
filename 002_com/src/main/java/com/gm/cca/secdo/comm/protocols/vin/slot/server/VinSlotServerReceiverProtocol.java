/*
 * Server-side receiver of the three VinSlot requests, one method per send method of
 * VinSlotClientProtocol, plus a setter that hands it the VinSlotServerProtocol used to send the
 * answers.
 */
package com.gm.cca.secdo.comm.protocols.vin.slot.server;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface VinSlotServerReceiverProtocol extends Receiver {

    void setVinSlotReceiverProtocol(VinSlotServerProtocol aVinSlotServerProtocol);
    void receiveVinSlotAvailabilityRequest(String aVinSlotAvailabilityRequestAsString);
    void receiveVinSlotFulfillRequest(String aVinSlotFulfillRequestAsString);
    void receiveVinSlotViewRequest();
}
