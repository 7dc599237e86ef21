/*
 * Supplies a token string on request.
 */
package com.fenrilio.helper.token.api;

public interface TokenSource{
    String getToken();
}
