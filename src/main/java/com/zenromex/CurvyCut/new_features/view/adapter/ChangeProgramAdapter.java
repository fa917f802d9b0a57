/*
 * Shows each plan as a row with its label, its description and a background image whose height is
 * about a third of a stored height. Tapping a row's image saves the plan id to preferences,
 * reports the plan to the interactor, marks only that plan selected and redraws all rows. Binding
 * a selected row shows its check image and saves the plan label. The selection flag in the shared
 * list therefore drives both the UI and the stored name.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.interactor.UpdateUserPlanInteractor;
import com.zenromex.CurvyCut.new_features.model.ChooseProgramBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.List;

/**
 * Adapter to load program list
 */

public class ChangeProgramAdapter extends RecyclerView.Adapter<ChangeProgramAdapter.ViewHolder> {
    public static final String TAG = ChangeProgramAdapter.class.getSimpleName();
    private Context context;
    private List<ChooseProgramBean.PlansBean> plans;
    /**
     * Holds the constructor's halfHeight argument, which is the only size the rows use.
     */
    int height;
    private int halfHeight;
    private UpdateUserPlanInteractor updateUserPlanInteractor;

    public ChangeProgramAdapter(Context context, int halfHeight, List<ChooseProgramBean.PlansBean> plans, UpdateUserPlanInteractor updateUserPlanInteractor, int height) {
        this.context = context;
        this.plans = plans;
        this.height = halfHeight;
        this.updateUserPlanInteractor=updateUserPlanInteractor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_program, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Integer division truncates toward zero. A height of 960 gives 900 / 3 = 300, and a
        // height of 30 gives -30 / 3 = -10, which abs turns into 10.
        int h = Math.abs((height - 60) / 3);

        Log.d("hh", "onBindViewHolder: " + h);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        holder.chooose_program_image.setLayoutParams(params);
        holder.programName.setText(plans.get(position).getLabel());
        holder.choose_program_description.setText(plans.get(position).getDescription());

        holder.chooose_program_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceConnector.writeString("new_active_key",plans.get(position).get_id(),context);
                // The position is sent as a decimal string, so row 3 gives "3".
                updateUserPlanInteractor.updateUserPlan(plans.get(position),position+"",plans.get(position).getType());
                // Selection state lives in the plan beans themselves. After this loop exactly one
                // plan is selected, and notifyDataSetChanged rebinds every row so the check mark
                // moves.
                for (int i = 0; i < plans.size(); i++) {
                    ChooseProgramBean.PlansBean program = plans.get(i);
                    if (position == i)
                        program.setSelected(true);
                    else program.setSelected(false);
                }
                notifyDataSetChanged();

            }
        });

        plans.get(position).getLabel().contains("gym");
        // plan_name_new is written during binding, so it updates only when the selected row is
        // bound.
        if (plans.get(position).isSelected()) {
            holder.imageView1.setVisibility(View.VISIBLE);
            PreferenceConnector.writeString("plan_name_new", plans.get(position).getLabel(), context);

        } else holder.imageView1.setVisibility(View.INVISIBLE);

        // Rows alternate backgrounds: even positions such as 0 and 2 use program_1, and odd
        // positions use program_2.
        if (position%2==0)
        {
            holder.chooose_program_image.setBackgroundResource(R.mipmap.program_1);
        }
        else {
            holder.chooose_program_image.setBackgroundResource(R.mipmap.program_2);
        }


    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_1)
        protected ImageView imageView1;
        @BindView(R.id.workout_name_tv)
        protected TextView programName;

        @BindView(R.id.chooose_program_image)
        protected ImageView chooose_program_image;

        @BindView(R.id.choose_program_description)
        TextView choose_program_description;
        public View view;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }
}
