/*
 * Binds a list of workout circuit entries to RecyclerView rows, each showing a thumbnail, a label
 * and two short text fields for sets and either time or repetitions. The adapter keeps the
 * caller's list by reference, so add and remove change that same list and then notify the
 * RecyclerView of the single position that changed. onCreateViewHolder inflates a circuit row and
 * wraps it in CircuitViewHolder, and onBindViewHolder fills its views from the entry at the bound
 * position. The thumbnail is looked up in three places in turn, and the two text fields are chosen
 * from the entry's repeat, gap, sets and time values.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.WorkoutDays;
import com.zenromex.CurvyCut.webservice.Urls;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class CircuitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an immutable empty list and is replaced by the constructor's list; add and remove
     * need that list to accept changes.
     */
    private List<WorkoutDays.Workout.Children.WorkoutChild> mCircuits = Collections.emptyList();
    private Context mContext;

    public static final String TAG = CircuitsAdapter.class.getSimpleName();

    public CircuitsAdapter(Context context, List<WorkoutDays.Workout.Children.WorkoutChild> circuitArrayList) {
        // Kept by reference, so the caller and this adapter share one list; changes made through
        // the caller's reference need a notify call before the rows update.
        mCircuits = circuitArrayList;
        mContext = context;
    }

    /**
     * The item must be in the list. Its index, found with equals, is both the position removed and
     * the position reported, so only that row animates out and the others are not rebound.
     */
    public void remove(WorkoutDays.Workout.Children.WorkoutChild item) {
        int position = mCircuits.indexOf(item);
        mCircuits.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Appends at the end, so the inserted position is the new size minus one; for example, a list
     * of 4 becomes 5 and position 4 is reported.
     */
    public void add(WorkoutDays.Workout.Children.WorkoutChild item) {
        mCircuits.add(item);
        notifyItemInserted(mCircuits.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The parent is passed so the row gets layout params that match it, but the row is not
        // attached, because RecyclerView attaches rows itself.
        View v = inflater.inflate(R.layout.circuit_item, parent, false);
        return new CircuitViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // getItemViewType is not overridden, so every holder this adapter creates is a
        // CircuitViewHolder and the type check below always passes.
        WorkoutDays.Workout.Children.WorkoutChild circuit = mCircuits.get(i);

        if (viewHolder instanceof CircuitViewHolder) {
            CircuitViewHolder circuitViewHolder = (CircuitViewHolder) viewHolder;
            String mAssetPhoto = circuit.getVideo_thumbnail();
            // With an empty thumbnail name the image is cleared, so a recycled holder does not
            // keep the picture of the row it showed before.
            if (!TextUtils.isEmpty(mAssetPhoto)) {
                // Bundled asset first, then the downloaded copy, then the server
                Bitmap circuit_bitmap = Utility.getImageFromAsset(mContext, mAssetPhoto);
                if (circuit_bitmap != null){
                    circuitViewHolder.circuit_pic.setImageBitmap(circuit_bitmap);
                }else if (Utility.isImageExists(mAssetPhoto)) {
                    // Glide reads the copy stored under the workout images directory. It shows the
                    // loader drawable while decoding and a transparent drawable if decoding fails.
                    Glide.with(mContext)
                            .load(new File(Utility.appStorageDirWorkoutImages, mAssetPhoto))
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(circuitViewHolder.circuit_pic);
                } else {
                    // The URL is the server base plus the workouts uploads path plus the stored
                    // name, joined as plain strings, so the name is used exactly as it is stored.
                    Picasso.get().load(Urls.SERVER + "/uploads/workouts/" + mAssetPhoto)
                            .placeholder(R.drawable.progress_loader)
                            .error(R.drawable.bg_transparent)
                            .into(circuitViewHolder.circuit_pic);
                }
            } else {
                // Both loaders are cancelled for this view because either one may still hold a
                // request from an earlier binding, and that request could set an image after the
                // view has been cleared.
                Glide.with(mContext).clear(circuitViewHolder.circuit_pic);
                Picasso.get().cancelRequest(circuitViewHolder.circuit_pic);
                circuitViewHolder.circuit_pic.setImageDrawable(null);
            }
            circuitViewHolder.circuitLabel.setText(circuit.getLabel());

            // A null or empty repeat goes to the final branch. Any other value selects between a
            // sets-and-duration display and a sets-and-repetitions display.
            if (!TextUtils.isEmpty(circuit.getRepeat())) {

                // Logs the fields that drive the text below, at verbose level.
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getRepeat());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getGap_between_repetition());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getGap_between_sets());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getSets());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getTime());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getTime_in_minutes());
                AppLogger.Logger.verbose(TAG, "repeat:" + circuit.getRepeat_range());

                // A repeat of exactly "0" or "1" selects the duration display. The test is
                // case-sensitive string equality, so values such as "01" or " 1" go to the
                // repetitions branch instead.
                if (circuit.getRepeat().equals("0") || circuit.getRepeat().equals("1")) {

                    // When a gap between repetitions is given, sets and time are shown. Without
                    // one, the reps view is hidden and the time text is cleared. Sets, minutes and
                    // seconds must be non-null here, since equalsIgnoreCase is called on each of
                    // them.
                    if (!TextUtils.isEmpty(circuit.getGap_between_repetition())) {

                        if (TextUtils.isEmpty(circuit.getGap_between_repetition())) {
                            circuitViewHolder.circuitReps.setVisibility(View.GONE);
                        } else {
                            circuitViewHolder.circuitReps.setVisibility(View.VISIBLE);

                            // Sets of "0" clears the text. "1" takes the singular form,
                            // and any other value takes the plural, e.g. "3" gives "3 SETS".
                            if (!circuit.getSets().equalsIgnoreCase("0")) {

                                if (circuit.getSets().equalsIgnoreCase("1")) {
                                    circuitViewHolder.circuitReps.setText(MessageFormat
                                            .format("{0} SET", circuit.getSets()));
                                } else {
                                    circuitViewHolder.circuitReps.setText(MessageFormat
                                            .format("{0} SETS", circuit.getSets()));
                                }
                            } else {
                                circuitViewHolder.circuitReps.setText("");
                            }


                            // Minutes take priority over seconds. Seconds are shown only when the
                            // minutes are "0". If both are "0", the time text is cleared.
                            if (!circuit.getTime_in_minutes().equalsIgnoreCase("0")) {
                                // Minutes "1" give "1 MIN" and "5" give "5 MINS". With minutes "0"
                                // and time "30" the text is "30 SECS".
                                if (circuit.getTime_in_minutes().equalsIgnoreCase("1")) {
                                    circuitViewHolder.circuitTime.setText(MessageFormat
                                            .format("{0} MIN", circuit.getTime_in_minutes()));
                                } else {
                                    circuitViewHolder.circuitTime.setText(MessageFormat
                                            .format("{0} MINS", circuit.getTime_in_minutes()));
                                }
                            } else if (!circuit.getTime().equalsIgnoreCase("0")) {
                                if (circuit.getTime().equalsIgnoreCase("1")) {
                                    circuitViewHolder.circuitTime.setText(MessageFormat
                                            .format("{0} SEC", circuit.getTime()));
                                } else {
                                    circuitViewHolder.circuitTime.setText(MessageFormat
                                            .format("{0} SECS", circuit.getTime()));
                                }
                            } else {
                                circuitViewHolder.circuitTime.setText("");
                            }

                        }

                    } else {
                        // GONE removes the reps view from the layout, unlike the empty-text cases,
                        // which keep its space.
                        circuitViewHolder.circuitReps.setVisibility(View.GONE);
                        circuitViewHolder.circuitTime.setText("");
                    }

                } else {

                    // Here repeat is neither "0" nor "1", so the time view shows a repetition
                    // count instead of a duration. For example, repeat "12" with sets "3" shows "3
                    // SETS" and "12 REPS".
                    circuitViewHolder.circuitReps.setVisibility(View.VISIBLE);

                    if (!circuit.getRepeat().equalsIgnoreCase("0")) {
                        if (!circuit.getSets().equalsIgnoreCase("0")) {

                            if (circuit.getSets().equalsIgnoreCase("1")) {
                                circuitViewHolder.circuitReps.setText(MessageFormat
                                        .format("{0} SET", circuit.getSets()));
                            } else {
                                circuitViewHolder.circuitReps.setText(MessageFormat
                                        .format("{0} SETS", circuit.getSets()));
                            }

                        } else {
                            circuitViewHolder.circuitReps.setText("");
                        }

                        if (circuit.getRepeat().equalsIgnoreCase("1")) {
                            circuitViewHolder.circuitTime.setText(MessageFormat
                                    .format("{0} REP", circuit.getRepeat()));
                        } else {
                            circuitViewHolder.circuitTime.setText(MessageFormat
                                    .format("{0} REPS", circuit.getRepeat()));
                        }
                    }

                }
            } else {
                // With no repeat value, the reps and time text are cleared for this row.
                circuitViewHolder.circuitReps.setVisibility(View.VISIBLE);
                circuitViewHolder.circuitReps.setText("");
                circuitViewHolder.circuitTime.setText("");
            }

            circuit.getMain_equipments();

        }

    }

    @Override
    public int getItemCount() {
        return mCircuits.size();
    }

    /**
     * Holds the row's views, found once per inflated row so that binding does not search the
     * layout again. The time text is shown in the view with id ex_time.
     */
    private class CircuitViewHolder extends RecyclerView.ViewHolder {

        TextView circuitName, circuitLabel, circuitReps, circuitTime;
        RelativeLayout mContainer;
        ImageView circuit_pic;

        CircuitViewHolder(View v) {
            super(v);

            circuitLabel = v.findViewById(R.id.circuitLabel);
            circuitReps = v.findViewById(R.id.circuitReps);
            circuitTime = v.findViewById(R.id.ex_time);
            circuit_pic = v.findViewById(R.id.circuit_pic);
            mContainer = v.findViewById(R.id.container);

        }


    }

}
