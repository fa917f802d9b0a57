/*
 * Posts a comment on a post with the stored token. When the server accepts it, a locally built
 * comment is appended to the comment list held by CurvyAndCutApplication, and the stored comment
 * count goes up by one. The local comment is assembled before the request and carries only the
 * author name and text. The outcome reaches the caller through a PublicPrivateDialogInteractor as
 * OnPublicSuccess or onPublicError.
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

public class PostCommentRequestPresenter {

    //  {"post_id":"91","text":"Test"}

    public void postComment(final Context context, final String PostId, final String CommentText,String name,  final PublicPrivateDialogInteractor getUserProfileDataInteractor) {
        // Only the token is sent with the request. The body carries the post id and text.
        String token = PreferenceConnector.readString("token","",context);
        String oldTrainerId = PreferenceConnector.readString("trainerId","",context);
        String userID = PreferenceConnector.readString("user_id","",context);


        // The objects nest so that the profile holds the name, the user holds the profile, and the
        // comment holds the text and the user.
        SugaryCommunityProfileResponse sugaryCommunityProfileResponse = new SugaryCommunityProfileResponse();
        SugaryCommunityUserResponse sugaryCommunityUserResponse = new SugaryCommunityUserResponse();
        SugaryRecentComment sugaryRecentComment = new SugaryRecentComment();

        sugaryCommunityProfileResponse.setName(name);
        sugaryCommunityUserResponse.setProfile(sugaryCommunityProfileResponse);
        sugaryRecentComment.setText(CommentText);
        sugaryRecentComment.setUser(sugaryCommunityUserResponse);

        ApiClient.getInstance()
                .getApiService()
                .postComment(token,RequestBody.create(MediaType.parse("application/json"), creatJson(PostId,CommentText).toString()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        try {
                            // The shared list and count change only on a 2xx status. On any other
                            // status the local comment is dropped.
                            if (response.isSuccessful()){

                                // The new comment is appended at the end of the list. The list is
                                // fetched, changed, and then set back on the application object.
                                ArrayList<SugaryRecentComment> sugaryRecentCommentArrayList=((CurvyAndCutApplication) context.getApplicationContext()).getCommentList();
                                sugaryRecentCommentArrayList.add(sugaryRecentComment);

                                // The count is read and written in separate steps. For example, a
                                // count of 4 becomes 5.
                                int commentCount=((CurvyAndCutApplication) context.getApplicationContext()).getCommentCount();

                                ((CurvyAndCutApplication) context.getApplicationContext()).setCommentList(sugaryRecentCommentArrayList);

                                ((CurvyAndCutApplication) context.getApplicationContext()).setCommentCount(commentCount+1);

                                String responsee = response.body().string();
                                AppConstants.showLog("GEt PROFILE====", responsee);
                                // OnPublicSuccess runs after the shared list and count are
                                // updated, and it is given an empty string.
                                getUserProfileDataInteractor.OnPublicSuccess("");

                            } else {
                                getUserProfileDataInteractor.onPublicError("Something went wrong");
                            }
                        } catch (Exception e){
                            // If the cast or the body read throws, the exception is printed and no
                            // callback runs. The list change and count change may already have
                            // happened by then.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (t instanceof SocketTimeoutException) {
                            getUserProfileDataInteractor.onPublicError("Internet is taking more time then usual. Please check your internet connection and try again.");
                        } else {
                            getUserProfileDataInteractor.onPublicError("Something went wrong with the connection. Please try again later.");
                        }
                    }
                });
    }

    /**
     * Builds {"post_id": PostId, "text": CommentText}, and on a JSONException it returns the
     * partly filled object.
     */
    private JSONObject creatJson(String PostId, String CommentText) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("post_id", PostId);
            jsonObject.put("text", CommentText);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
