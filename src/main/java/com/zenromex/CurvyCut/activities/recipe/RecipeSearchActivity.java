/*
 * Shows a searchable list of the meals gathered from each day of the application's nutrition list,
 * titled with a header label passed in the launching intent. onCreate binds the views, and init
 * then sets up the toolbar, builds the meal list and adapter, and attaches a text watcher. Each
 * text change lowercases the query and filters the stored meals into a new list that is handed to
 * the adapter. When no meals exist, an empty-state layout is shown instead and the adapter stays
 * null, so filtering does nothing. Tapping a meal opens its detail screen with that meal and the
 * same header label.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.recipes.RecipeSearchItemAdapter;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecipeSearchActivity extends AppCompatActivity{
    public static final String TAG = RecipeSearchActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.rv_meals)
    protected RecyclerView mRvMeals;
    @BindView(R.id.search_editText)
    protected EditText mEdtSearch;
    @BindView(R.id.txt_title)
    protected TextView mTxtTitle;
    @BindView(R.id.ll_no_meal)
    protected LinearLayout mLlNoMeal;
    @BindView(R.id.iv_no_meal)
    protected ImageView mIvNoMeal;

    private RecipeSearchItemAdapter mRecipeSearchItemAdapter;
    /**
     * Filled once by setMealList; filterList only reads it and builds a fresh list for each query.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    /**
     * Set from the intent extra, which is null if the launcher did not supply it; used both as the
     * title and as the label forwarded to the detail screen.
     */
    private String headerTxt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_search);
        this.overridePendingTransition(R.anim.enter_from_right_long_anim, R.anim.exit_to_left_long_duration);
        // Must follow setContentView so the bound views exist, and must precede init, which
        // dereferences them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The title is shown in mTxtTitle rather than in the toolbar's own title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        headerTxt = getIntent().getStringExtra("extra_header_label");
        mTxtTitle.setText(headerTxt);

        setupRecycleView();
        searchListener();
    }

    @OnClick(R.id.btn_back)
    protected void onBackclk() {
        super.onBackPressed();
    }

    /*Meal Search Listener*/
    private void searchListener() {
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field and lowercases it with the default locale; meal names are
                // also lowercased, so "Chick" matches a meal named "Grilled Chicken".
                String text = mEdtSearch.getText().toString().toLowerCase(Locale.getDefault());
                filterList(text);
                // The search icon shows only while the field is empty; any typed text removes
                // every compound drawable.
                if(text.length() ==0)
                    mEdtSearch.setCompoundDrawables(getResources().getDrawable(R.mipmap.search_black), null, null, null);
                else
                    mEdtSearch.setCompoundDrawables(null,null,null,null);
            }
        });
    }

    /*Search Filter List*/
    private void filterList(String text) {
        // adapter is only created when there are meals to show
        if (mRecipeSearchItemAdapter == null)
            return;
        // An empty query keeps every meal, because contains("") is always true, which restores the
        // full list.
        List<NutritionMealBean> temp = new ArrayList();
        for (NutritionMealBean d : mMealBeanList) {
            if (d.getMealName().toLowerCase().contains(text)) {
                temp.add(d);
            }
        }
        mRecipeSearchItemAdapter.updateList(temp);
    }

    private void setupRecycleView() {
        // Must run before the emptiness check, which decides whether an adapter is created at all.
        setMealList();
        if(mMealBeanList.isEmpty()) {
            mRvMeals.setVisibility(View.GONE);
            mLlNoMeal.setVisibility(View.VISIBLE);
            return;
        }
        mRvMeals.setVisibility(View.VISIBLE);
        mLlNoMeal.setVisibility(View.GONE);
        // The adapter starts with the full meal list, and each clicked item is cast back to
        // NutritionMealBean.
        mRecipeSearchItemAdapter = new RecipeSearchItemAdapter(this, mMealBeanList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                //open recipe item detail
                NutritionMealBean mealBean = (NutritionMealBean) item;
                openRecipeItemDetail(mealBean);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRvMeals.setLayoutManager(layoutManager);
        mRvMeals.setAdapter(mRecipeSearchItemAdapter);
    }

    private void openRecipeItemDetail(NutritionMealBean mealBean) {
        Intent mealsIntent = new Intent(RecipeSearchActivity.this, RecipeItemDetailActivity.class);
        Bundle bundle = new Bundle();
        // Passes the meal as a Serializable extra and forwards headerTxt, so the detail screen
        // keeps the same label.
        bundle.putSerializable("extra_meal_data", mealBean);
        bundle.putString("extra_header_label", headerTxt);
        mealsIntent.putExtras(bundle);
        startActivity(mealsIntent);
    }

    /*set searchlist*/
    private void setMealList() {
        // Appends the day meal lists in nutrition-list order, skipping null or empty ones; it
        // never clears the list and keeps duplicates, so it is called only once, from init.
        for (int i=0; i<CurvyAndCutApplication.getNutritionList().size(); i++) {
            if (CurvyAndCutApplication.getNutritionList().get(i).getDayMealList() != null && CurvyAndCutApplication.getNutritionList().get(i).getDayMealList().size() > 0) {
                mMealBeanList.addAll(CurvyAndCutApplication.getNutritionList().get(i).getDayMealList());
            }
        }
    }
}
