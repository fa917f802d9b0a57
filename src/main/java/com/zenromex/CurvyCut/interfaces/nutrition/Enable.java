/*
 * Passes a Boolean isEnable flag together with an integer isFrdReq value to its implementer.
 */
package com.zenromex.CurvyCut.interfaces.nutrition;

public interface Enable {
    void isEnable(Boolean isEnable,int isFrdReq);
}
