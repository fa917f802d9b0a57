/*
 * Two callbacks: a list update with no arguments, and a search that takes a query string.
 */
package com.zenromex.CurvyCut.new_features.interactor;

public interface FollowerSearchIneteractor {
    void onfollowerUpdateList();

    void onfollowerSearch(String query);
}
