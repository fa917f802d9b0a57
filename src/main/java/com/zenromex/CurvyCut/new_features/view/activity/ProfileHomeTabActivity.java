/*
 * Hosts one fragment container for the profile and community screens and keeps a shared header
 * (title, back icon, follower button, search view) matched to whichever fragment is in it.
 * onCreate registers the container with the FragmentHelper instance, binds views with ButterKnife,
 * then adds a CommunityTabFragment when the container is empty. After each back press,
 * checkFragmentInstance finds the fragment now in the container and passes a key string to
 * setHeaderIconVisibility, which sets the header for that key. Both methods use the bound header
 * fields, so binding must come first.
 */
package com.zenromex.CurvyCut.new_features.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.ConnectionCheck;
import com.zenromex.CurvyCut.apphelper.DefaultImpActivity;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.new_features.model.SugaryRecentComment;
import com.zenromex.CurvyCut.new_features.view.fragment.CommunityTabFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.EditSettingPicturesFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowerFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.FollowingFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.OtherUserProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.ProfileFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.RequestFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.SettingPicturesFragmentWithFilter;
import com.zenromex.CurvyCut.new_features.view.fragment.SugaryCommunitySearchFragment;
import com.zenromex.CurvyCut.new_features.view.fragment.UserCommunitySearchFragment;

import java.util.ArrayList;

public class ProfileHomeTabActivity extends AppCompatActivity implements DefaultImpActivity {

    private ConnectionCheck mConnectionCheck;
    /**
     * Bound fields are package-private because ProfileHomeTabActivity_ViewBinding assigns them
     * directly from the same package; making them private would break that.
     */
    @BindView(R.id.header_back)
    ImageView back_Img;
    @BindView(R.id.header_hamburg)
    ImageView hamburg_Img;
    @BindView(R.id.header_globe)
    ImageView globe_Img;
    @BindView(R.id.follower_user_btn)
    Button follower_user_btn;
    @BindView(R.id.header_txt)
    TextView header_Txt;
    @BindView(R.id.simpleSearchView)
    SearchView simpleSearchView;

    private ArrayList<SugaryRecentComment> comments;
    private int position;
    private int count;
    private int commSearchVal;
    String followStatus;
    String followUserId;
    String headerTxt;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile_home_activity);

        // The helper gets the container id and fragment manager here, before setOperations asks it
        // to add a fragment, so this call must stay ahead of setOperations.
        FragmentHelper.getInstance().setupFragmentHandler(this,
                R.id.profile_container_frame,
                getSupportFragmentManager());
        init();
        findViews();
        setListeners();
        setOperations();
    }

    @Override
    public void init() {
        // ConnectionCheck is given the application context rather than this activity, and only
        // while the field is still null.
        if (mConnectionCheck == null) {
            ConnectionCheck.getInstance().setContext(getApplicationContext());
            mConnectionCheck = ConnectionCheck.getInstance();
        }
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void findViews() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setOperations() {
        try {
            // On recreation the fragment manager has already restored a fragment into the
            // container, so the default fragment is added only when the container is empty,
            // avoiding a second copy.
            if (getSupportFragmentManager().findFragmentById(R.id.profile_container_frame) == null) {
                FragmentHelper.getInstance().addFragmentNoBackStack(
                        this,
                        CommunityTabFragment.newInstance("", "", "")
                );
            }
        } catch (IllegalAccessException e) {
            // The checked exception from the helper is only printed; onCreate carries on.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Registers again on every resume, so the instance from getInstance is set to this
        // activity's container and manager whenever this screen returns.
        FragmentHelper.getInstance().setupFragmentHandler(this,
                R.id.profile_container_frame,
                getSupportFragmentManager());
    }

    @OnClick({R.id.header_back, R.id.header_hamburg, R.id.header_globe})
    public void onClick(View view) {
        // Only header_back has a case; clicks from the other ids reach this switch and do nothing.
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
        }
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.profile_container_frame);
    }

    /**
     * The first matching type wins, and a fragment of any other type or an empty container leaves
     * the header unchanged. Keys with no case in setHeaderIconVisibility, such as profilefragment
     * or communitytabfragment, get its default COMMUNITY header.
     */
    public void checkFragmentInstance() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProfileFragment) {
            // onActionViewCollapsed clears the query and iconifies the view; it runs only when the
            // view is expanded.
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("profilefragment");
        } else if (fragment instanceof SugaryCommunitySearchFragment) {
            setHeaderIconVisibility("sugarycommsearchfragment");
        } else if (fragment instanceof UserCommunitySearchFragment) {
            setHeaderIconVisibility("usercommsearchfragment");
        } else if (fragment instanceof RequestFragment) {
            setHeaderIconVisibility("requestfragment");
        } else if (fragment instanceof SettingPicturesFragmentWithFilter) {
            setHeaderIconVisibility("settingpicfragment");
        } else if (fragment instanceof EditSettingPicturesFragment) {
            setHeaderIconVisibility("editsettingpicfragment");
        } else if (fragment instanceof CommunityTabFragment) {
            setHeaderIconVisibility("communitytabfragment");
        } else if (fragment instanceof FollowingFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followingfragment");
        } else if (fragment instanceof FollowerFragment) {
            if (!simpleSearchView.isIconified()) {
                simpleSearchView.onActionViewCollapsed();
            }
            setHeaderIconVisibility("followerfragment");
        } else if (fragment instanceof OtherUserProfileFragment) {
            setHeaderIconVisibility("otherprofilefragment");
        }
    }

    @Override
    public void onBackPressed() {
        // The parent call pops the top back-stack entry if there is one and otherwise finishes;
        // either way the header is then refreshed for the fragment left in the container.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
            checkFragmentInstance();
        } else {
            super.onBackPressed();
            checkFragmentInstance();
        }
    }

    /**
     * Keys match exactly; any unknown key gets the default COMMUNITY header with back icon and
     * search view shown, and a null key throws NullPointerException from the string switch.
     */
    public void setHeaderIconVisibility(final String fragmentName) {
        // Switched on first because the followerfragment case turns it off and the TextView keeps
        // that setting across calls.
        header_Txt.setAllCaps(true);
        switch (fragmentName) {
            // This case leaves the follower button and search view as the previous call set them;
            // checkFragmentInstance never produces this key.
            case "settingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("my settings");
                header_Txt.setAllCaps(true);
                back_Img.setVisibility(View.GONE);
                break;
            case "sugarycommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Users");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "usercommsearchfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FIND FRIENDS");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "requestfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOW REQUESTS");
                back_Img.setVisibility(View.GONE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "commentfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Comments");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            // The only case that shows follower_user_btn; the title comes from the headerTxt
            // field.
            case "otherprofilefragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText(headerTxt);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.VISIBLE);
                simpleSearchView.setVisibility(View.GONE);
                break;
            case "followerfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("Followers");
                // Followers therefore appears in mixed case, while the other fixed titles are
                // uppercased.
                header_Txt.setAllCaps(false);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            case "followingfragment":
                header_Txt.setVisibility(View.VISIBLE);
                header_Txt.setText("FOLLOWING");
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
            default:
                header_Txt.setText("COMMUNITY");
                header_Txt.setVisibility(View.VISIBLE);
                back_Img.setVisibility(View.VISIBLE);
                follower_user_btn.setVisibility(View.GONE);
                simpleSearchView.setVisibility(View.VISIBLE);
                break;
        }
    }

}
