/*
 * Delivers one boolean isAuthenticated flag to its implementer through a single signOut method.
 */
package com.zenromex.CurvyCut.interactor.shopify;

public interface SignoutCallback {
    public void signOut(boolean isAuthenticated);
}
