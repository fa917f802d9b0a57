/*
 * Gives subclass fragments a coach-mark overlay: a ViewPager of drawable images with a circle
 * indicator, inside a layout that is made visible. showCoachMarks picks the images by a screen
 * key. Each tap on a page either advances the pager or, on the last page, hides the overlay and
 * posts StartFlowEvent on the default EventBus. The subclass layout must contain coachmark_pager,
 * circlePageIndicator and coach_mark_layout.
 */
package com.zenromex.CurvyCut.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.BaseActivity;
import com.zenromex.CurvyCut.adapters.CoachmarkAdapter;
import com.zenromex.CurvyCut.events.StartFlowEvent;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {

    public static final String TAG = BaseActivity.class.getSimpleName();

    private CircleIndicator circlePageIndicator;
    private LinearLayout coachMarkLayout;
    private ViewPager coachmarkPager;
    /**
     * Shared between the adapter and the click callback, so both see the same page count.
     */
    private ArrayList<Integer> coachMarkList = new ArrayList<>();

    /**
     * Needs getView() to be non-null, so call it after the fragment's view exists. For example,
     * "menu" loads three images. A tap on page 0 moves to page 1 and a tap on page 1 moves to page
     * 2. A tap on page 2 (size-1) hides the overlay and posts StartFlowEvent. An unknown key keeps
     * the previous list, which is empty on the first call, yet still shows the layout.
     */
    public void showCoachMarks(String from, Context mContext) {

        // Each view is looked up only on the first call and then reused from its field.
        if (coachmarkPager == null)
            coachmarkPager = getView().findViewById(R.id.coachmark_pager);

        if (circlePageIndicator == null)
            circlePageIndicator = getView().findViewById(R.id.circlePageIndicator);

        if (coachMarkLayout == null)
            coachMarkLayout = getView().findViewById(R.id.coach_mark_layout);

        coachMarkLayout.setVisibility(View.VISIBLE);
        switch (from) {
            case "menu":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.main_menu);
                coachMarkList.add(R.drawable.main_menu_1);
                coachMarkList.add(R.drawable.main_menu_2);
                break;
            case "progress":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.progress_pic);
                break;
            case "community":
                coachMarkList.clear();
                coachMarkList.add(R.drawable.community_1);
                break;

        }

        CoachmarkAdapter.CoachmarkCallBack callBack = new CoachmarkAdapter.CoachmarkCallBack() {
            @Override
            public void onCoachClick(int position) {

                // Positions at or beyond the list size are ignored.
                if (position < coachMarkList.size()) {
                    if (position == coachMarkList.size() - 1) {
                        coachMarkLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new StartFlowEvent());
                    } else {

                        coachmarkPager.setCurrentItem(position + 1);
                    }
                }
            }
        };

        // A new adapter is built on every call, and the indicator is attached after the adapter so
        // it sees the current page count.
        CoachmarkAdapter coachMarkAdapter = new CoachmarkAdapter(getActivity(), coachMarkList, callBack);
        coachmarkPager.setAdapter(coachMarkAdapter);
        circlePageIndicator.setViewPager(coachmarkPager);
    }
}
