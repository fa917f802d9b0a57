/*
 * Sends one JSON request through the app-wide Volley queue and returns its outcome to the screen
 * that owns the handler, through ServiceResponseCallback. A handler wraps either an Activity or a
 * Fragment, and that object must itself implement the callback. jsonObjectResponse optionally
 * shows a progress dialog, builds a JsonObjectRequest for the chosen verb, sets the retry policy
 * and enqueues it. Both listeners dismiss the dialog first and then call onResult or onError with
 * the same serviceId, so one callback can tell several calls apart.
 */
package com.zenromex.CurvyCut.webservice;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.dialog.CustomProgressDialog;
import com.zenromex.CurvyCut.interfaces.ServiceResponseCallback;

import org.json.JSONObject;

public class VolleyServiceHandler {
    public static final String TAG= VolleyServiceHandler.class.getSimpleName();
    /**
     * These codes are matched only inside jsonObjectResponse and mapped there to Volley's
     * Request.Method values, which use different numbers, so callers must pass these constants.
     */
    public static final int METHOD_PUT = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_GET = 3;
    public static final int METHOD_DELETE = 4;

    private Activity activity;
    private Fragment fragment;
    /**
     * Stays null unless a call asks for progress, and it holds only the dialog from the latest
     * such call, which every listener of this handler dismisses.
     */
    private CustomProgressDialog mCustomProgressDialog = null;
    private ServiceResponseCallback mServiceResponseCallback;

    /**
     * The cast throws ClassCastException at construction if the activity does not implement
     * ServiceResponseCallback.
     */
    public VolleyServiceHandler(Activity activity) {
        this.activity = activity;
        this.mServiceResponseCallback = (ServiceResponseCallback)activity;
    }
    public VolleyServiceHandler(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must implement ServiceResponseCallback; its activity is read later, and a
        // no-connection error that comes after it detaches is dropped.
        this.mServiceResponseCallback = (ServiceResponseCallback)fragment;
    }

    /**
     * methodType must be one of the four METHOD_ codes; any other value leaves req null, and the
     * setRetryPolicy call below throws NullPointerException. jsonRequest may be null and is then
     * neither logged nor sent as a body, and serviceId is echoed to the callback and also used as
     * the queue tag.
     */
    public void jsonObjectResponse(String url,JSONObject jsonRequest,int methodType,final int serviceId,boolean showProgress) {

        if(jsonRequest != null)
            Log.d(TAG, url + " = " + jsonRequest.toString());

        if(showProgress) {
            mCustomProgressDialog = new CustomProgressDialog();
            // When built from a fragment, this needs the fragment attached, since getActivity() is
            // used as the dialog's context.
            mCustomProgressDialog.createDialog(activity == null ? fragment.getActivity() :activity );
            mCustomProgressDialog.showDialog();
        }

        JsonObjectRequest req = null;

        if(methodType == METHOD_PUT) {
            req = new JsonObjectRequest(Request.Method.PUT, url,
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    // A reply of {} has length 0, so it reaches neither onResult nor onError, and
                    // the caller hears nothing for that call.
                    if(response!=null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    // Only a missing connection gets the localized noInternet text. Other errors
                    // pass getMessage(), which may be null, so onError must accept a null message.
                    if (error instanceof NoConnectionError) {
                        Activity Oactivity = activity == null ? fragment.getActivity() : activity;
                        if (Oactivity == null) return;
                        mServiceResponseCallback.onError(Oactivity.getString(R.string.noInternet), serviceId);
                    } else {
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                    }
                }
            });
        }else if(methodType == METHOD_POST) {
            req = new JsonObjectRequest(Request.Method.POST, url,
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(response!=null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity Oactivity = activity == null ? fragment.getActivity() : activity;
                        if (Oactivity == null) return;
                        mServiceResponseCallback.onError(Oactivity.getString(R.string.noInternet), serviceId);
                    } else {
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                    }
                }
            });
        } else if(methodType == METHOD_GET){
            req = new JsonObjectRequest(Request.Method.GET, url,
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(response!=null && response.length() > 0) {
                        System.out.println("sam response"+response.toString());
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    System.out.println("sam error "+error);
                    if(Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity Oactivity = activity == null?fragment.getActivity():activity;
                        if (Oactivity == null) return;
                        mServiceResponseCallback.onError(Oactivity.getString(R.string.noInternet), serviceId);
                    } else {
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                    }
                }
            });
        }  else if(methodType == METHOD_DELETE){
            req = new JsonObjectRequest(Request.Method.DELETE, url,
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(response!=null && response.length() > 0) {
                        mServiceResponseCallback.onResult(response.toString(), serviceId);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(mCustomProgressDialog!=null)
                        mCustomProgressDialog.dismissDialog();
                    if(Utility.debug)
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Activity Oactivity = activity == null ? fragment.getActivity() : activity;
                        if (Oactivity == null) return;
                        mServiceResponseCallback.onError(Oactivity.getString(R.string.noInternet), serviceId);
                    } else {
                        mServiceResponseCallback.onError(error.getMessage(), serviceId);
                    }
                }
            });
        }
        // Gives a 20000 ms timeout with one retry and backoff multiplier 1.0. Volley adds timeout
        // times multiplier after a failed try, so the retry waits 40000 ms, and the whole call may
        // take about 60 s before the error listener runs.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));

        // The service id becomes the request tag as text, so serviceId 12 is queued with the tag
        // "12".
        CurvyAndCutApplication.getInstance().addToRequestQueue(req, String.valueOf(serviceId));
    }


}
