/*
 * Shows workout plans as a RecyclerView list in which a tap records the chosen plan.
 * onBindViewHolder fills the name and description, sizes the image area from halfHeight and
 * alternates two backgrounds by row parity. The click listener in ViewHolder writes the plan's
 * challenge flag and label to preferences, stores the tapped position, hands the plan to the
 * interactor and redraws every row. row_index and entry_Check are shared between binding and
 * clicks, and together decide which row shows the selection image.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChooseProgramAdapter
        extends RecyclerView.Adapter<ChooseProgramAdapter.ViewHolder> {
    private List<ChooseProgramBean.PlansBean> plans;
    private Context context;
    /**
     * Base value for each row's image height, which is worked out as (halfHeight - 60) / 3.
     */
    private int halfHeight;
    /**
     * Position of the last tapped row; it starts at 0, so row 0 counts as selected until the user
     * taps another row.
     */
    private int row_index = 0;
    /**
     * 0 until the first bind of this adapter, then 1 for the rest of its life; the flag is per
     * adapter, not per row.
     */
    private int entry_Check = 0;
    private UpdateUserPlanInteractor updateUserPlanInteractor;

    public ChooseProgramAdapter(
            Context context,
            List<ChooseProgramBean.PlansBean> plans,
            UpdateUserPlanInteractor updateUserPlanInteractor,
            int halfHeight) {

        this.context = context;
        this.plans = plans;
        this.halfHeight = halfHeight;
        this.updateUserPlanInteractor = updateUserPlanInteractor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_program, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.programName.setText(plans.get(position).getLabel());
        holder.programDescription.setText(plans.get(position).getDescription());
        int hh = halfHeight;
        // Integer division, so for halfHeight 1000 the height is 940 / 3 = 313; Math.abs keeps it
        // positive for small inputs, e.g. 30 gives -30 / 3 = -10 and so 10.
        int h = Math.abs((hh - 60) / 3);
        Log.d("hh", "onBindViewHolder: " + h);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, h);

        // The full width and computed height replace the height set in the layout file.
        holder.relImage.setLayoutParams(params);
        // The very first bind never shows the selection marker
        if (entry_Check == 0) {
            // Only whichever row binds first hides the marker this way; if that is row 0, it shows
            // the marker when it binds again (for example after scrolling), because row_index is
            // still 0.
            entry_Check = 1;
            holder.selectedProgramImage.setVisibility(View.GONE);
        } else {
            // Exactly one position, the one in row_index, gets the marker; every other row hides
            // it.
            if (row_index == position) {
                holder.selectedProgramImage.setVisibility(View.VISIBLE);
            } else {
                holder.selectedProgramImage.setVisibility(View.GONE);
            }
        }

        // Backgrounds alternate by position: rows 0, 2, 4 use program_1 and rows 1, 3, 5 use
        // program_2; the second image is hidden either way.
        if (position % 2 == 0) {
            holder.relImage.setBackgroundResource(R.mipmap.program_1);
            holder.chooose_program_image.setVisibility(View.GONE);
        } else {
            holder.relImage.setBackgroundResource(R.mipmap.program_2);
            holder.chooose_program_image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.workout_name_tv)
        TextView programName;
        @BindView(R.id.choose_program_description)
        TextView programDescription;
        @BindView(R.id.img_1)
        ImageView selectedProgramImage;
        @BindView(R.id.img_rel)
        RelativeLayout relImage;
        @BindView(R.id.chooose_program_image)
        ImageView chooose_program_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whichever branch runs, the preference "challenge" ends up holding this
                    // plan's isChallenge value.
                    if (plans.get(getLayoutPosition())
                            .isChallenge()) {
                        PreferenceConnector.writeBoolean("challenge",
                                plans.get(getLayoutPosition())
                                        .isChallenge(), context);
                    } else {
                        PreferenceConnector.writeBoolean("challenge",
                                plans.get(getLayoutPosition())
                                        .isChallenge(), context);
                    }
                    // The same label is stored under two keys, "planName" and "plan_name_new".
                    PreferenceConnector.writeString("planName", plans.get(getLayoutPosition())
                            .getLabel(), context);
                    PreferenceConnector.writeString("plan_name_new", plans.get(getLayoutPosition())
                            .getLabel(), context);
                    // row_index must be set before notifyDataSetChanged so that the rebind marks
                    // this row and unmarks the old one.
                    row_index = getLayoutPosition();
                    // The position is passed as a decimal string, e.g. the third row sends "2",
                    // along with the plan and its type.
                    updateUserPlanInteractor.updateUserPlan(plans.get(getLayoutPosition()), "" + getLayoutPosition(), plans.get(getLayoutPosition()).getType());
                    // Rebinds all rows, not only the old and new selection.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
