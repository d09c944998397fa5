package com.gm.cca.authentication.utils;

import org.apache.http.HttpRequest;

/**
 * A bearer token as text; authorizeConnection adds it to a request.
 */
public class JwtToken {

    private String token = "";

    public JwtToken() {
    }

    public JwtToken(final String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public void authorizeConnection(final HttpRequest request) {
        request.addHeader("Authorization", "Bearer " + token);
    }
}
