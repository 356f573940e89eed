package com.galnotra.redcard.bean;

/**
 * The login reply's additional properties: the token sent with every later request.
 */
public class TokenInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
