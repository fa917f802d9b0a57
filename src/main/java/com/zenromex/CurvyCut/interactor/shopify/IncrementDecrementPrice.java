/*
 * Click callback carrying the item, an increment-or-decrement flag, its list position and a
 * fromUpOrDown integer.
 */
package com.zenromex.CurvyCut.interactor.shopify;

public interface IncrementDecrementPrice {
    void onItemClick(Object item, boolean increment, int position, int fromUpOrDown);
}
