/*
 * Hands a received authentication token string to its implementer through a single callback.
 */
package com.zenromex.CurvyCut.interfaces;

public interface AuthenticationListener {
    void onTokenReceived(String auth);
}
