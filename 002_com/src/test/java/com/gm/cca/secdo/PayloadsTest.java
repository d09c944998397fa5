/*
 * Checks that each Payloads factory returns JSON with a key and a value: the active VIN payload
 * carries its JSON argument as a nested object under its key constant, a startup time of 1500
 * reads back as the text 1500, and a null VCI gives a JSON null value.
 */
package com.gm.cca.secdo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gm.cca.secdo.comm.protocols.errmgmt.Payloads;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class PayloadsTest {

    @Test
    void payloadsAreJsonWithTheirKeys() throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode vin = mapper.readTree(Payloads.createActiveVinPayload("{\"vinString\":\"1G1YY22G965104112\"}"));
        assertEquals(Payloads.ACTIVE_VIN_KEY, vin.get("key").asText());
        assertEquals("1G1YY22G965104112", vin.get("value").get("vinString").asText());
        assertEquals("1500", mapper.readTree(Payloads.createStartupTimeMillisPayload(1500)).get("value").asText());
        assertEquals(true, mapper.readTree(Payloads.createActiveVciPayload(null)).get("value").isNull());
    }
}
