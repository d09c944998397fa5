package com.gm.cca.shared.data.acl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.gm.cca.shared.data.feature.Feature;

/**
 * An interface to get registered features for each software application.
 *
 */
@JsonDeserialize(as = AclDataConcrete.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public interface AclData {

    /**
     * Jackson always deserializes this interface as AclDataConcrete and skips unknown JSON
     * properties, so extra fields do not fail parsing.
     */
    void setFeature(Feature featureIndex, boolean enabled);

    boolean isFeatureEnabled(Feature feature);

}
