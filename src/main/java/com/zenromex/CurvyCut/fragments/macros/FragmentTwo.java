/*
 * Asks how many days a week the user trains and multiplies a stored BMR by a matching activity
 * factor to get a daily energy total. When the view is created it parses the layout's initial
 * total, saves that text under preference "tdee", and sets the header row to toggle the
 * description list. Each of the four option handlers calls calculateTDEE. It reads "bmr" from
 * preferences, picks the factor and highlights that option. It then shows the rounded total, hands
 * the unrounded one to NutritionMainScreen under key "fragmentTwo" for FragmentThree to read, and
 * collapses the list.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.HashMap;

public class FragmentTwo extends Fragment {


    public static final String TAG = FragmentTwo.class.getSimpleName();

    @BindView(R.id.nutrition_selection)
    TextViewOswaldRegular nutritionSelection;
    @BindView(R.id.tv_0)
    TextViewOswaldRegular tv0;
    @BindView(R.id.tv_12)
    TextViewOswaldRegular tv12;
    @BindView(R.id.tv_35)
    TextViewOswaldRegular tv35;
    @BindView(R.id.tv_6)
    TextViewOswaldRegular tv6;
    @BindView(R.id.iv_down_arrow)
    ImageView iv_down_arrow;
    @BindView(R.id.rl_drop_down_view)
    RelativeLayout rl_drop_down_view;
    @BindView(R.id.ll_drop_down_description)
    LinearLayout ll_drop_down_description;

    @BindView(R.id.tv_frag_two_calculate_bmr)
    TextViewOswaldRegular tv_frag_two_calculate_bmr;

    /**
     * Option codes matched by the switch in calculateTDEE; each selects one factor and one
     * highlighted view.
     */
    private static final int DAY_0 = 0;
    private static final int DAY_1_3 = 1;
    private static final int DAY_4_5 = 2;
    private static final int DAY_5_MORE = 3;

    /**
     * Holds the dropdown state instead of reading visibility; calculateTDEE resets it to false
     * when it collapses the list, so the next header tap opens it again.
     */
    private Boolean viewOpen = false;

    /**
     * Activity factors for the four options, in the same order as tv0, tv12, tv35 and tv6; for
     * example a BMR of 1500 with 1.375 gives 2062.5.
     */
    private double valTv0 = 1.2, valTv12 = 1.375, valTv35 = 1.550, valTv6 = 1.725;
    /**
     * BMR as a whole number from preferences; 0 when nothing is stored, which makes every total 0.
     */
    private int bmr = 0;
    /**
     * Unrounded total from the last selection; the map gets this value while the text view gets it
     * rounded.
     */
    private double tdeeTv;
    private double abc, changeTdee;

    /**
     * Returns a fragment with an empty argument bundle; nothing here reads arguments back.
     */
    public static FragmentTwo newInstance() {
        Bundle args = new Bundle();
        FragmentTwo newFragment = new FragmentTwo();
        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.adapter_nutrition_second_view, container, false);
        ButterKnife.bind(this, rootView);
        // The layout's starting text must parse as a number here, or Double.parseDouble throws
        // NumberFormatException.
        changeTdee = Double.parseDouble(tv_frag_two_calculate_bmr.getText().toString());
        rl_drop_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!viewOpen) {
                    iv_down_arrow.setRotation(180);
                    viewOpen = true;
                    ll_drop_down_description.setVisibility(View.VISIBLE);
                } else {
                    iv_down_arrow.setRotation(0);
                    viewOpen = false;
                    ll_drop_down_description.setVisibility(View.GONE);

                }
            }
        });
        // Saves the layout's initial text, not a calculated total; the option clicks never rewrite
        // this key.
        PreferenceConnector.writeString("tdee", tv_frag_two_calculate_bmr.getText().toString(), getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @OnClick(R.id.tv_0)
    protected void calTDEE() {
        calculateTDEE(DAY_0);
    }

    @OnClick(R.id.tv_12)
    protected void cas12TDEE() {
        calculateTDEE(DAY_1_3);
    }

    @OnClick(R.id.tv_35)
    protected void cal35TDEE() {
        calculateTDEE(DAY_4_5);
    }

    @OnClick(R.id.tv_6)
    protected void cal6TDEE() {
        calculateTDEE(DAY_5_MORE);
    }

    private void calculateTDEE(int selectedOption) {
        nutritionSelection.setTextColor(getResources().getColor(R.color.white));
        // BMR is reread on every click, so a value saved since the last selection is picked up.
        readBMR();
        switch (selectedOption) {
            case DAY_0:
                nutritionSelection.setText("0 days per week");
                // An int times a double gives a double, so 1500 * 1.2 = 1800.0 without truncation.
                tdeeTv = bmr * valTv0;
                // Every case sets all four texts white and only the chosen option's background to
                // app_theme, the other three transparent.
                tv0.setBackground(getResources().getDrawable(R.color.app_theme));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_1_3:
                nutritionSelection.setText("active 1-3 days/ week");
                tdeeTv = bmr * valTv12;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.app_theme));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_4_5:
                nutritionSelection.setText("train 4-5 days/ week");
                tdeeTv = bmr * valTv35;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.app_theme));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.colorTransparent));
                break;
            case DAY_5_MORE:
                nutritionSelection.setText("train 5+ times/ week");
                tdeeTv = bmr * valTv6;
                tv0.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv0.setTextColor(Color.WHITE);
                tv12.setTextColor(Color.WHITE);
                tv12.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv35.setTextColor(Color.WHITE);
                tv35.setBackground(getResources().getDrawable(R.color.colorTransparent));
                tv6.setTextColor(Color.WHITE);
                tv6.setBackground(getResources().getDrawable(R.color.app_theme));
                break;

        }
        // Math.round rounds halves up, so 2062.5 is shown as 2063.
        tv_frag_two_calculate_bmr.setText(String.valueOf(Math.round(tdeeTv)));
        // A new one-entry map is passed each time, replacing the activity's previous value instead
        // of adding to it.
        HashMap<String, Double> FragTwo = new HashMap<>();
        FragTwo.put("fragmentTwo", tdeeTv);
        ((NutritionMainScreen) getActivity()).setPreviousFragValue(FragTwo);
        // Collapses the list and resets the flag together so the header toggle stays in step.
        viewOpen = false;
        iv_down_arrow.setRotation(0);
        ll_drop_down_description.setVisibility(View.GONE);

    }

    /**
     * A missing or empty "bmr" gives 0; stored text that is not an integer, such as "1500.5",
     * makes Integer.parseInt throw NumberFormatException.
     */
    private void readBMR() {
        if (!TextUtils.isEmpty(PreferenceConnector.readString("bmr", "", getActivity())))
            bmr = Integer.parseInt(PreferenceConnector.readString("bmr", "", getActivity()));
        else
            bmr = 0;
    }

}
