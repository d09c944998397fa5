/*
 * Receives the two VinSlot answers as serialized Strings and is given, through
 * setVinSlotClientProtocol, the VinSlotClientProtocol sender for the matching requests.
 */
package com.gm.cca.secdo.comm.protocols.vin.slot.client;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface VinSlotClientReceiverProtocol extends Receiver{

    void setVinSlotClientProtocol(VinSlotClientProtocol aVinSlotClientProtocol);
    void receiveVinSlotAvailabilityResponse(String aVinSlotAvailabilityResponseAsString);
    void receiveVinSlotFulfillmentResponse(String aVinSlotFulfillmentResponseAsString);    
}
