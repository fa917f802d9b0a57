/*
 * Empty event type; BaseFragment posts it on the default EventBus after the last coach mark.
 */
package com.zenromex.CurvyCut.events;

public class StartFlowEvent {
}
