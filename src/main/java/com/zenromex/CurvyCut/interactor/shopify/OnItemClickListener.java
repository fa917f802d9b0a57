/*
 * Click callback that passes the tapped item as an untyped Object together with its position.
 */
package com.zenromex.CurvyCut.interactor.shopify;

public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
