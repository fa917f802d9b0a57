/*
 * Splits a stored daily total across a chosen number of meals and shows three rounded per-meal
 * figures. onCreate fills the total from the "total_daiy_cal" preference, sets up a drop-down list
 * whose adapter calls back onnewclick with the picked value, and hooks up the done and back
 * buttons. onnewclick reads the total from the screen, does the split, writes each figure under
 * its own preference key and closes the list. Done shows a full-screen success dialog; its close
 * button opens NutritionandMacrosActivity and finishes this screen.
 */
package com.zenromex.CurvyCut.activities.macros;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.NutritionandMacrosActivity;
import com.zenromex.CurvyCut.adapters.macros_adapter.NutritionMacrosAndMicrosAdapter;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;

public class NutritionMacrosAndMicrosActivity extends AppCompatActivity implements NutritionMacrosAndMicrosAdapter.OnClick {

    private InputMethodManager imm;
    /**
     * Starts at 0 and keeps its last parsed value when the total field is empty at selection time.
     */
    double dailyCarb;
    ArrayList<String> numberList = new ArrayList<>();
    NutritionMacrosAndMicrosAdapter.OnClick onClick;

    /**
     * Tracks whether the drop-down list is shown; both the click toggle and onnewclick update it,
     * so the arrow rotation stays in step with the list.
     */
    Boolean viewOpen = false;
    @BindView(R.id.iv_down_arrow)
    ImageView iv_down_arrow;

    @BindView(R.id.rl_inner_drop)
    RelativeLayout rlInnerDrop;

    @BindView(R.id.rv_macro_and_micro)
    RecyclerView rv_macro_micro;

    @BindView(R.id.rv_view)
    View rvView;

    @BindView(R.id.btn_done)
    Button btn_done;

    @BindView(R.id.tv_cal_daily_carb)
    TextView et_cal_daily_carb;

    @BindView(R.id.nutrition_selection)
    TextView nutrition_selection;

    @BindView(R.id.imageView_back)
    ImageView imageView_back;

    @BindView(R.id.tv_calculate_tdcp)
    TextView tv_calculate_tdcp;

    @BindView(R.id.tv_calculate_tdcc)
    TextView tv_calculate_tdcc;

    @BindView(R.id.tv_calculate_tdgc)
    TextView tv_calculate_tdgc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_macros_and_micros);
        ButterKnife.bind(this);

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The field is only overwritten when a stored total exists; otherwise the layout's default
        // text stays.
        if(!TextUtils.isEmpty(PreferenceConnector.readString("total_daiy_cal", "", this))) {
            et_cal_daily_carb.setText(PreferenceConnector.readString("total_daiy_cal", "", this));
        }

        // This activity is both the context and the OnClick listener, so a tap on a list row lands
        // in onnewclick.
        NutritionMacrosAndMicrosAdapter adapter1 = new NutritionMacrosAndMicrosAdapter(this, this, numberList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_macro_micro.setLayoutManager(layoutManager);
        rv_macro_micro.setAdapter(adapter1);

        rlInnerDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows the divider view and the list and turns the arrow 180 degrees;
                // closing hides both and turns it back to 0.
                if (!viewOpen) {
                    viewOpen = true;
                    rvView.setVisibility(View.VISIBLE);
                    rv_macro_micro.setVisibility(View.VISIBLE);
                    iv_down_arrow.setRotation(180);
                } else {
                    viewOpen = false;
                    rvView.setVisibility(View.GONE);
                    rv_macro_micro.setVisibility(View.GONE);
                    iv_down_arrow.setRotation(0);
                }
            }
        });

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMacrosSuccessDialog(NutritionMacrosAndMicrosActivity.this, "Congratulations", "You've calculated your Macros!");
                // The finishing time is kept under "date_current" as epoch milliseconds in string
                // form.
                PreferenceConnector.writeString("date_current", String.valueOf(System.currentTimeMillis()), NutritionMacrosAndMicrosActivity.this);
            }
        });
        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds a full-screen dialog from the show_macros_success_dialog layout and fills in its
     * header and message. show() comes before setContentView because AlertDialog installs its own
     * layout when first shown, and that layout would otherwise replace the custom one. The layout
     * must contain the three ids looked up below, or the setText and listener calls fail on null.
     */
    @SuppressLint("WrongViewCast")
    public void showMacrosSuccessDialog(Activity mActivity, String titleValue, String messageValue) {
        final Dialog alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.show_macros_success_dialog);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.Theme_Dialog_Translucent;
        // The window is stretched to the full display size and given a transparent background, so
        // only the layout's own views are drawn.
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
            }
        });
    }

    /**
     * Opens NutritionandMacrosActivity and finishes this one, so pressing back there does not
     * return here.
     */
    public void onCLickCLoseBtn() {
        startActivity(new Intent(NutritionMacrosAndMicrosActivity.this, NutritionandMacrosActivity.class));
        finish();
    }

    /**
     * Called by the adapter with the picked meal count as text; s must parse as a number or
     * Double.parseDouble throws. Example: a total of 1800 and s "3" give 600 per meal, which is
     * shown and stored under "cme" as rounded text.
     */
    @Override
    public void onnewclick(String s) {
        // An empty total keeps the previous dailyCarb instead of failing to parse.
        if (!TextUtils.isEmpty(et_cal_daily_carb.getText().toString())) {
            dailyCarb = Double.parseDouble(et_cal_daily_carb.getText().toString());
        }

        double result = Double.parseDouble(s);

        double endResult = dailyCarb / result;
        // Math.round yields a whole number, so the stored preference text has no decimal part.
        tv_calculate_tdcp.setText(String.valueOf(Math.round(endResult)));
        PreferenceConnector.writeString("cme", tv_calculate_tdcp.getText().toString(), NutritionMacrosAndMicrosActivity.this);
        nutrition_selection.setText(s);

        // Picking a value closes the list, returning the flag, the arrow and the list visibility
        // to the closed state.
        viewOpen = false;
        iv_down_arrow.setRotation(0);
        rv_macro_micro.setVisibility(View.GONE);
        nutrition_selection.setTextColor(getResources().getColor(R.color.colorBlack));

        // The two workout meals take 1.25 times the average each, and the other meals share what is
        // left: total 2000 over "4" meals gives 500, 625 and (2000 - 2 * 625) / 2 = 375. With two
        // meals or fewer there is no other meal, so the third value is 0.
        double resultInGrams625 = 1.25 * endResult;
        tv_calculate_tdcc.setText(String.valueOf(Math.round(resultInGrams625)));
        PreferenceConnector.writeString("cmppwm", tv_calculate_tdcc.getText().toString(), NutritionMacrosAndMicrosActivity.this);
        // With 1800 over 3: 1.25 * 600 = 750 for each workout meal, leaving (1800 - 1500) / 1 =
        // 300 for the third value.
        double finalResult = result > 2 ? (dailyCarb - (2 * resultInGrams625)) / (result - 2) : 0;
        tv_calculate_tdgc.setText(String.valueOf(Math.round(finalResult)));
        PreferenceConnector.writeString("cmnppm", tv_calculate_tdgc.getText().toString(), NutritionMacrosAndMicrosActivity.this);
    }
}
