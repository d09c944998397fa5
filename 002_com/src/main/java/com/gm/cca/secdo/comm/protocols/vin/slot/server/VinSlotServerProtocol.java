/*
 * Server-side sender of the two VinSlot answers, availability and fulfillment, each passed as a
 * serialized String.
 */
package com.gm.cca.secdo.comm.protocols.vin.slot.server;

public interface VinSlotServerProtocol {

    void sendVinSlotAvailabilityResponse(String aVinSlotAvailabilityResponseAsString);
    void sendVinSlotFulfillmentResponse(String aVinSlotFulfillmentResponseAsString);
    
}
