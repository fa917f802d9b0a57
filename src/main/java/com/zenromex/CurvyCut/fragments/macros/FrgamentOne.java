/*
 * Reads weight, height (feet plus inches) and age with a male/female choice, and on the calculate
 * button works out a daily BMR figure and shows it rounded. It then stores the weight and the
 * rounded BMR in preferences and hands the unrounded value to the NutritionMainScreen host. The
 * result lives in the static calWHA, which newInstance also sets, so every instance shares it and
 * isBmrCaluculate reads it. ButterKnife wires the view fields and both click handlers when the
 * view is created.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.macros.NutritionMainScreen;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.customviews.TextViewOswaldRegular;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.HashMap;

public class FrgamentOne extends Fragment {

    /**
     * Static, so one value is shared by all instances; isBmrCaluculate treats 0 as no result.
     */
    public static double calWHA = 0;
    @BindView(R.id.et_frag_one_weight)
    protected EditText etFragOneWeight;
    @BindView(R.id.et_frag_one_height)
    protected EditText etFragOneHeight;
    @BindView(R.id.et_frag_one_age)
    protected EditText etFragOneAge;
    @BindView(R.id.gender_txt)
    protected TextView gender_txt;
    @BindView(R.id.gender_ll)
    protected LinearLayout gender_ll;
    @BindView(R.id.tv_calculate_bmr)
    protected TextViewOswaldRegular tvFragOneBmrValue;
    @BindView(R.id.rl_cal_bmr)
    protected RelativeLayout rlCalBmr;
    @BindView(R.id.tv_height_inches)
    protected TextView mTvHeightInches;
    @BindView(R.id.tv_total_height)
    protected TextView mTvHeight;
    @BindView(R.id.radioGroup)
    RadioGroup rbMaleFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    public static final String TAG = FrgamentOne.class.getSimpleName();
    private double calAge, calWeight;
    private int calHeight = 0;
    private double heightCal = 2.54;
    Double staticVal = 655d;
    private double calBmrAge = 5;
    private double calBmrHeight = 6.25;
    private double calBmrWeight = 10;
    private int mHeightFeet = 0;
    private int mHeightInches = 0;

    /**
     * The value goes into the static calWHA, not into the arguments, so the Bundle stays empty and
     * the value is visible before any view exists.
     */
    public static FrgamentOne newInstance(double weightHeightAge) {
        calWHA = weightHeightAge;
        Bundle args = new Bundle();
        FrgamentOne fragment = new FrgamentOne();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_nutrition_first_view, container, false);
        // Fills every @BindView field and attaches both @OnClick handlers; the fields stay null
        // until this runs, so the listener below must be set after it.
        ButterKnife.bind(this, view);
        rbMaleFemale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-selects the button whose label matches the chosen one, so rbMale and rbFemale
                // reflect the choice that calBMR reads later.
                RadioButton checkedrb = (RadioButton) group.findViewById(checkedId);
                if (checkedrb != null) {
                    if (checkedId > -1) {
                        // checkedId is the RadioButton selected
                        if (checkedrb.getText().equals("Male"))
                            rbMale.setChecked(true);
                        if (checkedrb.getText().equals("Female"))
                            rbFemale.setChecked(true);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.btn_frag_one_cal_bmr)
    protected void calBMR() {
        Utility.hideSoftKeyboard(getActivity());
        // Stops with a toast when weight, height or age is blank, or when both gender buttons
        // report checked; a missing gender is not rejected here and reaches the zero result below.
        if (TextUtils.isEmpty(etFragOneWeight.getText().toString()) || TextUtils.isEmpty(etFragOneHeight.getText().toString()) || TextUtils.isEmpty(etFragOneAge.getText().toString()) || (rbFemale.isChecked() && rbMale.isChecked())) {
            Toast.makeText(getContext(), "Enter valid field !", Toast.LENGTH_SHORT).show();
            return;
        }
            rlCalBmr.setVisibility(View.VISIBLE);
            // The edit text holds whole feet and the inches view is optional; when it is empty,
            // mHeightInches keeps its last value, 0 on first use. Integer.parseInt throws
            // NumberFormatException on text that is not a whole number, and the Double.parseDouble
            // calls below throw it on non-numeric text.
            mHeightFeet = Integer.parseInt(etFragOneHeight.getText().toString());
            if (!mTvHeightInches.getText().toString().isEmpty()) {
                mHeightInches = Integer.parseInt(mTvHeightInches.getText().toString());
            }
            calAge = Double.parseDouble(etFragOneAge.getText().toString());
            calWeight = Double.parseDouble(etFragOneWeight.getText().toString());
            PreferenceConnector.writeString("user_weight", String.valueOf(calWeight), getActivity());
            // Total inches, e.g. 5 ft and 6 in gives 5 * 12 + 6 = 66.
            calHeight = (mHeightFeet * 12) + mHeightInches;
            // Mifflin-St Jeor with weight in pounds and height in inches
            if (rbMale.isChecked()) {
                // Example: 150 lb, 66 in and age 30 give 681 + 1047.75 - 150 + 5 = 1583.75, shown
                // as 1584.
                calWHA = (calWeight * 4.54) + (calHeight * 15.875) - (calAge * 5.0) + 5;
                tvFragOneBmrValue.setText(String.valueOf(Math.round(calWHA)));
            } else if (rbFemale.isChecked()) {
                // The same inputs give 681 + 1047.75 - 150 - 161 = 1417.75, shown as 1418.
                calWHA = (calWeight * 4.54) + (calHeight * 15.875) - (calAge * 5.0) - 161;
                tvFragOneBmrValue.setText(String.valueOf(Math.round(calWHA)));
            } else {
                // With no gender chosen the result is 0, so isBmrCaluculate reports false
                // afterwards.
                calWHA = 0;
                tvFragOneBmrValue.setText(String.valueOf(Math.round(calWHA)));
            }
            PreferenceConnector.writeString("bmr", String.valueOf(Math.round(calWHA)), getActivity());

            // The host reads this entry under "fragmentOne"; the cast needs a NutritionMainScreen
            // host, otherwise it throws ClassCastException.
            HashMap<String, Double> setValues = new HashMap<>();
            setValues.put("fragmentOne", calWHA);

            ((NutritionMainScreen) getActivity()).setPreviousFragValue(setValues);
    }

    /**
     * True once a non-zero BMR was computed, or newInstance was given one, in this or any other
     * instance.
     */
    public boolean isBmrCaluculate() {
        return calWHA != 0;
    }

    /**
     * Only checks: logs when a gender button is checked, otherwise shows a toast asking for one;
     * it changes no state.
     */
    @OnClick(R.id.rl_inner_drop)
    protected void selectGender() {
        Utility.hideSoftKeyboard(getActivity());
        if (rbMale.isChecked() || rbFemale.isChecked()) {
            Log.d("QAOD", "Gender is Selected");
        } else {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Please select Gender", Toast.LENGTH_SHORT).show();
            Log.d("QAOD", "Gender is Null");
        }
    }
}
