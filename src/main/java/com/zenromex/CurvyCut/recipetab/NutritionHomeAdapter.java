/*
 * RecyclerView adapter that shows one row per nutrition plan, setting each row's title to the plan
 * label. Rows are inflated from a single layout, and a nested ViewHolder looks up the title, date,
 * description and arrow views. Binding reads only the plan list. The meal list, interactor and
 * click callback are stored at construction for use outside the methods shown here.
 */
package com.zenromex.CurvyCut.recipetab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.interfaces.NutritionHomeInteractor;
import com.zenromex.CurvyCut.nutrition_model.NutritionDayDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class NutritionHomeAdapter extends RecyclerView.Adapter<NutritionHomeAdapter.ViewHolder> {
    /**
     * Reassigned in every ViewHolder constructor, so it always points at the most recently created
     * row view, not at any particular position.
     */
    View root;
    Context context;
    List<NutritionPlanResponseBean.PlansBean> nutrtition_Plans;
    ArrayList<NutritionPlanResponseBean.PlansBean.NutritionplanWeeksBean> weeklist;
    ArrayList<NutritionDayDetailsBean> dayMealList;
    private NutritionHomeInteractor nutritionHomeInteractor;
    /**
     * These adapter-level view fields are overwritten on each inflation and therefore refer only
     * to the last row created. Per-row views live in ViewHolder.
     */
    ImageView iv_nut;
    LinearLayout root_linear;
    TextView tv_nut_description;
    TextView tv_nut_description_two;
    TextView tv_nut_description_three;
    TextView tv_nut_description_four;
    TextView tv_nut_description_five;
    TextView tv_nut_title, tv_nut_date;
    private NewInterfaceCallBack newInterfaceCallBack;
    TextView text_calculate;

    /**
     * Stores the plan list by reference, so later changes to it appear after the adapter is
     * notified.
     */
    public NutritionHomeAdapter(Context context, List<NutritionPlanResponseBean.PlansBean> nutrtition_Plans, ArrayList<NutritionDayDetailsBean> dayMealList, NutritionHomeInteractor nutritionHomeInteractor, NewInterfaceCallBack methodCallBack) {
        this.context = context;
        this.nutrtition_Plans = nutrtition_Plans;
        this.nutritionHomeInteractor = nutritionHomeInteractor;
        this.dayMealList = dayMealList;
        this.newInterfaceCallBack = methodCallBack;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add the view to the parent twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_nutritionhome, parent, false);
        root_linear=view.findViewById(R.id.root_linear);
        tv_nut_title=view.findViewById(R.id.tv_nut_title);
        text_calculate=view.findViewById(R.id.text_calculate);
        tv_nut_date=view.findViewById(R.id.tv_nut_date);
        tv_nut_description=view.findViewById(R.id.tv_nut_description);
        tv_nut_description_two=view.findViewById(R.id.tv_nut_description_two);
        tv_nut_description_three=view.findViewById(R.id.tv_nut_description_three);
        tv_nut_description_four=view.findViewById(R.id.tv_nut_description_four);
        tv_nut_description_five=view.findViewById(R.id.tv_nut_description_five);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder_old, final int position) {
        long time = System.currentTimeMillis();
        // Only the label is bound. The date, description and thumbnail keep whatever the layout or
        // a recycled row left in them.
        holder_old.nutrition_Name.setText(nutrtition_Plans.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        // The row count follows the plan list alone, so position is always a valid index into
        // nutrtition_Plans.
        return nutrtition_Plans.size();
    }

    /**
     * Caches per-row view lookups so that binding does not repeat findViewById. It also writes the
     * outer adapter's root field as a side effect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nutrition_Name, text_calculate;
        private TextView nutrition_Detail, nutrition_date;
        private ImageView nutrtion_thumb;
        private LinearLayout root_linear;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root_linear=itemView.findViewById(R.id.root_linear);
            nutrtion_thumb = (ImageView) itemView.findViewById(R.id.iv_nut_arrow);
            nutrition_Name = (TextView) itemView.findViewById(R.id.tv_nut_title);
            nutrition_date = (TextView) itemView.findViewById(R.id.tv_nut_date);
            nutrition_Detail = (TextView) itemView.findViewById(R.id.tv_nut_description);
        }

    }

    /**
     * Callback with no arguments, held by the adapter for the host to react to a click.
     */
    public interface NewInterfaceCallBack {
        void onNewClick();

    }

}
