/*
 * Shows the meals for one week. init reads the week id and header label from intent extras, shows
 * the label in the toolbar and builds the adapter over mMealBeanList. It then asks RecipePresenter
 * for the week's meals while the rotating loader spins. Results are copied into that same list,
 * and the adapter is notified. Tapping a meal opens RecipeItemDetailActivity with the meal and the
 * header, and the search button opens RecipeSearchActivity with the header only.
 */
package com.zenromex.CurvyCut.activities.recipe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.recipes.RecipeItemAdapter;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.interfaces.recipes.RecipeCallback;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.recipe_presenter.RecipePresenter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class RecipeItemActivity extends AppCompatActivity {

    public static final String TAG = RecipeItemActivity.class.getSimpleName();
    /**
     * Callers pass the label to show under this key, and this activity forwards it under the same
     * key to the detail and search screens.
     */
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";
    public static final String EXTRA_WEEK_ID = "extra_week_id";

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.btn_back)
    protected ImageView mBtnBack;
    @BindView(R.id.txt_title)
    protected TextView mTvTitle;
    @BindView(R.id.rv_recipes)
    protected RecyclerView mRvRecipeItems;

    @BindView(R.id.rotating_loader)
    protected RotateLoading mRotateLoading;

    private RecipeItemAdapter mRecipeItemAdapter;
    /**
     * The adapter keeps this exact instance, so updateList changes its contents in place rather
     * than assigning a new list.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    private String headerTxt = "";

    private RecipePresenter mRecipePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_item);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setSupportActionBar(mToolbar);
        // The built-in title is hidden because mTvTitle shows the header label instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        String weekId = getIntent().getStringExtra(EXTRA_WEEK_ID);
        // If the week id is empty, init stops here: no title, adapter, presenter or request is set
        // up, and the screen shows only the toolbar.
        if (weekId.isEmpty()) {
            return;
        }

        headerTxt = getIntent().getStringExtra(EXTRA_HEADER_LABEL);
        mTvTitle.setText(headerTxt);

        setupRecycleView();
        mRecipePresenter = new RecipePresenter();
        getSelectedRecipeDetails(weekId);
    }

    private void setupRecycleView() {
        mRecipeItemAdapter = new RecipeItemAdapter(this, mMealBeanList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {

                // The cast relies on RecipeItemAdapter passing the NutritionMealBean of the tapped
                // row as data.
                NutritionMealBean selectedBean = (NutritionMealBean) data;
                openRecipeItemDetail(selectedBean);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvRecipeItems.setLayoutManager(linearLayoutManager);
        mRvRecipeItems.setAdapter(mRecipeItemAdapter);
    }

    private void openRecipeItemDetail(NutritionMealBean selectedBean) {
        Intent intent = new Intent(RecipeItemActivity.this, RecipeItemDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the meal under the literal key "extra_meal_data" and the
        // header under EXTRA_HEADER_LABEL.
        bundle.putSerializable("extra_meal_data", selectedBean);
        bundle.putString(EXTRA_HEADER_LABEL, headerTxt);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    protected void onSearchClk() {
        Intent intent = new Intent(RecipeItemActivity.this, RecipeSearchActivity.class);
        intent.putExtra(EXTRA_HEADER_LABEL, headerTxt);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    protected void onBackPress() {
        super.onBackPressed();
    }

    private void getSelectedRecipeDetails(String weekId) {
        // The loader is started before the request and stopped in both callbacks, so it stops
        // whether the request succeeds or fails.
        mRotateLoading.start();
        mRecipePresenter.getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> nutritionMealBeans) {
                mRotateLoading.stop();
                updateList(nutritionMealBeans);
            }

            @Override
            public void onFailure(String errMessage) {
                mRotateLoading.stop();
            }
        }, weekId);
    }

    private void updateList(List<NutritionMealBean> mealData) {
        // A null or empty result leaves the list that is already shown unchanged, rather than
        // clearing it.
        if (mealData == null || mealData.isEmpty()) {
            return;
        }

        mMealBeanList.clear();
        mMealBeanList.addAll(mealData);
        mRecipeItemAdapter.notifyDataSetChanged();
    }

}
