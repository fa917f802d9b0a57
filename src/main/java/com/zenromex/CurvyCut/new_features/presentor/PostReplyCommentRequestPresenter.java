/*
 * Posts a reply to a comment with the stored token. On HTTP 2xx it inserts a locally built comment
 * at the front of the comment list held by CurvyAndCutApplication and raises the stored comment
 * count by one. The local comment is built before the request from the given name and text.
 * Results reach a PublicPrivateDialogInteractor through OnPublicSuccess or onPublicError.
 */
package com.zenromex.CurvyCut.new_features.presentor;

import android.content.Context;

import com.google.gson.Gson;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.helper.ApiClient;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityProfileResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryCommunityUserResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostReplyCommentRequestPresenter {

    /**
     * PostId and ParentId go only into the request body. name goes only into the local copy, and
     * CommentText goes into both.
     */
    public void postReplyComment(final Context context, final String PostId, final String ParentId, final String CommentText,String name,  final PublicPrivateDialogInteractor getUserProfileDataInteractor) {
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        String userID = PreferenceConnector.readString("user_id","",context);


        // The objects nest so that the profile holds the name, the user holds the profile, and the
        // comment holds the text and the user. Only text and author are set on the comment.
        SugaryCommunityProfileResponse sugaryCommunityProfileResponse = new SugaryCommunityProfileResponse();
        SugaryCommunityUserResponse sugaryCommunityUserResponse = new SugaryCommunityUserResponse();
        SugaryRecentComment sugaryRecentComment = new SugaryRecentComment();

        sugaryCommunityProfileResponse.setName(name);
        sugaryCommunityUserResponse.setProfile(sugaryCommunityProfileResponse);
        sugaryRecentComment.setText(CommentText);
        sugaryRecentComment.setUser(sugaryCommunityUserResponse);

        ApiClient.getInstance()
                .getApiService()
                .postReplyComment(token,RequestBody.create(MediaType.parse("application/json"), creatJson(PostId,ParentId,CommentText).toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // Shared state changes only on a 2xx status. Otherwise the local reply
                            // is dropped and an error is reported.
                            if (response.isSuccessful()){

                                ArrayList<SugaryRecentComment> sugaryRecentCommentArrayList=((CurvyAndCutApplication) context.getApplicationContext()).getCommentList();
                                // Index 0 puts the reply first in the same list that top-level
                                // comments are appended to. For example, [X,Y] becomes [R,X,Y].
                                sugaryRecentCommentArrayList.add(0,sugaryRecentComment);

                                // Replies count toward the same total as top-level comments. For
                                // example, a count of 4 becomes 5.
                                int commentCount=((CurvyAndCutApplication) context.getApplicationContext()).getCommentCount();

                                ((CurvyAndCutApplication) context.getApplicationContext()).setCommentList(sugaryRecentCommentArrayList);

                                ((CurvyAndCutApplication) context.getApplicationContext()).setCommentCount(commentCount+1);

                                String responsee = response.body().string();
                                AppConstants.showLog("GEt PROFILE====", responsee);
                                // The caller is notified with an empty string after the shared
                                // state has been updated.
                                getUserProfileDataInteractor.OnPublicSuccess("");

                            } else {
                                getUserProfileDataInteractor.onPublicError("Something went wrong");
                            }
                        } catch (Exception e){
                            // An exception here is printed, and the caller receives no callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A timeout and other transport failures each produce their own message
                        // through onPublicError.
                        if (t instanceof SocketTimeoutException) {
                            getUserProfileDataInteractor.onPublicError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getUserProfileDataInteractor.onPublicError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });
    }

    /**
     * Builds {"post_id": PostId, "parent_id": ParentId, "text": CommentText}, and on a
     * JSONException it returns the partly filled object.
     */
    private JSONObject creatJson(String PostId,String ParentId, String CommentText) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("post_id", PostId);
            jsonObject.put("parent_id", ParentId);
            jsonObject.put("text", CommentText);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
