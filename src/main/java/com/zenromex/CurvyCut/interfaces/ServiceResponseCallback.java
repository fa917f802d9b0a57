/*
 * Service call outcomes as a response, error or exception string, each tagged with a requestId so
 * one implementer can tell calls apart.
 */
package com.zenromex.CurvyCut.interfaces;

public interface ServiceResponseCallback {
    void onResult(String response, int requestId);

    void onError(String error, int requestId);

    void onException(String exception, int requestId);
}
