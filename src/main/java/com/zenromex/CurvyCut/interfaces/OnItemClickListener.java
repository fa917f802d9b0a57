/*
 * Click callback that passes the chosen object untyped, together with its position.
 */
package com.zenromex.CurvyCut.interfaces;

public interface OnItemClickListener {
    void onItemClick(Object object, int pos);
}
