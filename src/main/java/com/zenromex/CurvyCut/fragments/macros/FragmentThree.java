/*
 * Lets the user pick a goal of losing, keeping or gaining weight from a collapsible list, and
 * turns the daily energy total read from the hosting NutritionMainScreen into a revised total.
 * Tapping the header row shows or hides the options and flips the arrow. Each option's click
 * handler calls calculateRevisedTDEE. It reads the activity's map, whose "fragmentTwo" entry
 * FragmentTwo sets when an activity level is chosen, and applies the goal's change. It then
 * highlights the chosen option, shows and stores the rounded result, flags the activity and posts
 * a CalCulateProteinFatCarbs event.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.macros.NutritionMainScreen;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;
import com.zenromex.CurvyCut.customviews.TextViewRalewaySemiBold;
import com.zenromex.CurvyCut.events.CalCulateProteinFatCarbs;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class FragmentThree extends Fragment {

    public static final String TAG = FragmentThree.class.getSimpleName();

    @BindView(R.id.options_ll)
    LinearLayout options_ll;
    @BindView(R.id.weight_gain)
    TextViewRalewaySemiBold weight_gain;
    @BindView(R.id.weight_loss)
    TextViewRalewaySemiBold weight_loss;
    @BindView(R.id.maintain_tone)
    TextViewRalewaySemiBold maintain_tone;
    @BindView(R.id.iv_down_arrow)
    ImageView iv_down_arrow;
    @BindView(R.id.gender_txt)
    TextViewOswaldRegular gender_txt;
    @BindView(R.id.tv_frag_third_calculate_bmr)
    TextViewOswaldRegular tv_frag_third_calculate_bmr;
    @BindView(R.id.rl_inner_drop)
    RelativeLayout rl_inner_drop;
    /**
     * Option codes passed from the three click handlers; calculateRevisedTDEE only compares them
     * for equality, so they just need to differ.
     */
    private static final int WEIGHT_LOSS = 0;
    private static final int WEIGHT_MAINTAIN = 1;
    private static final int WEIGHT_GAIN = 2;
    /**
     * Last revised total, kept unrounded; rounding happens only when it is shown or saved.
     */
    private double mRevisedTdee = 0;

    /**
     * Base total from the activity's map; if the map is empty this keeps whatever value it held
     * before.
     */
    private double maTotalTdee = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adapter_nutrition_third_view, container, false);
        // Binding must come before the listener setup, since rl_inner_drop is only filled in by
        // ButterKnife.bind.
        ButterKnife.bind(this, rootView);
        rl_inner_drop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the list's current visibility: GONE opens it with the arrow turned
                // 180 degrees, anything else closes it and resets the arrow to 0.
                if (options_ll.getVisibility() == View.GONE) {
                    options_ll.setVisibility(View.VISIBLE);
                    iv_down_arrow.setRotation(180);

                } else {
                    options_ll.setVisibility(View.GONE);
                    iv_down_arrow.setRotation(0);

                }
            }
        });
        return rootView;
    }

    @OnClick(R.id.weight_loss)
    protected void calWeightLoss() {
        calculateRevisedTDEE(WEIGHT_LOSS);

    }

    @OnClick(R.id.maintain_tone)
    protected void calWeightMaintain() {
        calculateRevisedTDEE(WEIGHT_MAINTAIN);

    }

    @OnClick(R.id.weight_gain)
    protected void calWeightGain() {
        calculateRevisedTDEE(WEIGHT_GAIN);
    }

    /**
     * Shared body of the three option handlers; the list is collapsed first, so a selection always
     * closes it even when the activity returns no map.
     */
    private void calculateRevisedTDEE(int selectedOption) {
        options_ll.setVisibility(View.GONE);
        iv_down_arrow.setRotation(0);
        // The empty map made here is replaced at once by the activity's map; only that returned
        // map is used.
        HashMap<String, Double> FragValue = new HashMap<>();

        FragValue = ((NutritionMainScreen) getActivity()).getPreviousFragValue();
        if (FragValue != null) {
            // Reads the "fragmentTwo" entry only when the map has entries; the chosen goal is then
            // applied to maTotalTdee either way.
            if (FragValue.size() > 0)
                maTotalTdee = FragValue.get("fragmentTwo");
            if (selectedOption == WEIGHT_LOSS) {
                // Lose weight takes 20% off, for example 2000 becomes 2000 - 400 = 1600.
                double percentage = maTotalTdee * 0.20;
                mRevisedTdee = maTotalTdee - percentage;
                weight_loss.setBackground(getResources().getDrawable(R.color.app_theme));
                weight_gain.setBackground(getResources().getDrawable(R.color.colorTransparent));
                maintain_tone.setBackground(getResources().getDrawable(R.color.colorTransparent));
                gender_txt.setText("Lose Weight");
            } else if (selectedOption == WEIGHT_MAINTAIN) {
                // Maintain keeps the base unchanged, so 2000 stays 2000.
                mRevisedTdee = maTotalTdee;
                maintain_tone.setBackground(getResources().getDrawable(R.color.app_theme));
                weight_gain.setBackground(getResources().getDrawable(R.color.colorTransparent));
                weight_loss.setBackground(getResources().getDrawable(R.color.colorTransparent));
                gender_txt.setText("Maintain/Tone");
            } else if (selectedOption == WEIGHT_GAIN) {
                // Gain adds 20%, for example 2000 becomes 2000 + 400 = 2400.
                double percentage = maTotalTdee * 0.20;
                mRevisedTdee = maTotalTdee + percentage;
                weight_gain.setBackground(getResources().getDrawable(R.color.app_theme));
                maintain_tone.setBackground(getResources().getDrawable(R.color.colorTransparent));
                weight_loss.setBackground(getResources().getDrawable(R.color.colorTransparent));
                gender_txt.setText("Gain Weight ");
            }
            // Math.round of a double yields a long, so the text has no decimals; 1599.5 shows as
            // 1600.
            tv_frag_third_calculate_bmr.setText(String.valueOf(Math.round(mRevisedTdee)));
            // Saved under the key spelled "total_daiy_cal"; anything reading it back must use that
            // exact spelling.
            PreferenceConnector.writeString("total_daiy_cal", String.valueOf(Math.round(mRevisedTdee)), getActivity());
            ((NutritionMainScreen) getActivity()).setRevisedTDEEE(true);
            // Runs last, after the total is displayed, saved and flagged on the activity.
            calcuteProteinFat();
        }
    }

    /**
     * The posted event carries no numbers, so its receivers must read the values they need from
     * elsewhere.
     */
    private void calcuteProteinFat() {
        EventBus.getDefault().post(new CalCulateProteinFatCarbs());
    }
}
