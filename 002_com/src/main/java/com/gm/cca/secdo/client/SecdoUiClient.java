package com.gm.cca.secdo.client;

/** UI instance for SecDo clients. */
public interface SecdoUiClient extends SecdoClient {
    /**
     * Returns the UI instance for the given client id.
     */
    UiClientInstance getUiClientInstance(String clientId);
}
