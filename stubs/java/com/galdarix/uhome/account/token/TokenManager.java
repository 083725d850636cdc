package com.galdarix.uhome.account.token;

/**
 * Replacement for the account module's store of the signed-in user's access token.
 */
public class TokenManager {

    private static final TokenManager INSTANCE = new TokenManager();

    private volatile String token;

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
