/*
 * Asks the implementer to remove an item, passing the item, a quantity and its list position.
 */
package com.zenromex.CurvyCut.interactor.shopify;

public interface RemoveItemClickListener {
    void removeItem(Object object, int quantity, int position);
}
