/*
 * Client-side sender of VinSlot availability, fulfill and view requests; only the view request
 * carries no String payload.
 */
package com.gm.cca.secdo.comm.protocols.vin.slot.client;

public interface VinSlotClientProtocol {

    void sendVinSlotAvailabilityRequest(String aVinSlotAvailabilityRequestAsString);
    void sendVinSlotFulfillRequest(String aVinSlotFulfillRequestAsString);
    void sendVinSlotViewRequest();

}
