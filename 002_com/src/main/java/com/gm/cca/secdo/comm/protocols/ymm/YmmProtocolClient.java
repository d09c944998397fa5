/*
 * Receives the eight messages that YmmProtocol sends, with one receive method for each send method
 * under the same name after the prefix, and is given the YmmProtocol sender through
 * setYmmProtocol.
 */
package com.gm.cca.secdo.comm.protocols.ymm;

import com.gm.cca.secdo.comm.protocols.Receiver;

public interface YmmProtocolClient extends Receiver {

    void setYmmProtocol(YmmProtocol aYmmProtocol);

    void receiveGetYears(String aGetYearsAsString);

    void receiveYears(String aYearsAsString);

    void receiveGetMakes(String aMakesAsString);

    void receiveMakes(String aMakesAsString);

    void receiveGetModels(String aModelsAsString);

    void receiveModels(String aModelsAsString);

    void receiveGetInfoMatchingVin(String aInfoMatchingVinAsString);

    void receiveInfoMatchingVin(String aInfoMatchingVinAsString);
    
}
