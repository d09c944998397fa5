/*
 * Sends year, make, model and info-matching-VIN lookups as four pairs, a sendGetX request and a
 * sendX that carries its answer, with every payload passed as a serialized String.
 */
package com.gm.cca.secdo.comm.protocols.ymm;

public interface YmmProtocol {
    void sendGetYears (String aGetYearsAsString);
    void sendYears(String aYearsAsString);
    
    void sendGetMakes(String aGetMakesAsString);
    void sendMakes(String aMakesAsString);
    
    void sendGetModels(String aGetModelsAsString);
    void sendModels(String aModelsAsString);
    
    void sendGetInfoMatchingVin(String aGetInfoMatchingVinAsString);
    void sendInfoMatchingVin(String aInfoMatchingVinAsString);
}
