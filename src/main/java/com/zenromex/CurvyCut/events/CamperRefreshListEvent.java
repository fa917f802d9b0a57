/*
 * Declares an empty event type; only the type itself carries meaning.
 */
package com.zenromex.CurvyCut.events;

public class CamperRefreshListEvent {
}
