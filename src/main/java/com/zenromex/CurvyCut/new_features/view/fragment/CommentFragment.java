/*
 * Shows the comment thread of one post and lets the user add a new comment or reply to an existing
 * one. newInstance packs the arguments, and onCreate unpacks them. Once the activity exists,
 * onActivityCreated runs init, findViews, setListeners and setOperations in that order, and the
 * last of these loads the comments through GetCommentListPresenter. The postReplyCheck flag
 * decides whether the post button sends a top-level comment or a reply to the comment picked in
 * OnReplyComment. Each request shows the shared progress dialog, and every callback dismisses it
 * before updating the screen.
 */
package com.zenromex.CurvyCut.new_features.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpFragment;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.new_features.interactor.GetCommentListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.OnFollowerFragmentInteraction;
import com.zenromex.CurvyCut.new_features.interactor.PendingFollowerListInteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.interactor.ReplyCommentInteractor;
import com.zenromex.CurvyCut.new_features.interactor.RequestInteractor;
import com.zenromex.CurvyCut.new_features.model.GetCommentListResponse;
import com.zenromex.CurvyCut.new_features.model.PendingFollowerListResponse;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.presentor.GetCommentListPresenter;
import com.zenromex.CurvyCut.new_features.presentor.PostCommentRequestPresenter;
import com.zenromex.CurvyCut.new_features.presentor.PostReplyCommentRequestPresenter;
import com.zenromex.CurvyCut.new_features.view.activity.CommunityHomeTabActivity;
import com.zenromex.CurvyCut.new_features.view.adapter.CommentAdapter;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class CommentFragment extends Fragment implements DefaultImpFragment, OnFollowerFragmentInteraction, PendingFollowerListInteractor, RequestInteractor, PublicPrivateDialogInteractor, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, GetCommentListInteractor, ReplyCommentInteractor {
    /**
     * Bundle keys, in this order: newInstance stores the post id, the username, the list position
     * and the following list under them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Post id read from ARG_PARAM1; it is sent with every list request and every new comment.
     */
    private String mParam1;
    /**
     * Username read from ARG_PARAM2; it is shown in the reply banner and passed along with
     * comments and replies.
     */
    private String mParam2;
    /**
     * List position read from ARG_PARAM3; it is handed back unchanged to the host in
     * onCommentUpdateCountData.
     */
    private int mParam3;
    /**
     * Set in onAttach, which throws unless the context implements OnCommentInteractionListener, so
     * it is non-null from then on.
     */
    OnCommentInteractionListener mListener;
    private CommunityHomeTabActivity communityHomeTabActivity;
    private ArrayList<String> following;
    private RecyclerView profile_RecyclerView;
    private StickyHeaderGridLayoutManager mLayoutManager;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Page number sent with each list request; nothing shown here changes it from 1.
     */
    int pageCount = 1;
    CommentAdapter adapter;
    EditText comment_edit;
    TextView userReplyTv;
    RelativeLayout replyRel;
    /**
     * postId and commentId hold the target of a reply; OnReplyComment sets them and
     * postReplyComment reads them.
     */
    private String postId;
    private String commentId;
    /**
     * 0 means the post button sends a new comment and 1 means it sends a reply; OnReplyComment
     * sets it to 1, and the close icon or a successful post set it back to 0.
     */
    int postReplyCheck = 0;
    ImageView close_iv;
    Button postBtn;
    RelativeLayout postCommentRel;

    private View root;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ConnectionCheck mConnectionCheck;
    /**
     * One dialog reference shared by all requests; each request replaces it, and each callback
     * dismisses the current one.
     */
    private ProgressDialogHelper alertDialog;
    private int userPos = -1;

    public CommentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
            // Unchecked cast of the Serializable stored by newInstance; the list is later given to
            // CommentAdapter in setAdapter.
            following = (ArrayList<String>) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.new_comment_view, container, false);
        communityHomeTabActivity = (CommunityHomeTabActivity) getActivity();
        // Precondition: the host must be a CommunityHomeTabActivity, or this cast throws
        // ClassCastException; the bottom navigation is hidden while comments show.
        communityHomeTabActivity.hideBottomNavigation();
        return root;
    }

    /**
     * The pos argument comes back through onCommentUpdateCountData, so the caller can update the
     * matching row.
     */
    public static CommentFragment newInstance(int pos, String postId, String username, final ArrayList<String> following) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, postId);
        args.putString(ARG_PARAM2, username);
        args.putInt(ARG_PARAM3, pos);
        args.putSerializable(ARG_PARAM4, following);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init has to run before setOperations because getCommentList uses mConnectionCheck;
        // findViews can use getView() here because the view already exists.
        init();
        findViews(root);
        setListeners();
        setOperations();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCommentInteractionListener) {
            mListener = (OnCommentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void init() {
        // The singleton's context is set only on the first call; later calls keep the existing
        // instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getActivity());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
    }

    @Override
    public void findViews(View v) {
        profile_RecyclerView = v.findViewById(R.id.recycler);
        userReplyTv = getView().findViewById(R.id.reply_uname_tv);
        replyRel = getView().findViewById(R.id.lin2);
        close_iv = getView().findViewById(R.id.comm_close_iv);
        comment_edit = getView().findViewById(R.id.comment_edit);
        postBtn = getView().findViewById(R.id.post_btn);
        postCommentRel = getView().findViewById(R.id.post_comment_rel);
        // The reply banner starts hidden and the input area starts at 200 pixels high;
        // OnReplyComment raises the height to 400.
        replyRel.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) postCommentRel.getLayoutParams();
        layoutParams.height = 200;
        postCommentRel.setLayoutParams(layoutParams);
    }

    @Override
    public void setListeners() {
        postBtn.setOnClickListener(this);
        // Leaves reply mode: the flag is reset so the next post is a plain comment, and the text
        // and banner are cleared.
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postReplyCheck = 0;
                comment_edit.setText("");
                replyRel.setVisibility(View.GONE);
            }
        });
    }

    void getCommentList() {
        // With no network, only a snackbar is shown and no request is made; otherwise the
        // presenter reports back through OnSuccessCommentList or onErrorCommentList.
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            GetCommentListPresenter getCommentListPresenter = new GetCommentListPresenter();
            getCommentListPresenter.getCommentList(getActivity(), mParam1, "", String.valueOf(pageCount), this);

        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    @Override
    public void setOperations() {
        // Tells the host which screen is showing before the list loads.
        mListener.onCommentUpdateHeader("commentfragment");
        // The banner defaults to the post's username; OnReplyComment overwrites it with the reply
        // target's name.
        userReplyTv.setText("Replying to " + this.mParam2);
        getCommentList();
    }

    /**
     * Builds a new single-column layout manager and adapter on every load, so each reload replaces
     * the whole list instead of appending to it.
     */
    void setAdapter(GetCommentListResponse mList) {
        mLayoutManager = new StickyHeaderGridLayoutManager(1);
        profile_RecyclerView.setLayoutManager(mLayoutManager);

        adapter = new CommentAdapter(getActivity(), mList, this, following);
        profile_RecyclerView.setItemAnimator(new SlideInUpAnimator());
        profile_RecyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_btn:
                // With postReplyCheck at 0, a new comment is posted after checks for empty text
                // and network. Otherwise the text goes as a reply to the comment stored by
                // OnReplyComment.
                if (postReplyCheck == 0) {
                    if (!TextUtils.isEmpty(comment_edit.getText().toString())) {
                        if (mConnectionCheck.isNetworkConnected()) {
                            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
                            alertDialog.show();
                            PostCommentRequestPresenter requestPresenter = new PostCommentRequestPresenter();
                            requestPresenter.postComment(getActivity(), mParam1, comment_edit.getText().toString(), mParam2, this);
                        } else {
                            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
                        }
                    } else {
                        AppConstants.showSnakBar(root, getActivity(), "Please enter text", Color.RED);
                    }

                } else {
                    postReplyComment(postId, commentId);

                }
        }
    }

    @Override
    public void onPendingFollowerError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void OnSuccess(PendingFollowerListResponse mPendingFollowerListResponse) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @Override
    public void OnSuccessCommentList(GetCommentListResponse mList) {
        if (alertDialog != null)
            alertDialog.dismiss();
        // An empty list only resets the button label, and it neither replaces the adapter nor
        // reports a count. For example, a post with 3 returned comments reports position mParam3
        // and count 3 to the host, then shows them.
        if (mList.getComments().size() > 0) {
            postBtn.setText("POST");
            // The count is the size of the returned list, not a separate total.
            mListener.onCommentUpdateCountData(mParam3, mList.getComments().size(), mList.getComments());
            setAdapter(mList);
        } else {
            postBtn.setText("POST");

        }
    }

    @Override
    public void onErrorCommentList(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void OnConfirmRequest(String Id, int pos) {
        // Only records the position; the shown code does nothing else here.
        this.userPos = pos;
    }

    @Override
    public void OnRequested(String id, int pos) {

    }

    @Override
    public void OnDeleteRequest(String Id, int pos) {

    }

    @Override
    public void onAdapterCall() {

    }

    /**
     * Success path: leaves reply mode, clears the input, hides the keyboard and reloads the thread
     * so the new entry appears.
     */
    @Override
    public void OnPublicSuccess(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        postReplyCheck = 0;
        comment_edit.setText("");
        AppConstants.hideKeyboard(getActivity());
        replyRel.setVisibility(View.GONE);
        comment_edit.setText("");
        getCommentList();
    }

    @Override
    public void onPublicError(String message) {
        if (alertDialog != null)
            alertDialog.dismiss();
        AppConstants.showSnakBar(root, getActivity(), message, Color.RED);
    }

    @Override
    public void OnReplyComment(String postId, String commentId, String username) {
        this.postId = postId;
        this.commentId = commentId;
        postReplyCheck = 1;
        replyRel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) postCommentRel.getLayoutParams();
        layoutParams.height = 400;
        postCommentRel.setLayoutParams(layoutParams);
        userReplyTv.setText("Replying to " + username);
        comment_edit.setText("@" + username + "  ");
        comment_edit.setSelection(comment_edit.getText().length());
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Same network check and progress dialog as a new comment, but it sends postId and commentId
     * from the last OnReplyComment call along with the text.
     */
    void postReplyComment(String postId, String commentId) {
        if (mConnectionCheck.isNetworkConnected()) {
            alertDialog = new ProgressDialogHelper(getActivity(), "Please wait...");
            alertDialog.show();
            PostReplyCommentRequestPresenter requestPresenter = new PostReplyCommentRequestPresenter();
            requestPresenter.postReplyComment(getActivity(), postId, commentId, comment_edit.getText().toString(), mParam2, this);
        } else {
            AppConstants.showSnakBar(root, getActivity(), getResources().getString(R.string.noInternet), Color.RED);
        }
    }

    /**
     * Host contract: onCommentUpdateHeader names the visible screen, and onCommentUpdateCountData
     * receives the list position, count and comments after a non-empty load.
     */
    public interface OnCommentInteractionListener {
        void onCommentInteraction(Uri uri);

        void onCommentUpdateCountData(int pos, int count, final ArrayList<SugaryRecentComment> mArrayList);

        void onCommentUpdateHeader(String currentfragment);
    }
}
