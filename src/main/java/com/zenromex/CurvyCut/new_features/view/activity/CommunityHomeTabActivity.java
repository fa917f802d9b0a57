/*
 * Hosts the community section: a header bar, a bottom navigation strip and a fragment container
 * that starts with a CommunityTabFragment and grows as FragmentHelper adds screens on top of it.
 * Hosted fragments call back through listener interfaces to switch the header, to hand over
 * comment counts and to report another user's follow state. setHeaderIconVisibility turns a tag
 * into one fixed set of visible header controls, and checkFragmentInstance picks that tag from the
 * fragment left on top after each back press. The follow button and the privacy dialog send their
 * results back to this activity as the interactor, and the search view forwards queries to
 * whichever follower or following fragment it captured when it was opened.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;
import com.zenromex.CurvyCut.apphelper.ProgressDialogHelper;
import com.zenromex.CurvyCut.interactor.UserPrivacyInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowUserInteractor;
import com.zenromex.CurvyCut.new_features.interactor.FollowerSearchIneteractor;
import com.zenromex.CurvyCut.new_features.interactor.PublicPrivateDialogInteractor;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.presentor.FollowUserPresenter;
import com.zenromex.CurvyCut.new_features.presentor.UnFollowUserPresenter;
import com.zenromex.CurvyCut.new_features.view.dialog.PublicPrivateProfileDialog;
import com.zenromex.CurvyCut.new_features.view.fragment.BoothCampCommunityFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.CommentFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowerFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowingFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.MyCampersCommunityFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.RequestFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.UserCommunitySearchFragment;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;

/**
 * Serves as the callback target for the hosted fragments, the follow and unfollow presenters, the
 * privacy dialog and the search view, so most fields below are written by those callbacks and read
 * later by click handlers.
 */
public class CommunityHomeTabActivity extends AppCompatActivity implements
        CommunityTabFragment.OnCommunityTabFragmentInteractionListener,
        CommentFragment.OnCommentInteractionListener,
        OtherUserProfileFragment.OnOtherUserProfileInteractionListener, FollowUserInteractor,
        UserCommunitySearchFragment.OnUserCommunitySearchFragmentInteractionListener,
        FollowerFragment.OnFollowerListFragmentInteractionListener,
        FollowingFragment.OnFollowingListFragmentInteractionListener, View.OnClickListener,
        ProfileFragment.OnProfileFragmentInteractionListener, PublicPrivateDialogInteractor,
        SearchView.OnQueryTextListener,
        UserPrivacyInteractor {

    public static final String TAG = CommunityHomeTabActivity.class.getSimpleName();

    private ImageView back_Img, globe_Img, nutSearch_Img;
    private Button follower_user_btn;
    private TextView header_Txt;
    private String headerTxt;
    /**
     * Holds "follow" or "unfollow", set by onOtherProfileHeaderUpdatePrivacy and OnFollowSuccess;
     * the follower button click reads it to choose which presenter to call.
     */
    private String followStatus;
    /**
     * Starts as "public" and is updated by OnPublicSuccess and onProfileHeaderUpdatePrivacy; the
     * globe click passes it to the privacy dialog as the current setting.
     */
    private String privacyStatus = "public";
    /**
     * Id of the user shown in OtherUserProfileFragment, passed to the follow and unfollow
     * presenters.
     */
    private String followUserId;
    /**
     * Progress dialog shown while a follow or unfollow request runs; both result callbacks check
     * it for null before dismissing it.
     */
    private ProgressDialogHelper alertDialog;
    /**
     * Assigned only when the search view's search button is clicked, to the follower or following
     * fragment found by tag; submitted queries and close events go to it.
     */
    private FollowerSearchIneteractor searchIneteractor;
    private SearchView simpleSearchView;
    private PreferencesUtil mPreferencesUtil;
    private ConnectionCheck mConnectionCheck;

    /**
     * position, count and comments are filled by onCommentUpdateCountData and handed to the feed
     * fragment in reloadComments; commSearchVal holds the tab index reported by
     * onCommunityTabSearchVisibilit.
     */
    private int position, count, commSearchVal;
    private ArrayList<SugaryRecentComment> comments;

    private RelativeLayout rootView;
    /**
     * Second argument to CommunityTabFragment.newInstance; stays "0" unless the launching intent
     * carries a "tab_check" extra.
     */
    private String selectedTab = "0";

    /**
     * These views are bound by ButterKnife.bind in onCreate, which has to run after setContentView
     * for the ids to resolve.
     */
    @BindView(R.id.bottom_navigation)
    LinearLayout bottom_navigation;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.nut_icon)
    ImageView nut_icon;
    @BindView(R.id.com_icon)
    ImageView com_icon;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.rl_progress_pic)
    LinearLayout rl_progress_pic;
    @BindView(R.id.rl_home)
    LinearLayout rl_home;
    @BindView(R.id.rl_nutrition)
    LinearLayout rl_nutrition;
    @BindView(R.id.rl_community)
    LinearLayout rl_community;
    @BindView(R.id.ll_lower)
    LinearLayout ll_lower;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_community_home_tabactivity);
        // Registers the container id and fragment manager with the FragmentHelper singleton;
        // setHomeFragment and addSugaryCommSearchFragment add fragments through it, so this must
        // run before init.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.app_community_container,
                getSupportFragmentManager());
        ButterKnife.bind(this);
        init();
    }
    /**
     * Public so other code can hide the bottom strip; checkFragmentInstance calls
     * showBottomNavigation when the community tab is back on top.
     */
    public void hideBottomNavigation() {
            bottom_navigation.setVisibility(View.GONE);
    }

    public void showBottomNavigation() {
            bottom_navigation.setVisibility(View.VISIBLE);
    }

    /**
     * Reads shared helpers and the intent, finds the header views, wires the search view and click
     * listeners, adds the first fragment and then attaches handlers to the bottom navigation
     * entries.
     */
    public void init() {
        mPreferencesUtil = CurvyAndCutApplication.getBoothInstance().getPreferencesUtil();
        mPreferencesUtil.clearPreferences("reload_comments");
        // The ConnectionCheck singleton gets the application context before it is used; the null
        // check limits this to once per activity instance.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // A missing intent or missing "tab_check" extra keeps the default tab "0".
        if (getIntent() != null) {
            if (getIntent().getStringExtra("tab_check") != null) {
                selectedTab = getIntent().getStringExtra("tab_check");
            }
        }

        follower_user_btn = (Button) findViewById(R.id.follower_user_btn);
        back_Img = (ImageView) findViewById(R.id.header_back);
        globe_Img = (ImageView) findViewById(R.id.header_globe);
        nutSearch_Img = (ImageView) findViewById(R.id.header_search);
        header_Txt = (TextView) findViewById(R.id.header_txt);
        simpleSearchView = (SearchView) findViewById(R.id.simpleSearchView);
        rootView = (RelativeLayout) findViewById(R.id.activity_home);


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        // setHomeFragment reads selectedTab, so it has to run after the intent extra is read
        // above.
        searchInit();
        setListeners();
        setHomeFragment();
        rl_progress_pic = (LinearLayout) findViewById(R.id.rl_progress_pic);

        rl_home = (LinearLayout) findViewById(R.id.rl_home);
        rl_nutrition = (LinearLayout) findViewById(R.id.rl_nutrition);
        rl_community = (LinearLayout) findViewById(R.id.rl_community);


        // Progress pictures entry: highlights the camera icon, opens HomeActivity with
        // "progress_pic" set to true, and finishAffinity closes this activity and the ones beneath
        // it in the task.
        rl_progress_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.progress_pics_select);
                com_icon.setImageResource(R.mipmap.group);


                Intent intent = new Intent(CommunityHomeTabActivity.this, HomeActivity.class);
                intent.putExtra("progress_pic", true);
                startActivity(intent);
                finishAffinity();
            }
        });

        // Home entry: onBackPressed pops one fragment, or finishes the activity when the back
        // stack is empty, and the icons are then set to show home as selected.
        rl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                home_icon.setImageResource(R.mipmap.home_select);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.group);

            }
        });



        // Nutrition entry: returns result code 2810 with SCREEN set to "nutrition" and finishes;
        // the result reaches the caller only if it started this activity for a result.
        rl_nutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.nutrition_select);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.group);
                Intent intent = new Intent();
                intent.putExtra("SCREEN", "nutrition");
                setResult(2810, intent);
                finish();



            }
        });

        // The community entry has an empty handler, so tapping it leaves the current screen as it
        // is.
        rl_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    /**
     * The search view starts collapsed to its icon; this activity receives its clicks and query
     * text through the listener interfaces it implements.
     */
    void searchInit() {
        simpleSearchView
                = (SearchView) findViewById(R.id.simpleSearchView);
        simpleSearchView.setOnClickListener(this);
        simpleSearchView.setIconifiedByDefault(true);
        simpleSearchView.setIconified(true);
        simpleSearchView.setQueryHint("Search...");
        simpleSearchView.setOnQueryTextListener(this);

        // On close the title comes back; on the follower or following screen the header text is
        // reset and the captured interactor is asked to reload its full list. On any other screen
        // only the title is shown again. Returning false lets the SearchView collapse as usual.
        simpleSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                header_Txt.setVisibility(View.VISIBLE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    header_Txt.setText("Follower");
                    searchIneteractor.onfollowerUpdateList();

                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    header_Txt.setText("Following");
                    searchIneteractor.onfollowerUpdateList();
                }

                return false;
            }
        });
        // On open the title is hidden to make room for the field, and the fragment on top is
        // looked up by the tag "followerfragment" or "followingfragment" to become the target for
        // later queries.
        simpleSearchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                header_Txt.setVisibility(View.GONE);
                if (getCurrentFragment() instanceof FollowerFragment) {
                    FollowerFragment mFollowerFragment = (FollowerFragment) getSupportFragmentManager().
                            findFragmentByTag("followerfragment");
                    searchIneteractor = mFollowerFragment;
                    System.out.println("=========FOLLOWER FRAGMENT========");

                } else if (getCurrentFragment() instanceof FollowingFragment) {
                    FollowingFragment mFollowingFragment = (FollowingFragment) getSupportFragmentManager().
                            findFragmentByTag("followingfragment");
                    searchIneteractor = mFollowingFragment;
                }
                Log.i("onClick", "========onClick================mSearchView on close ");

            }
        });
    }

    /**
     * Each of these views routes to this activity's onClick, which switches on the view id.
     */
    public void setListeners() {
        follower_user_btn.setOnClickListener(this);
        back_Img.setOnClickListener(this);
        nutSearch_Img.setOnClickListener(this);
        globe_Img.setOnClickListener(this);
    }

    /**
     * Adds CommunityTabFragment only when the container is empty, so a fragment restored by the
     * fragment manager after re-creation is not duplicated. It goes in without a back stack entry,
     * so a back stack count of zero means only this tab screen is showing.
     */
    private void setHomeFragment() {
        try {
            AppLogger.Logger.verbose(TAG, "param2:" + selectedTab);
            if (getSupportFragmentManager().findFragmentById(R.id.app_community_container) == null) {
                FragmentHelper.getInstance().addFragmentNoBackStack(this, CommunityTabFragment.newInstance("", selectedTab, ""));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The follow path calls FollowUserPresenter and the other path calls
            // UnFollowUserPresenter, both for followUserId. Either path needs a network
            // connection, otherwise a red snackbar is shown. The progress dialog stays up until
            // OnFollowSuccess or onFollowError.
            case R.id.follower_user_btn:
                if (followStatus.toLowerCase().equalsIgnoreCase("follow")) {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(CommunityHomeTabActivity.this, "Please wait...");
                        alertDialog.show();
                        FollowUserPresenter followUserPresenter = new FollowUserPresenter();
                        followUserPresenter.follow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(v, this, getResources().getString(R.string.noInternet), Color.RED);
                    }
                } else {
                    if (mConnectionCheck.isNetworkConnected()) {
                        alertDialog = new ProgressDialogHelper(CommunityHomeTabActivity.this, "Please wait...");
                        alertDialog.show();
                        UnFollowUserPresenter unFollowUserPresenter = new UnFollowUserPresenter();
                        unFollowUserPresenter.unfollow(this, followUserId, this);
                    } else {
                        AppConstants.showSnakBar(v, this, getResources().getString(R.string.noInternet), Color.RED);
                    }
                }
                break;
            case R.id.header_back:
                onBackPressed();
                break;
            // Opens the privacy dialog with the current privacyStatus and this activity as both of
            // its callbacks; the chosen setting comes back through OnPublicSuccess.
            case R.id.header_globe:
                PublicPrivateProfileDialog publicPrivateProfileDialog = new PublicPrivateProfileDialog(CommunityHomeTabActivity.this,
                        privacyStatus, this, this);
                Window window = publicPrivateProfileDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                // Clears only the blur-behind bit and leaves the window's other flags as they are.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);
                publicPrivateProfileDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                publicPrivateProfileDialog.show();
                break;
            // commSearchVal 0, 1 and 2 each open the same user search screen; any other value, for
            // example 3, opens nothing.
            case R.id.header_search:
                if (commSearchVal == 0) {
                    addSugaryCommSearchFragment(0);
                } else if (commSearchVal == 1) {
                    addSugaryCommSearchFragment(1);
                } else if (commSearchVal == 2) {
                    addSugaryCommSearchFragment(2);
                }
                break;
        }
    }

    /**
     * findFragmentById returns the most recently added fragment in the outer container, which is
     * the screen on top.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.app_community_container);
    }

    /**
     * Hides the keyboard first. When there are back stack entries, super.onBackPressed pops the
     * top one, and checkFragmentInstance then sets the header for the fragment it reveals. With no
     * entries, two application-wide flags are reset to 0 and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        AppConstants.hideKeyboard(this);
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
            checkFragmentInstance();
        } else {
            ((CurvyAndCutApplication) getApplication()).setSugaryCommCheck(0);
            ((CurvyAndCutApplication) getApplication()).setUserCommCheck(0);
            finish();
        }
    }

    /**
     * Matches the fragment now on top to a header tag. On the profile, following and follower
     * screens an expanded search view is collapsed first. Types not listed, such as
     * CommentFragment, leave the header as it was. The two picture-settings tags are not matched
     * in setHeaderIconVisibility, so they get its default layout.
     */
    public void checkFragmentInstance() {
        Fragment mFragment = getCurrentFragment();
        if (mFragment instanceof ProfileFragment) {
            // onActionViewCollapsed clears and collapses the search field so that a search left
            // open on one screen is not still open on the next.
            if (!simpleSearchView.isIconified())
                simpleSearchView.onActionViewCollapsed();
            setHeaderIconVisibility("profilefragment");
        } else if (mFragment instanceof SugaryCommunitySearchFragment) {
            setHeaderIconVisibility("sugarycommsearchfragment");
        } else if (mFragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");
        } else if (mFragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");
        } else if (mFragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");
        } else if (mFragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");
        } else if (mFragment instanceof CommunityTabFragment) {
            setHeaderIconVisibility("communitytabfragment");
            // A pop fires no onResume in the tab's feed, so the bar hidden by comments, profiles
            // and search is shown again here.
            showBottomNavigation();
            reloadComments();
        } else if (mFragment instanceof FollowingFragment) {
            if (!simpleSearchView.isIconified())
                simpleSearchView.onActionViewCollapsed();
            setHeaderIconVisibility("followingfragment");
        } else if (mFragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified())
                simpleSearchView.onActionViewCollapsed();
            setHeaderIconVisibility("followerfragment");
        } else if (mFragment instanceof OtherUserProfileFragment) {
            setHeaderIconVisibility("otherprofilefragment");
        }
    }

    /**
     * Looks in the inner tab container instead of the outer one; it returns null when that
     * container is empty, and reloadComments then does nothing.
     */
    public Fragment getCurrentTabFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container);
    }

    /**
     * Hands the last values from onCommentUpdateCountData to whichever of the two feed fragments
     * is showing. Before any such callback the values are the field defaults 0, 0 and null.
     */
    void reloadComments() {
        Fragment mFragment = getCurrentTabFragment();
        if (mFragment instanceof BoothCampCommunityFragment) {
            BoothCampCommunityFragment myCustomListener = (BoothCampCommunityFragment) getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container);
            myCustomListener.reloadData(position, count, comments);
        } else if (mFragment instanceof MyCampersCommunityFragment) {
            MyCampersCommunityFragment myCustomListener = (MyCampersCommunityFragment) getSupportFragmentManager().findFragmentById(R.id.tab_fragment_container);
            myCustomListener.reloadData(position, count, comments);
        }
    }

    /**
     * Adds UserCommunitySearchFragment under the tag "usercommsearchfragment" with the long
     * right-side enter and exit animation; checkFragmentInstance later matches it by type.
     */
    private void addSugaryCommSearchFragment(int type) {
        try {
            FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(this, UserCommunitySearchFragment.newInstance("", ""),
                    "usercommsearchfragment");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two steps: the tag is mapped to an index from 0 to 8, then the index picks the
     * visibility of every header control. An unknown tag gives -1 and the default layout. For
     * example, "settingpicfragment" gives -1, so the title reads COMMUNITY and the search view is
     * shown.
     */
    public void setHeaderIconVisibility(String tag) {
        // All caps is turned back on at each call, so the lower-case title set for followers does
        // not carry over to the next screen.
        header_Txt.setAllCaps(true);
        int mPosition = -1;
        switch (tag) {
            case "communitytabfragment":
                mPosition = 0;
                break;
            case "sugarycommsearchfragment":
                mPosition = 1;
                break;
            case "usercommsearchfragment":
                mPosition = 2;
                break;
            case "requestfragment":
                mPosition = 3;
                break;
            case "commentfragment":
                mPosition = 4;
                break;
            case "otherprofilefragment":
                mPosition = 5;
                break;
            case "followerfragment":
                mPosition = 6;
                break;
            case "followingfragment":
                mPosition = 7;
                break;
            case "profilefragment":
                mPosition = 8;
                break;
            default:
                break;

        }
        // Cases 0 to 8 each set all six header controls, so the result does not depend on the
        // previous screen. The default case leaves the globe icon as it was. Only case 3 hides the
        // back arrow, and only case 8 shows the globe.
        switch (mPosition) {
            case 0:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("COMMUNITY");
                back_Img.setVisibility(View.VISIBLE);
                globe_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                break;
            case 1:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.GONE);
                break;
            case 2:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case 3:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                globe_Img.setVisibility(View.GONE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case 4:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            // Hides the follow button; onOtherProfileHeaderUpdatePrivacy calls this first and then
            // decides whether to show the button again.
            case 5:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("PROFILE");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            // All caps is turned off after the text is set, so this title appears as "Followers"
            // while every other case stays upper case.
            case 6:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                header_Txt.setAllCaps(false);
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case 7:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                globe_Img.setVisibility(View.GONE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case 8:
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("profile");
                globe_Img.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            default:
                header_Txt.setText("COMMUNITY");
                header_Txt.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                nutSearch_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Switches the header to the comment-screen layout, index 4.
     */
    @Override
    public void onCommentUpdateHeader(String header) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("commentfragment");
    }

    /**
     * The values are only stored here. They reach the feed fragment when a back press reveals
     * CommunityTabFragment and reloadComments runs.
     */
    @Override
    public void onCommentUpdateCountData(int vposition, int vcount, ArrayList<SugaryRecentComment> vcomments) {
        position = vposition;
        count = vcount;
        comments = vcomments;
    }

    /**
     * The header is switched first, which hides the button, and is then labelled from the status
     * and shown or hidden. For example, status "following", a profile id that differs from the
     * stored "user_id" and isPrivate false give a visible "unfollow" button. For your own profile,
     * or when isPrivate is true, the button is hidden.
     */
    @Override
    public void onOtherProfileHeaderUpdatePrivacy(String privacy, String header, String followStatus, String followUserId, boolean isPrivate) {
        headerTxt = header;
        this.followUserId = followUserId;
        setHeaderIconVisibility("otherprofilefragment");
        // The parameter hides the field of the same name, so this.followStatus is the stored
        // state. "Following" in any case maps to the unfollow label; any other value maps to
        // follow.
        if (followStatus.toLowerCase().equalsIgnoreCase("Following")) {
            this.followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.following);
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            this.followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.follow);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }
        // Compares against the "user_id" stored through PreferenceConnector, so your own profile
        // never shows a follow button.
        if (followUserId.equals(PreferenceConnector.readString("user_id", "", this)) || isPrivate) {
            follower_user_btn.setVisibility(View.GONE);
        } else {
            follower_user_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The presenter reports the new state: "unfollow" in any case means the user is now followed
     * and the button offers unfollow; any other value sets it back to follow.
     */
    @Override
    public void OnFollowSuccess(String isFollow) {
        if (alertDialog != null)
            alertDialog.dismiss();
        if (isFollow.toLowerCase().equals("unfollow")) {
            followStatus = "unfollow";
            follower_user_btn.setBackgroundResource(R.drawable.following);
            follower_user_btn.setText("unfollow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            followStatus = "follow";
            follower_user_btn.setBackgroundResource(R.drawable.follow);
            follower_user_btn.setText("follow");
            follower_user_btn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Only dismisses the progress dialog; followStatus and the button are unchanged, so the same
     * action can be tried again.
     */
    @Override
    public void onFollowError(String error) {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Restores the COMMUNITY header layout, index 0.
     */
    @Override
    public void onCommunityTabFragmentInteraction(String header) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("communitytabfragment");
    }

    /**
     * Required by the listener interface; it has no effect here, like the other empty callbacks
     * below.
     */
    @Override
    public void onCommentInteraction(Uri uri) {

    }

    @Override
    public void onUserCommFragmentInteraction(Uri uri) {

    }

    /**
     * Stores the tab index for the header search click. The search icon is made visible for every
     * index.
     */
    @Override
    public void onCommunityTabSearchVisibilit(int mPosition) {
        commSearchVal = mPosition;
        if (mPosition == 0) {
            nutSearch_Img.setVisibility(View.VISIBLE);
        } else if (mPosition == 1) {
            nutSearch_Img.setVisibility(View.VISIBLE);
        } else {
            nutSearch_Img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the FIND FRIENDS layout, index 2.
     */
    @Override
    public void onUserCommunitySearchUpdateHeader(String header) {
        headerTxt = headerTxt;
        setHeaderIconVisibility("usercommsearchfragment");
    }

    /**
     * Result of the privacy dialog: exactly "public" shows the public globe, and any other string
     * shows the private one. The value is kept so the next dialog opens with it.
     */
    @Override
    public void OnPublicSuccess(String privacy) {
        privacyStatus = privacy;
        if (privacy.equals("public")) {
            globe_Img.setImageResource(R.mipmap.public_blue);
        } else {
            globe_Img.setImageResource(R.mipmap.private_blue);
        }
    }

    @Override
    public void onPublicError(String error) {

    }

    @Override
    public void onFollowerSearchFragmentInteraction(Uri uri) {

    }

    /**
     * The header string is used directly as the tag, so "followerfragment" gives case 6 and any
     * unmatched string gives the default layout; onFollowingUpdateHeader works the same way.
     */
    @Override
    public void onFollowerUpdateHeader(String header) {
        setHeaderIconVisibility(header);
    }

    @Override
    public void onFollowingUpdateHeader(String header) {
        setHeaderIconVisibility(header);
    }

    /**
     * Forwards the query only while a follower or following screen is on top. Returning false lets
     * the SearchView also run its default submit handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        if (getCurrentFragment() instanceof FollowerFragment) {
            searchIneteractor.onfollowerSearch(query);
        } else if (getCurrentFragment() instanceof FollowingFragment) {
            searchIneteractor.onfollowerSearch(query);
        }
        return false;
    }

    @Override
    public void onProfileFragmentInteraction(Uri uri) {

    }

    /**
     * Switches to the own-profile layout, index 8, which is the only case that shows the globe
     * icon.
     */
    @Override
    public void onProfileHeaderUpdate(String header) {
        headerTxt = header;
        setHeaderIconVisibility("profilefragment");
    }

    /**
     * Uses the same icon rule as OnPublicSuccess and stores the value for the privacy dialog.
     */
    @Override
    public void onProfileHeaderUpdatePrivacy(String privacy) {
        privacyStatus = privacy;
        if (privacy.equals("public")) {
            globe_Img.setImageResource(R.mipmap.public_blue);
        } else {
            globe_Img.setImageResource(R.mipmap.private_blue);
        }
    }

    /**
     * Text changes are not forwarded; filtering happens only when a query is submitted.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void isPrivate(boolean isPrivate) {

    }
}
