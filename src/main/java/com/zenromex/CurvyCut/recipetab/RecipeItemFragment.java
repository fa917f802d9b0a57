/*
 * Fragment that shows the meals of one recipe week in a vertical list. newInstanse packs the week
 * id and header label into arguments. onCreateView binds views, and init reads those arguments,
 * sets the title, attaches the adapter and asks RecipePresenter for the week's meals. A rotating
 * loader runs while the request is pending, and a successful result refills the adapter's list in
 * place.
 */
package com.zenromex.CurvyCut.recipetab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.recipes.RecipeItemAdapter;
import com.zenromex.CurvyCut.interfaces.OnItemClickListener;
import com.zenromex.CurvyCut.interfaces.recipes.RecipeCallback;
import com.zenromex.CurvyCut.nutrition_model.NutritionMealBean;
import com.zenromex.CurvyCut.recipe_presenter.RecipePresenter;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for Recipe item UI functionalities.
 */
public class RecipeItemFragment extends Fragment {

    public static final String TAG = RecipeItemFragment.class.getSimpleName();

    /**
     * Argument keys shared by newInstanse, which writes them, and init, which reads them back.
     */
    public static final String EXTRA_WEEK_ID = "extra_week_id";
    public static final String EXTRA_HEADER_LABEL = "extra_header_label";

    @BindView(R.id.rv_recipes)
    protected RecyclerView mRvRecipeItems;

    @BindView(R.id.btn_back)
    protected ImageView mBtnBack;

    @BindView(R.id.txt_title)
    protected TextView mTvTitle;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.rotating_loader)
    protected RotateLoading mRotateLoading;

    private View rootView;
    /**
     * The same instance is handed to the adapter, so updateList must refill it in place rather
     * than assign a new list.
     */
    private List<NutritionMealBean> mMealBeanList = new ArrayList<>();
    private RecipeItemAdapter mRecipeItemAdapter;
    private RecipePresenter mRecipePresenter;
    private String headerTxt = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recipe_item_fragment, container, false);
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        String weekId = getArguments().getString(EXTRA_WEEK_ID);
        // An empty id returns before the title, list and request are set up, leaving the screen
        // blank with no loader running.
        if (weekId.isEmpty()) {
            return;
        }
        headerTxt = getArguments().getString(EXTRA_HEADER_LABEL);
        mTvTitle.setText(headerTxt);
        setupRecycleView();
        mRecipePresenter = new RecipePresenter();
        getSelectedRecipeDetails(weekId);
    }

    /**
     * Creating the fragment through this factory is what makes the arguments init expects exist.
     */
    public static RecipeItemFragment newInstanse(String weekId, String headerLabel) {
        RecipeItemFragment fragment = new RecipeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_WEEK_ID, weekId);
        bundle.putString(EXTRA_HEADER_LABEL, headerLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Setup RecyclerView
     */
    private void setupRecycleView() {
        // The click handler only casts the item to NutritionMealBean. Selecting a row has no
        // further effect.
        mRecipeItemAdapter = new RecipeItemAdapter(getActivity(), mMealBeanList, new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                NutritionMealBean mealBean = (NutritionMealBean) item;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRvRecipeItems.setLayoutManager(linearLayoutManager);
        mRvRecipeItems.setAdapter(mRecipeItemAdapter);
    }

    /**
     * Get Selected recipe items details.
     *
     * @param weekId
     */
    private void getSelectedRecipeDetails(String weekId) {
        // Started before the request and stopped in both callbacks, so the loader always ends
        // whatever the outcome.
        mRotateLoading.start();
        mRecipePresenter.getRecipeDetail(new RecipeCallback() {
            @Override
            public void onSuccess(List<NutritionMealBean> mealBeans) {
                mRotateLoading.stop();
                updateList(mealBeans);
            }

            @Override
            public void onFailure(String error) {
                mRotateLoading.stop();
            }
        }, weekId);
    }

    private void updateList(List<NutritionMealBean> mealBeans) {
        // A null or empty result leaves the current rows untouched instead of clearing them.
        if (mealBeans == null || mealBeans.isEmpty()) {
            return;
        }
        mMealBeanList.clear();
        mMealBeanList.addAll(mealBeans);
        mRecipeItemAdapter.notifyDataSetChanged();
    }
}
