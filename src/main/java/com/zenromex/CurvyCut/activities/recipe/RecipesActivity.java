package com.zenromex.CurvyCut.activities.recipe;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.RecipesAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionHomeFragmentPresenter;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.recipe_model.RecipesModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the recipe weeks; tapping one opens RecipeItemActivity with that week's id and label.
 */
public class RecipesActivity extends AppCompatActivity{
    public static final String TAG = RecipesActivity.class.getSimpleName();

    @BindArray(R.array.recipes_arr)
    protected TypedArray mRecipesArr;
    @BindArray(R.array.recipes_img_arr)
    protected TypedArray mRecipesImgArr;
    @BindView(R.id.rv_recpies)
    protected RecyclerView mRvRecipes;
    @BindView(R.id.rotating_loader)
    protected RotateLoading webpageLoader;

    private NutritionHomeFragmentPresenter mPresenter;
    private RecipesAdapter mRecipesAdapter;
    private List<RecipesModel> mRecipesModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recpies);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupRecycleView();
        getRecipes();
    }

    private void setupRecycleView() {
        // The adapter is built before any data arrives and shares mRecipesModels, so later changes
        // to that list need notifyDataSetChanged.
        mRecipesAdapter = new RecipesAdapter(this, mRecipesArr, mRecipesImgArr, mRecipesModels, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                //Move to RecipeItemActivity
                Log.d("MY ARrray", String.valueOf(mRecipesArr));
                Intent intent = new Intent(RecipesActivity.this, RecipeItemActivity.class);
                AppLogger.Logger.verbose(TAG,"week id:"+mRecipesModels.get(position).getRecipeWeekId());
                // position indexes mRecipesModels, so the adapter's rows must follow this list's
                // order.
                intent.putExtra("extra_week_id", mRecipesModels.get(position).getRecipeWeekId());
                intent.putExtra("extra_header_label", mRecipesModels.get(position).getRecipeLabel());
                startActivity(intent);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRvRecipes.setLayoutManager(layoutManager);
        mRvRecipes.setAdapter(mRecipesAdapter);
    }

    @OnClick({R.id.btn_back, R.id.ll_back})
    protected void onBack() {
        super.onBackPressed();
    }

    /**
     * Starts the loader and creates the presenter; nothing here stops the loader or calls
     * updateRecipeList.
     */
    private void getRecipes() {
        webpageLoader.start();
        mPresenter = new NutritionHomeFragmentPresenter();
    }

    private void updateRecipeList(List<RecipesModel> recipesModels) {
        if(recipesModels == null)
            return;

        // An empty result keeps the old items rather than clearing the screen.
        if(recipesModels.size()>0 ) {
            mRecipesModels.clear();
            mRecipesModels.addAll(recipesModels);
            mRecipesAdapter.notifyDataSetChanged();
        }
    }
}
