/*
 * Runs the nutrition screen. onCreate binds the views, stores the auth_token extra and wires the
 * click listeners. It registers the fragment container with FragmentHelper and then loads the plan
 * list. The macro and meal-plan tiles open web views through Utility.openWebView. The home tab and
 * the header arrow go through the onBackPressed override, which starts HomeActivity and finishes.
 * The progress and community tabs finish this activity with result code 2410 and a SCREEN extra
 * that names the chosen tab. The list comes from one asynchronous API call, and its rows add a
 * NutritionHomeFragment to the container.
 */
package com.zenromex.CurvyCut.activities.nutrition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.google.gson.reflect.TypeToken;
import com.zenromex.CurvyCut.adapters.NutritionPlanListAdapter;
import com.zenromex.CurvyCut.apphelper.ApiClient;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.fragments.nutrition.NutritionHomeFragment;
import com.zenromex.CurvyCut.nutrition_model.Plan;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NutritionActivity extends AppCompatActivity {
    @BindView(R.id.rl_home)
    LinearLayout rl_home;
    @BindView(R.id.ll_lower)
    LinearLayout ll_lower;

    @BindView(R.id.macro_calc)
    RelativeLayout macro_calc;
    @BindView(R.id.meal_plans)
    RelativeLayout meal_plans;
    @BindView(R.id.header_nut_back)
    ImageView header_nut_back;

    /**
     * Replaced by the auth_token extra whenever the launching intent exists; getStringExtra
     * returns null if that extra is absent.
     */
    private String authToken="";

    @BindView(R.id.bottom_navigation)
    LinearLayout bottom_navigation;
    @BindView(R.id.rl_progress_pic)
    LinearLayout rl_progress_pic;
    @BindView(R.id.rl_community)
    LinearLayout rl_community;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.nut_icon)
    ImageView nut_icon;
    @BindView(R.id.cam_icon)
    ImageView cam_icon;
    @BindView(R.id.com_icon)
    ImageView com_icon;
    @BindView(R.id.rl_nutrition)
    LinearLayout rl_nutrition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            authToken = intent.getStringExtra("auth_token");
        }
        macro_calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the numeric selector is passed; Utility.openWebView decides which page it
                // opens, so the value must match what that method expects.
                Utility.openWebView(NutritionActivity.this,24);
            }
        });
        meal_plans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.openWebView(NutritionActivity.this,28);

            }
        });

        header_nut_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();

            }
        });

        rl_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This is the override further down, so it starts HomeActivity and finishes this
                // activity; the icon swaps below run after that call returns.
                onBackPressed();
                home_icon.setImageResource(R.mipmap.home_select);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.group);
            }
        });

        rl_progress_pic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.progress_pics_select);
                com_icon.setImageResource(R.mipmap.group);
                // The result carries code 2410 and SCREEN="progress" back to whichever activity
                // started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("SCREEN", "progress");
                setResult(2410, intent);
                finish();

            }
        });

        rl_community.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                home_icon.setImageResource(R.mipmap.new_home_gray);
                nut_icon.setImageResource(R.mipmap.restaurant);
                cam_icon.setImageResource(R.mipmap.photo_camera_gray);
                com_icon.setImageResource(R.mipmap.community_select);
                // Same contract as the progress tab, with SCREEN="community", so the caller can
                // tell the two tabs apart by this extra alone.
                Intent intent = new Intent();
                intent.putExtra("SCREEN", "community");
                setResult(2410, intent);
                finish();

            }
        });

        // Must run before any plan is tapped, because startPlanBtnCAllBack adds its fragment
        // through FragmentHelper into R.id.container_nutrition_fragment.
        FragmentHelper.getInstance().setupFragmentHandler(this, R.id.container_nutrition_fragment, getSupportFragmentManager());
        getMealPlans();
    }

    /**
     * Lists the trainer's meal plans (not the recipes); a tapped plan opens NutritionHomeFragment
     * with it.
     */
    private void getMealPlans() {
        final RecyclerView rvPlans = findViewById(R.id.rv_nutrition_plans);
        // Retrofit delivers onResponse on the main thread, which is why the RecyclerView can be
        // set up directly inside the callback.
        ApiClient.getInstance().getApiService().getNutritionPlan(Urls.TRAINER_TOKEN, "5aea2440a87c277c2e2bf738").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body string is parsed into a JSONObject, its "plans" array is serialised
                    // back to text, and Gson maps that text to a list of Plan. Any exception on
                    // this path, including a missing key, lands in the catch below, and the
                    // RecyclerView then gets no adapter.
                    ArrayList<Plan> plans = Utility.getGson().fromJson(new JSONObject(response.body().string()).getJSONArray("plans").toString(), new TypeToken<ArrayList<Plan>>() {
                    }.getType());
                    // The loop walks backwards so that a removal never shifts an index still to be
                    // visited. For labels ["Lean", "Recipe Book", "recipes 2"], i=2 and i=1 are
                    // removed, which leaves ["Lean"]; toLowerCase makes the match
                    // case-insensitive.
                    for (int i = plans.size() - 1; i >= 0; i--) {
                        if (plans.get(i).getLabel().toLowerCase().contains("recipe")) {
                            plans.remove(i);
                        }
                    }
                    rvPlans.setLayoutManager(new LinearLayoutManager(NutritionActivity.this));
                    // The adapter receives the window height from Utility.getHeightOfWindow along
                    // with the filtered list and the two row callbacks.
                    rvPlans.setAdapter(new NutritionPlanListAdapter(NutritionActivity.this, Utility.getHeightOfWindow(getWindowManager(), NutritionActivity.this), plans, new NutritionPlanListAdapter.BtnCallBack() {
                        @Override
                        public void overviewcallBack(ArrayList<String> overview, int level, String description) {
                        }

                        @Override
                        public void startPlanBtnCAllBack(int pos, Plan nutritionModel) {
                            Bundle bundle = new Bundle();
                            // putSerializable accepts the plan because Plan is Serializable. The
                            // fragment receives it under the key "plan".
                            bundle.putSerializable("plan", nutritionModel);
                            NutritionHomeFragment fragment = new NutritionHomeFragment();
                            fragment.setArguments(bundle);
                            try {
                                // The fragment is added under the tag "nutrition_home". The helper
                                // declares IllegalAccessException, which is only printed here.
                                FragmentHelper.getInstance().addFragmentLongAnimEnterExitRight(NutritionActivity.this, fragment, "nutrition_home");
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super pops a fragment or finishes the activity. In every case the method then also
        // starts HomeActivity and finishes, so back from an open plan fragment leaves the screen
        // as well.
        super.onBackPressed();
        startActivity(new Intent(NutritionActivity.this, HomeActivity.class));
        finish();
    }
}
