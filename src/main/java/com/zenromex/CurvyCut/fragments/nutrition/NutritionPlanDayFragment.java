/*
 * Shows one day of a nutrition plan from a serialized day details object passed in the fragment
 * arguments. onCreate keeps the arguments bundle and the application's image loader, and
 * onCreateView inflates the layout and binds the views and back click through ButterKnife. Each
 * onResume re-reads label, id and details from the bundle, sets the header text and calls loadUI,
 * which loads the day image, shows the total macros and builds a new list adapter. The back button
 * pops the shared fragment manager's back stack and stays disabled for two seconds.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.nutrition.MyNutritionPlanDayDetailRecyclerAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.FragmentHelper;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;
import com.zenromex.CurvyCut.webservice.Urls;
import com.victor.loading.rotate.RotateLoading;

public class NutritionPlanDayFragment extends Fragment {
    /**
     * Log tag, used by the image URL log line in loadUI.
     */
    public static final String TAG = NutritionPlanDayFragment.class.getSimpleName();

    // UI
    @BindView(R.id.rotating_loader) protected RotateLoading webpageLoader;
    @BindView(R.id.nutrition_plan_day_recyclerview) protected RecyclerView dayRecyclerView;
    @BindView(R.id.nutrition_day_image) protected ImageView dayThemeImage;

    private View root;

    private Bundle bundle;
    /**
     * Set in onResume from the "day_details" argument; loadUI dereferences it, so it must be
     * present before loadUI runs.
     */
    private NutritionDayDetailsBean dayDetails;
    private String label;
    private String dayID;
    private ImageLoader mImageLoader;

    private MyNutritionPlanDayDetailRecyclerAdapter mAdapter;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            bundle=getArguments();
        }


        // Taken once here and reused by every loadUI call.
        mImageLoader = CurvyAndCutApplication.getBoothInstance().getImageLoader();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_nutrition_plan_day, container, false);
        // Fills the @BindView fields and wires onBackClk, so it must run after the inflate and
        // before any of those fields are used.
        ButterKnife.bind(this, root);

        return root;
    }

    @OnClick(R.id.back_btn)
    protected void onBackClk(){

        // Disabling the button ignores repeated taps while the pop runs; the delayed runnable
        // turns it back on after 2000 ms.
        root.findViewById(R.id.back_btn).setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception from re-enabling is printed instead of escaping the Handler
                // callback.
                try{
                    root.findViewById(R.id.back_btn).setEnabled(true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, 2000);
        FragmentHelper.getInstance().getFragmentManager().popBackStack();

    }

    @Override
    public void onResume() {
        super.onResume();


        // Each key is read only if present, so a missing key leaves the field at its earlier
        // value, which is null on the first resume.
        if (bundle.containsKey("day_label")){
            label =  bundle.getString("day_label");
        }

        if (bundle.containsKey("day_id")){
            dayID =  bundle.getString("day_id");
        }

        if (bundle.containsKey("day_details")){
            dayDetails =  (NutritionDayDetailsBean) bundle.getSerializable("day_details");
        }

        TextView title =  root.findViewById(R.id.nutrition_header_text);
        title.setText(label);

        // Runs on every resume, so the image, macros and adapter are rebuilt each time the
        // fragment returns to the foreground.
        loadUI();
    }

    private void loadUI(){

        // The image URL is Urls.SERVER plus "/uploads/nutritionplans/" plus the day's image name,
        // with display options built from a mipmap resource.
        mImageLoader.displayImage(Urls.SERVER + "/uploads/nutritionplans/"+dayDetails.getDayImage(), dayThemeImage, Utility.sDisplayImageOptions(R.mipmap.img_day_seven_n));
        AppLogger.Logger.verbose(TAG, "url img::" + Urls.SERVER + "/api/uploads/nutritionplans/"+dayDetails.getDayImage());



        // When the macros are null the text view keeps its layout text.
        if(dayDetails.getDayMacros() != null){
            TextView ttlMacros =  root.findViewById(R.id.nutrition_day_total_macros_text);
            ttlMacros.setText(dayDetails.getDayMacros());
        }


        // The activity is passed twice, once for each of the first two constructor parameters,
        // along with the whole day details and the label.
        mAdapter = new MyNutritionPlanDayDetailRecyclerAdapter(getActivity(),getActivity(), dayDetails, label);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        dayRecyclerView.setLayoutManager(mLayoutManager);
        dayRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list leaves scrolling to its parent.
        dayRecyclerView.setNestedScrollingEnabled(false);
        dayRecyclerView.setAdapter(mAdapter);


    }

}
