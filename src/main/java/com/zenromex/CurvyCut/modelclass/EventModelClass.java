/*
 * Gson-mapped response that pairs an "eventextras" list of EventResponse items with a "success"
 * flag, with accessors only.
 */
package com.zenromex.CurvyCut.modelclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventModelClass {
/**
 * Starts null and stays null when the JSON has no "eventextras" key, so check it before iterating.
 */
@SerializedName("eventextras")
@Expose
private ArrayList<EventResponse> eventextras = null;
@SerializedName("success")
@Expose
private Boolean success;

public ArrayList<EventResponse> getEventextras() {
return eventextras;
}

public void setEventextras(ArrayList<EventResponse> eventextras) {
this.eventextras = eventextras;
}

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

}
