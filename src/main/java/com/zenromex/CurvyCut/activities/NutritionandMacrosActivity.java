/*
 * Shows a list of nutrition sections and opens the screen that matches the tapped row. onCreate
 * inflates the layout, binds views and a typed array through ButterKnife, then init sets the title
 * and builds the RecyclerView. The adapter reports clicks by position to nextScreen. The on-screen
 * back controls and the system Back both go through callHomeActivity, which starts the home screen
 * and finishes this one.
 */
package com.zenromex.CurvyCut.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.macros.NutritionMainScreen;
import com.zenromex.CurvyCut.activities.nutrition.NutritionActivity;
import com.zenromex.CurvyCut.adapters.nutrition.NutritionMacroAdapter;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.recipetab.RecipesTabActivity;

public class NutritionandMacrosActivity extends AppCompatActivity {
    public static final String TAG = NutritionandMacrosActivity.class.getSimpleName();
    @BindView(R.id.txt_title)
    protected TextView txt_title;
    @BindView(R.id.btn_back)
    protected ImageView btn_back;
    /**
     * Typed array resource handed to the adapter, which builds the rows from it, so row order here
     * sets the positions nextScreen receives.
     */
    @BindArray(R.array.macro_nuti_arr)
    protected TypedArray mMacroNutiArray;
    @BindView(R.id.home_btn)
    protected ImageView homeBtn;
    @BindView(R.id.rv_macro_nuti)
    protected RecyclerView mRecyclerView;
    private NutritionMacroAdapter mNutritionMacroAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutritionand_macros);
        // Binding must follow setContentView and come before init, since init reads the bound
        // fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        txt_title.setText(getResources().getString(R.string.nutrition));
        setupRecycleView();

    }

    private void setupRecycleView() {
        // Each row gets a third of the window height minus 90; for example, a height of 1920 gives
        // 640 and then 550 for the adapter.
        int height = Utility.getHeightOfWindow(getWindowManager(), getApplicationContext()) / 3;
        mNutritionMacroAdapter = new NutritionMacroAdapter(NutritionandMacrosActivity.this, mMacroNutiArray, (height - 90), new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                nextScreen(position);
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mNutritionMacroAdapter);
    }

    /**
     * Row 0 opens nutrition, 1 the recipe tabs, 2 the macros main screen, and 3 a web view; any
     * other position does nothing.
     */
    private void nextScreen(int position) {
        switch (position) {
            case 0:
                Intent mOneIntent = new Intent(NutritionandMacrosActivity.this, NutritionActivity.class);
                startActivity(mOneIntent);
                break;
            case 1:
                Intent mOneTwo = new Intent(NutritionandMacrosActivity.this, RecipesTabActivity.class);
                startActivity(mOneTwo);
                break;
            case 2:
                Intent mOneThree = new Intent(NutritionandMacrosActivity.this, NutritionMainScreen.class);
                startActivity(mOneThree);
                break;
            case 3:
                // Opens a web view through Utility with the fixed value 9.
                Utility.openWebView(this,9);
                break;
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_back})
    void onBackBTnClicked() {
        callHomeActivity();
    }

    @Override
    public void onBackPressed() {
        callHomeActivity();
        super.onBackPressed();
    }

    private void callHomeActivity() {
        Intent mIntent = new Intent(NutritionandMacrosActivity.this, HomeActivity.class);
        startActivity(mIntent);
        // Finishing removes this screen, so Back from home does not land here again.
        finish();

    }
}
