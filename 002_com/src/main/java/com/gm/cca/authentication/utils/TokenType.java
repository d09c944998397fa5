/*
 * Enum with one constant, TLC, that holds a mutable JWT token and expiration time shared
 * process-wide; only classes in this package can replace them.
 */
package com.gm.cca.authentication.utils;

import java.time.LocalDateTime;

public enum TokenType {
    TLC;

    private JwtToken jwtToken = new JwtToken();
    private LocalDateTime expirationDate;

    void setJwtToken(JwtToken jwtToken) {
        this.jwtToken = jwtToken;
    }

    public JwtToken getJwtToken() {
        return this.jwtToken;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }
}
