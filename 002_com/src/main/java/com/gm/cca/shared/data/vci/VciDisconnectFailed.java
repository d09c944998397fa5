/*
 * Pairs a Vci with a reason string; when Jackson reads JSON into this type it builds a
 * VciDisconnectFailedConcrete.
 */
package com.gm.cca.shared.data.vci;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(as = VciDisconnectFailedConcrete.class)
public interface VciDisconnectFailed {

    public Vci getVci();

    public void setVci(Vci vci);

    public String getReason();

    public void setReason(String reason);

}
