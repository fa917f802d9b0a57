/*
 * Lists recipe plans fetched through NutritionHomeFragmentPresenter, one row per plan, and opens
 * RecipeItemActivity for the tapped plan with its week id and label. onCreate binds the views and
 * resource arrays, builds the adapter over an initially empty list, then starts the loader and
 * requests the plans with this activity as the callback. The success callback builds the row
 * models and copies them into the list the adapter already holds, then notifies the adapter;
 * failure only stops the loader. The remaining interactor callbacks are empty.
 */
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
import com.zenromex.CurvyCut.interfaces.nutrition.NutritionHomeFragmentInteractor;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.recipe_model.RecipesModel;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

public class RecipesActivity extends AppCompatActivity implements NutritionHomeFragmentInteractor {
    public static final String TAG = RecipesActivity.class.getSimpleName();

    /**
     * Typed arrays read from resources at bind time and handed unchanged to the adapter.
     */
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
    /**
     * The adapter receives this same instance, so updateRecipeList changes it in place rather than
     * replacing it, and the adapter sees the new rows.
     */
    private List<RecipesModel> mRecipesModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recpies);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The adapter is created before the request so that the success callback always has an
        // adapter to notify.
        setupRecycleView();
        getRecipes();
    }

    private void setupRecycleView() {
        mRecipesAdapter = new RecipesAdapter(this, mRecipesArr, mRecipesImgArr, mRecipesModels, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                //Move to RecipeItemActivity
                Log.d("MY ARrray", String.valueOf(mRecipesArr));
                Intent intent = new Intent(RecipesActivity.this, RecipeItemActivity.class);
                // position indexes mRecipesModels directly, so adapter rows must line up with this
                // list.
                AppLogger.Logger.verbose(TAG,"week id:"+mRecipesModels.get(position).getRecipeWeekId());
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
     * Starts the loader and asks the presenter for the recipe plans; the answer stops the loader
     * and, on success, fills the list through updateRecipeList.
     */
    private void getRecipes() {
        webpageLoader.start();
        mPresenter = new NutritionHomeFragmentPresenter();
        // This activity is the interactor, so the result comes back through
        // onNutritionPlansReceivedSuccessful or onNutritionPlanReceivedFailed.
        mPresenter.getNutritionPlan(this, true);
    }

    /**
     * One row per recipe plan: its label and the id of its first week.
     */
    @Override
    public void onNutritionPlansReceivedSuccessful(ArrayList<String> planIds, ArrayList<String> planLabels, ArrayList<String> planCalories, String response, String firstWeekID, ArrayList<String> planWeekIds, ArrayList<String> weekNumbers, ArrayList<String> weekIds) {
        // The loader stops before rows are built, whatever the result.
        webpageLoader.stop();
        List<RecipesModel> recipesModels = new ArrayList<>();
        // Rows are counted by planWeekIds, and planLabels is read at the same index, so it must be
        // at least as long; for example, week ids [a, b] with labels [X, Y] give the rows (a, X)
        // and (b, Y). The other parameters are ignored.
        for (int i = 0; i < planWeekIds.size(); i++) {
            RecipesModel model = new RecipesModel();
            model.setRecipeWeekId(planWeekIds.get(i));
            model.setRecipeLabel(planLabels.get(i));
            recipesModels.add(model);
        }
        updateRecipeList(recipesModels);
    }

    @Override
    public void onNutritionPlanReceivedFailed(String error) {
        // On failure the list keeps its previous contents, which are empty on first load.
        webpageLoader.stop();
    }

    @Override
    public void onCurrentNutritionPlanReceived(String nutritionPlanId, String nutritionPlanName) {
    }

    @Override
    public void onNoCurrentNutrtionPlanFound() {
    }

    @Override
    public void onNutritionPlanUpdatedToServer(String message) {
    }

    @Override
    public void onNutritionPlanFailedToUpdateOnServer(String message) {
    }

    @Override
    public void onDifferentPlanStarted(String nutritionPlanId) {
    }

    @Override
    public void onSamePlanStarted(String nutritionPlanId, long startDate, boolean isFirstTime) {
    }

    @Override
    public void onPlanStartedForTheFirstTime(String nutritionPlanId) {
    }

    @Override
    public void onDataPrepared(NutritionDayDetailsBean nutritionDayDetailsBean) {
    }

    private void updateRecipeList(List<RecipesModel> recipesModels) {
        if(recipesModels == null)
            return;

        // An empty result leaves the previous rows in place rather than clearing them.
        if(recipesModels.size()>0 ) {
            mRecipesModels.clear();
            mRecipesModels.addAll(recipesModels);
            mRecipesAdapter.notifyDataSetChanged();
        }
    }
}
