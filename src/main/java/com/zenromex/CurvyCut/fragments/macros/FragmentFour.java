/*
 * Shows the daily macronutrient split (protein, fat and carbs in grams) as text and as a pie
 * chart, and lets the user pick a nutrition option from a drop-down list. Values come from three
 * routes: an EventBus event that recomputes everything from the stored weight and daily calorie
 * total, `onResume` which reloads saved gram values when the `is_macro_calculated` flag is set,
 * and the adapter callback `onnewclick` which rewrites the text lines from the chosen row. Results
 * go to `PreferenceConnector` so they outlive the view. The bus is registered in `onCreateView`
 * and unregistered in `onDestroyView`, so those two calls must stay paired.
 */
package com.zenromex.CurvyCut.fragments.macros;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.macros.NutritionMainScreen;
import com.zenromex.CurvyCut.adapters.macros_adapter.FragmentFourAdapter;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.events.CalCulateProteinFatCarbs;
import com.zenromex.CurvyCut.modelclass.NutritionModel;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFour extends Fragment implements FragmentFourAdapter.OnClick {


    RelativeLayout rl_drop_down_view;
    ImageView iv_down_arrow;
    RecyclerView rvFragFour;
    private FragmentFourAdapter fragmentFourAdapter;
    EventBus bus;


    public static final String TAG = FragmentFour.class.getSimpleName();
    /**
     * Backing list for the drop-down adapter, filled with placeholder models in `onCreateView`,
     * and the row selection flag lives on these entries.
     */
    ArrayList<NutritionModel> list;
    TextView tv_calculate_tdcp, tv_calculate_tdcc, tv_calculate_tdgc;
    /**
     * Parsed from the `user_weight` preference on every calculation and 0 when that preference is
     * empty.
     */
    double userWeight = 0;
    /**
     * Parsed as an int from `total_daiy_cal` and 0 when empty, so the fat and carbs formulas then
     * start from zero calories.
     */
    int TDEE = 0;
    TextView nutritionSelection, nutrition_description, nutriton_title;
    /**
     * Open/closed state of the drop-down, flipped by the header click and forced back to false
     * when a row is picked.
     */
    Boolean viewOpen = false;
    /**
     * Read once from the host activity's map under `fragmentTwo` and used as an offset in
     * `onnewclick`; it stays 0 when the key is absent.
     */
    double fragmentTwoValue;

    PieChartView pieChartView;
    /**
     * One reused slice list, cleared before each rebuild so repeated calculations don't pile up
     * extra slices.
     */
    List<SliceValue> pieData = new ArrayList<>();
    String[] nutritionDesArray;
    TextView mtvMarcoData;
    TextView mtvProteinClick, mtvFatClick, mtvCarbsClick;
    /**
     * Current gram values shared by both calculation methods, `onResume` and the tab click
     * listeners, which read them when clicked rather than when attached.
     */
    long protein, fat, carbs;

    public static FragmentFour newInstance() {
        Bundle args = new Bundle();
        FragmentFour fragment = new FragmentFour();
        fragment.setArguments(args);
        return fragment;
    }

    View rvView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.adapter_nutrition_four_view, container, false);

        rl_drop_down_view = rootView.findViewById(R.id.rl_inner_drop);
        iv_down_arrow = rootView.findViewById(R.id.iv_down_arrow);
        rvFragFour = rootView.findViewById(R.id.rv_frag_four);
        rvView = rootView.findViewById(R.id.rv_view);
        tv_calculate_tdcp = rootView.findViewById(R.id.tv_calculate_tdcp);
        tv_calculate_tdcc = rootView.findViewById(R.id.tv_calculate_tdcc);
        tv_calculate_tdgc = rootView.findViewById(R.id.tv_calculate_tdgc);
        nutritionSelection = rootView.findViewById(R.id.nutrition_selection);
        nutrition_description = rootView.findViewById(R.id.nutrition_description);
        nutriton_title = rootView.findViewById(R.id.nutriton_title);
        pieChartView = rootView.findViewById(R.id.pie_chart_macro);
        mtvMarcoData = rootView.findViewById(R.id.tv_macro_data);
        mtvProteinClick = rootView.findViewById(R.id.tv_protein_click);
        mtvFatClick = rootView.findViewById(R.id.tv_fat_click);
        mtvCarbsClick = rootView.findViewById(R.id.tv_carbs_click);
        // The cast requires the host to be `NutritionMainScreen`; any other host throws
        // ClassCastException here.
        HashMap<String, Double> valueMap = ((NutritionMainScreen) getActivity()).getPreviousFragValue();
        if (valueMap != null && valueMap.size() > 0) {
            // The null check matters because unboxing a missing `Double` into the primitive field
            // would throw NullPointerException.
            if (valueMap.get("fragmentTwo") != null)
                fragmentTwoValue = valueMap.get("fragmentTwo");
        }


        // Registering here and unregistering in `onDestroyView` keeps one registration per view;
        // EventBus throws if the same subscriber registers twice, which a view rebuilt without the
        // matching unregister would cause.
        bus = EventBus.getDefault();
        bus.register(this);

        list = new ArrayList<>();

        // Fifteen empty models size the list, so the `position` given to `onnewclick` must fall in
        // 0..14.
        for (int i = 0; i < 15; i++) {
            list.add(new NutritionModel());
        }

        fragmentFourAdapter = new FragmentFourAdapter(getActivity(), list, this);
        rvFragFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvFragFour.setAdapter(fragmentFourAdapter);

        rl_drop_down_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the list and its divider and flips the arrow 180 degrees when closed, and
                // reverses all three when open.
                if (!viewOpen) {
                    viewOpen = true;
                    rvView.setVisibility(View.VISIBLE);
                    rvFragFour.setVisibility(View.VISIBLE);
                    iv_down_arrow.setRotation(180);
                } else {
                    viewOpen = false;
                    rvFragFour.setVisibility(View.GONE);
                    rvView.setVisibility(View.GONE);
                    iv_down_arrow.setRotation(0);
                }
            }
        });
        // The tab listeners read indexes 0, 1 and 2 of this array, so the resource needs at least
        // three entries.
        nutritionDesArray = getActivity().getResources().getStringArray(R.array.nutrition_description);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because the handler touches views; it is the only trigger in this
     * class for the full recalculation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CalCulateProteinFatCarbs event) {
        calPROFATCARBS();
    }

    @Override
    public void onnewclick(int position, double proteinVal, double fatVal, String name) {
        // Clears every row before marking the tapped one, so only one row is ever shown as
        // selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        list.get(position).setSelected(true);
        fragmentFourAdapter.notifyDataSetChanged();
        // The PROTEIN line is the rounded sum of both passed values, e.g. proteinVal 25 and fatVal
        // 60 give "PROTEIN = 85 g", and the displayed string itself is what gets stored under
        // `dpcc`.
        tv_calculate_tdcp.setText("PROTEIN = " + String.valueOf(Math.round((proteinVal + fatVal))) + " g");
        PreferenceConnector.writeString("dpcc", tv_calculate_tdcp.getText().toString(), getActivity());
        nutritionSelection.setText(name);
        viewOpen = false;
        iv_down_arrow.setRotation(0);
        rvFragFour.setVisibility(View.GONE);
        nutritionSelection.setTextColor(getResources().getColor(R.color.colorBlack));

        // Fat subtracts the gap between proteinVal and `fragmentTwoValue` from fatVal, and carbs
        // are that result over 4, rounded: with fatVal 60, proteinVal 25 and fragmentTwoValue 15,
        // fat is 60 - 10 = 50 g and carbs Math.round(12.5) = 13 g.
        double calFat = fatVal - (proteinVal - fragmentTwoValue);
        tv_calculate_tdcc.setText("FAT = " + String.valueOf(Math.round(calFat)) + " g");
        PreferenceConnector.writeString("dcc", tv_calculate_tdcc.getText().toString(), getActivity());
        tv_calculate_tdgc.setText("CARBS = " + String.valueOf(Math.round(calFat / 4)) + " g");
        PreferenceConnector.writeString("dgc", tv_calculate_tdgc.getText().toString(), getActivity());
    }

    /**
     * Recomputes all three macros from saved preferences, updates the text lines, the big value
     * label and the pie chart, saves the grams, and attaches the tab listeners for the first time
     * in this class.
     */
    private void calPROFATCARBS() {


        AppLogger.Logger.verbose(TAG, "pro:" + PreferenceConnector.readString("user_weight", "", getActivity()));
        // An empty weight falls back to 0, but a non-numeric non-empty string makes
        // Double.parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_weight", "", getActivity()))) {
            userWeight = Double.parseDouble(PreferenceConnector.readString("user_weight", "", getActivity()));
        } else
            userWeight = 0.0;

        AppLogger.Logger.verbose(TAG, "userWeight:" + userWeight);
        // Protein is weight times 0.825, rounded: a weight of 150 gives 123.75, which rounds to
        // 124.
        protein = (Math.round(userWeight * 0.825));
        tv_calculate_tdcp.setText("PROTEIN = " + String.valueOf(protein) + " g");


        // Integer.parseInt throws on a decimal or non-numeric string, so the stored calorie total
        // must be a plain integer.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("total_daiy_cal", "", getActivity())))
            TDEE = Integer.parseInt(PreferenceConnector.readString("total_daiy_cal", "", getActivity()));
        else
            TDEE = 0;

        // A quarter of the calories, rounded and then integer-divided by 9, which truncates: 2000
        // calories gives 500 / 9 = 55 g.
        fat = (Math.round(TDEE * 0.25) / 9);
        // Carbs take the calories left after 4 per protein gram and 9 per fat gram, divided by 4
        // with truncation: 2000 - 496 - 495 = 1009, and 1009 / 4 = 252 g.
        carbs = ((Math.round(TDEE - (4 * protein) - (9 * fat)) / 4));

        tv_calculate_tdcc.setText("FAT = " + String.valueOf(fat) + " g");
        tv_calculate_tdgc.setText("CARBS = " + String.valueOf(carbs) + " g");

        mtvMarcoData.setText(String.valueOf(protein + "g"));
        mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));

        // These three longs are what `onResume` reads back when `is_macro_calculated` is true.
        PreferenceConnector.writeLong("protien_calculated", protein, getContext());
        PreferenceConnector.writeLong("fat_calculated", fat, getContext());
        PreferenceConnector.writeLong("carb_calculated", carbs, getContext());


        // Each tab listener sets the title, description and big value for its macro, fills its own
        // tab and resets the other two to the grey border; the value label takes the colour of
        // that macro's pie slice.
        mtvProteinClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("Protein");
                nutrition_description.setText(nutritionDesArray[0]);
                mtvMarcoData.setText(String.valueOf((protein + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.app_theme));
                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_background_theme));
                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));

                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
            }
        });

        mtvFatClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("FAT");
                nutrition_description.setText(nutritionDesArray[1]);
                mtvMarcoData.setText(String.valueOf((fat + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.grey));
                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_grey));

                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.white));

                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
            }
        });


        // Carbs use white for both the slice and the value label, so this tab alone switches its
        // own text to black against the white fill.
        mtvCarbsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("CARB");
                nutrition_description.setText(nutritionDesArray[2]);
                mtvMarcoData.setText(String.valueOf((carbs + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_white));

                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));

            }
        });


        // Slice order and colours match the tab colours: protein in theme colour, fat grey, carbs
        // white, each sized by grams.
        pieData.clear();
        pieData.add(new SliceValue(protein, getActivity().getResources().getColor(R.color.app_theme)));
        pieData.add(new SliceValue(fat, getActivity().getResources().getColor(R.color.grey)));
        pieData.add(new SliceValue(carbs, getActivity().getResources().getColor(R.color.white)));
        PieChartData pieChartData = new PieChartData(pieData);
        // The empty first center text leaves the 0.8-scale center hole blank.
        pieChartData.setHasCenterCircle(true).setCenterText1("");
        pieChartData.setCenterCircleScale(0.8f);
        pieChartView.setPieChartData(pieChartData);
    }

    // Protein is recomputed from the stored weight; fat and carbs keep the passed-in values.
    private void calPROFATCARBS1(long protein1, long fat1, long carbs1) {


        // Weight parsing has the same empty fallback and the same NumberFormatException on bad
        // input as in `calPROFATCARBS`.
        AppLogger.Logger.verbose(TAG, "pro:" + PreferenceConnector.readString("user_weight", "", getActivity()));
        if (!TextUtils.isEmpty(PreferenceConnector.readString("user_weight", "", getActivity()))) {
            userWeight = Double.parseDouble(PreferenceConnector.readString("user_weight", "", getActivity()));
        } else
            userWeight = 0.0;

        AppLogger.Logger.verbose(TAG, "userWeight:" + userWeight);
        protein = protein1;
        protein = (Math.round(userWeight * 0.825));
        tv_calculate_tdcp.setText("PROTEIN = " + String.valueOf(protein) + " g");


        // TDEE is still parsed and stored in the field even though the values derived from it here
        // are overwritten.
        if (!TextUtils.isEmpty(PreferenceConnector.readString("total_daiy_cal", "", getActivity())))
            TDEE = Integer.parseInt(PreferenceConnector.readString("total_daiy_cal", "", getActivity()));
        else
            TDEE = 0;

        fat = (Math.round(TDEE * 0.25) / 9);
        fat = fat1;

        carbs = ((Math.round(TDEE - (4 * protein) - (9 * fat)) / 4));
        carbs = carbs1;

        tv_calculate_tdcc.setText("FAT = " + String.valueOf(fat) + " g");
        tv_calculate_tdgc.setText("CARBS = " + String.valueOf(carbs) + " g");

        mtvMarcoData.setText(String.valueOf(protein + "g"));
        mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));


        // Writing back means the saved protein becomes the weight-derived value, while saved fat
        // and carbs keep the values that were read in.
        PreferenceConnector.writeLong("protien_calculated", protein, getContext());
        PreferenceConnector.writeLong("fat_calculated", fat, getContext());
        PreferenceConnector.writeLong("carb_calculated", carbs, getContext());


        // These listeners replace the ones set earlier and behave the same, except the protein
        // title reads "PROTEIN" here rather than "Protein".
        mtvProteinClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("PROTEIN");
                nutrition_description.setText(nutritionDesArray[0]);
                mtvMarcoData.setText(String.valueOf((protein + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.app_theme));
                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_background_theme));
                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));

                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
            }
        });


        mtvFatClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("FAT");
                nutrition_description.setText(nutritionDesArray[1]);
                mtvMarcoData.setText(String.valueOf((fat + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.grey));
                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_grey));

                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.white));

                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
            }
        });


        mtvCarbsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nutriton_title.setText("CARB");
                nutrition_description.setText(nutritionDesArray[2]);
                mtvMarcoData.setText(String.valueOf((carbs + "g")));

                mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_white));

                mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
                mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
                mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));

            }
        });


        // The chart is rebuilt from the final field values, so protein's slice follows the weight
        // and the other two follow the saved grams.
        pieData.clear();
        pieData.add(new SliceValue(protein, getActivity().getResources().getColor(R.color.app_theme)));
        pieData.add(new SliceValue(fat, getActivity().getResources().getColor(R.color.grey)));
        pieData.add(new SliceValue(carbs, getActivity().getResources().getColor(R.color.white)));
        PieChartData pieChartData = new PieChartData(pieData);
        pieChartData.setHasCenterCircle(true).setCenterText1("");
        pieChartData.setCenterCircleScale(0.8f);
        pieChartView.setPieChartData(pieChartData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without the flag nothing is reloaded, and the view keeps what `onViewCreated` or an
        // earlier calculation left.
        Boolean isMacroCaculated = PreferenceConnector.readBoolean("is_macro_calculated", false, getActivity());
        if (isMacroCaculated) {
            // A missing key reads as 0, which then goes straight into the text and the chart.
            protein = PreferenceConnector.readLong("protien_calculated", 0L, getActivity());
            fat = PreferenceConnector.readLong("fat_calculated", 0L, getActivity());
            carbs = PreferenceConnector.readLong("carb_calculated", 0L, getActivity());
            calPROFATCARBS1(protein, fat, carbs);
            mtvMarcoData.setText(String.valueOf(protein + "g"));
        }


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before `onResume`, so on a first view this shows the field's current protein (0 on
        // a fresh instance) and applies the protein tab's selected styling as the default.
        mtvMarcoData.setText(String.valueOf(protein + "g"));
        mtvMarcoData.setTextColor(getActivity().getResources().getColor(R.color.app_theme));
        mtvProteinClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_fill_background_theme));
        mtvProteinClick.setTextColor(getActivity().getResources().getColor(R.color.white));
        mtvFatClick.setTextColor(getActivity().getResources().getColor(R.color.white));
        mtvFatClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
        mtvCarbsClick.setTextColor(getActivity().getResources().getColor(R.color.white));
        mtvCarbsClick.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_border_radius_gray));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in `onCreateView`, so events stop reaching views that are
        // gone and the next `onCreateView` can register again without an exception.
        bus.unregister(this);
    }
}
