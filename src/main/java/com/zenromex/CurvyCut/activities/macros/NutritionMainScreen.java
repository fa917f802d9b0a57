/*
 * Steps the user through a paged calculation, moving forward through the Next button and back
 * through the back handlers. The button checks the page currently shown: FragmentTwo needs a
 * "fragmentTwo" entry in the map passed in through setPreviousFragValue, FragmentThree needs the
 * flag from setRevisedTDEEE, and every advance needs frgamentOne to report its BMR as done. On the
 * macros page the button either restarts at page 0 or shows the success dialog, whose close marks
 * "is_macro_calculated" and opens NutritionMacrosAndMicrosActivity. When that preference is
 * already set, onCreate posts CalCulateProteinFatCarbs and opens straight on the macros page.
 */
package com.zenromex.CurvyCut.activities.macros;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.macros_adapter.NutritionDetailAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.NonSwipeViewPager;
import com.zenromex.CurvyCut.customviewpagerindicator.CirclePageIndicator;
import com.zenromex.CurvyCut.events.CalCulateProteinFatCarbs;
import com.zenromex.CurvyCut.fragments.macros.FragmentFour;
import com.zenromex.CurvyCut.fragments.macros.FragmentThree;
import com.zenromex.CurvyCut.fragments.macros.FragmentTwo;
import com.zenromex.CurvyCut.fragments.macros.FrgamentOne;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged macros calculator.
 * User must calculate BMR before moving to the next page.
 */
public class NutritionMainScreen extends AppCompatActivity {

    public static final String TAG = NutritionMainScreen.class.getSimpleName();
    @BindView(R.id.viewpager_nutrition)
    NonSwipeViewPager mPager;
    private static final int NUM_PAGES = 5;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.btn_view_next)
    Button nextView;
    @BindView(R.id.header_nut_txt)
    TextView header_nut_txt;
    @BindView(R.id.header_nut_back_inner)
    ImageView header_nut_back_inner;
    private NutritionDetailAdapter mPagerAdapter;
    /**
     * Null until setPreviousFragValue is called; Next on a FragmentTwo page reads it, so that call
     * must come first.
     */
    private HashMap<String, Double> previousFragValue;
    private FrgamentOne frgamentOne;
    private FragmentTwo fragmentTwo;
    private FragmentFour fragmentFour;
    /**
     * count - 1 = 3 is the index of the My Macros page, which onCreate jumps to and onResume tests
     * for.
     */
    private static final int count = 4;
    /**
     * When true, the Next button takes on its macros-page role; onPageSelected and onResume set
     * it.
     */
    private boolean isMacrosFragment = false;
    private boolean isCalculteRevisedTDEE = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_main_screen);
        ButterKnife.bind(this);

        mPagerAdapter = new NutritionDetailAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Keeps two pages on each side alive, so pages next to the current one keep their state
        // while the user steps through.
        mPager.setOffscreenPageLimit(2);
        // Creates the cached fragment instances up front; Next reads frgamentOne directly, so it
        // must be non-null before the first click.
        getFrgamentOne();
        getFragmentTwo();
        getFragmentFour();

        header_nut_back_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onBackPressed();
            }
        });
        if (PreferenceConnector.readBoolean("is_macro_calculated", false, this)) {
            EventBus.getDefault().post(new CalCulateProteinFatCarbs());
            // Right after setAdapter the current item is 0, so this lands on page 0 + 4 - 1 = 3.
            mPager.setCurrentItem(mPager.getCurrentItem() + count - 1);
            // This label lasts only until the next page change, when onPageSelected replaces it
            // with NEXT or DONE.
            nextView.setText("Recalculate macros");
        } else {
            nextView.setText("next");
        }
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the macros page the label picks the action: the recalculate label goes back
                // to page 0, and any other label shows the success dialog. The checks below still
                // run afterwards.
                if (isMacrosFragment) {
                    if (nextView.getText().equals("Recalculate macros")) {
                        mPager.setCurrentItem(0);
                    } else {
                        long currentTimeInMillis = System.currentTimeMillis();
                        showMacrosSuccessDialog(NutritionMainScreen.this, "Congratulations", "You've calculated your Macros!");
                        currentTimeInMillis = System.currentTimeMillis();
                    }

                }

                // checkVisibleFragment may return null, in which case neither check applies; each
                // failed check shows a toast and ends the click before the BMR gate.
                if (checkVisibleFragment() instanceof FragmentTwo) {
                    if (previousFragValue.get("fragmentTwo") == null) {
                        AppLogger.showToast(TAG, getString(R.string.drop_down_select_message));
                        return;
                    }
                } else if (checkVisibleFragment() instanceof FragmentThree) {
                    if (!isCalculteRevisedTDEE) {
                        AppLogger.showToast(TAG, getString(R.string.drop_down_select_message));
                        return;
                    }
                }
                // Moves one page per click, and only once the first page has its BMR; otherwise
                // the page stays and a toast explains why.
                if (frgamentOne.isBmrCaluculate()) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                } else {
                    AppLogger.showToast(TAG, "Calculate BMR First!");
                }
                if (nextView.getText().toString().equals("Next")) {
                }
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLogger.Logger.verbose(TAG, "page postion:" + position);
                // Positions 0 to 3 set the header title; any other position keeps the previous
                // title.
                if (position == 0) {
                    header_nut_txt.setText("Basal Metabolic Rate");
                }
                if (position == 1) {
                    header_nut_txt.setText("Total Daily Energy Expenditure");
                }
                if (position == 2) {
                    header_nut_txt.setText("Daily Calorie Consumption");
                }
                if (position == 3) {
                    header_nut_txt.setText("My Macros");
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    // isMacrosFragment is set only if the fragment found for this position is a
                    // FragmentFour that is already visible.
                    String tag = "android:switcher:" + R.id.viewpager_nutrition + ":" + mPager.getCurrentItem();
                    Fragment page = supportFragmentManager.findFragmentByTag(tag);
                    if (page != null) {
                        if (page instanceof FragmentFour && page.isVisible()) {
                            isMacrosFragment = true;
                        }
                    }
                }
                // The else branch runs for every page except the adapter's last, so a flag set at
                // position 3 survives only when that page is the last one.
                if (position == mPager.getAdapter().getCount() - 1) {
                    nextView.setText("DONE");
                } else {
                    isMacrosFragment = false;
                    nextView.setText("NEXT");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            public int getItem(int i) {
                return mPager.getCurrentItem() + i;
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to page 3 with macros already calculated restores the macros role of Next,
        // which onCreate does not set.
        if (PreferenceConnector.readBoolean("is_macro_calculated", false, this)
                && mPager.getCurrentItem() == count - 1) {
            isMacrosFragment = true;
        }
    }

    /**
     * Looks up the fragment under the tag "android:switcher:" + pager id + ":" + current position,
     * and returns null when no fragment carries that tag.
     */
    private Fragment checkVisibleFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tag = "android:switcher:" + R.id.viewpager_nutrition + ":" + mPager.getCurrentItem();
        Fragment page = supportFragmentManager.findFragmentByTag(tag);
        return page;
    }

    /**
     * Creates each fragment on first use and caches it, so repeated calls return the same
     * instance; frgamentOne starts from 0.0.
     */
    public FrgamentOne getFrgamentOne() {
        if (frgamentOne == null) {
            frgamentOne = FrgamentOne.newInstance(0.0);
        }
        return frgamentOne;
    }

    public FragmentTwo getFragmentTwo() {
        if (fragmentTwo == null) {
            fragmentTwo = FragmentTwo.newInstance();
        }
        return fragmentTwo;
    }

    public FragmentFour getFragmentFour() {
        if (fragmentFour == null) {
            fragmentFour = FragmentFour.newInstance();
        }
        return fragmentFour;
    }

    /**
     * Builds the same full-screen dialog as the macros split screen; here its close also records
     * that macros have been calculated.
     */
    @SuppressLint("WrongViewCast")
    public void showMacrosSuccessDialog(Activity mActivity, String titleValue, String messageValue) {
        final Dialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.show_macros_success_dialog);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        alertDialog.getWindow().setLayout(mActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth(), mActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) alertDialog.findViewById(R.id.textView_header);
        TextView message = (TextView) alertDialog.findViewById(R.id.textView_message);
        Button imageclose = (Button) alertDialog.findViewById(R.id.image_alert_close);
        title.setText(titleValue);
        message.setText(messageValue);
        imageclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onCLickCLoseBtn();
                // finish() in onCLickCLoseBtn only schedules the activity's end, so this write
                // still runs; it uses the captured mActivity parameter as its context.
                PreferenceConnector.writeBoolean("is_macro_calculated", true, mActivity);
            }
        });
    }

    public void onCLickCLoseBtn() {
        // The macros and micros split goes on from the total this calculator stored.
        startActivity(new Intent(this, NutritionMacrosAndMicrosActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages in reverse, one per press, and only leaves the screen from page 0;
        // the header back arrow takes the same path.
        if(mPager.getCurrentItem() == 0) {
            finish();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    public NutritionDetailAdapter getAdapter() {
        return mPagerAdapter;
    }

    public HashMap<String, Double> getPreviousFragValue() {
        return previousFragValue;
    }

    /**
     * The map is stored as given, not copied, so later changes made by the caller are seen by
     * Next.
     */
    public void setPreviousFragValue(HashMap<String, Double> previousFragValue) {
        AppLogger.Logger.verbose(TAG, "frag two:" + previousFragValue);
        this.previousFragValue = previousFragValue;
    }

    /**
     * Sets the flag that Next requires before it will leave a FragmentThree page.
     */
    public void setRevisedTDEEE(boolean b) {
        isCalculteRevisedTDEE = b;
    }
}
