/*
 * Shows fifteen fixed weight rows, each carrying a hard-coded pair of protein and fat values. A
 * tap hands the row's index, values and label to an OnClick callback. The NutritionModel list only
 * decides which rows show the selection icon. onBindViewHolder picks the label and values by
 * position and writes them to the shared proteinCal and fatCal fields. It then copies them into
 * final locals that the row's click listener captures. Callers must pass a list of at least
 * fifteen entries, because every bind reads list.get(position).
 */
package com.zenromex.CurvyCut.adapters.macros_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.NutritionModel;

import java.util.ArrayList;

public class FragmentFourAdapter extends RecyclerView.Adapter<FragmentFourAdapter.ItemRowHolder> {

    /**
     * The row count is fixed here and does not depend on the list size. The fifteen position
     * branches below cover indices 0 to 14.
     */
    private static final int NUM_PAGES = 15;
    private Context mContext;
    /**
     * These hold the values of whichever row was bound last, not the tapped or selected row,
     * because binding order follows scrolling.
     */
    double proteinCal, fatCal;
    OnClick onClick;
    ArrayList<NutritionModel> list = new ArrayList<>();

    public FragmentFourAdapter(Context mContext, ArrayList<NutritionModel> list, OnClick onClick) {
        this.mContext = mContext;
        this.onClick = onClick;
        this.list = list;

    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fragment_four, null);
        ItemRowHolder mh = new ItemRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {
        // The icon is set in both directions so a recycled holder does not keep the previous row's
        // visibility.
        if (list.get(position).isSelected()) {
            holder.iv_tv_0.setVisibility(View.VISIBLE);
        }else {
            holder.iv_tv_0.setVisibility(View.GONE);
        }
        // Worked example for position 0: a tap calls onnewclick(0, 607.5, 750.0, "Under 150 lbs").
        if (position == 0) {
            holder.tvDropDown.setText("Under 150 lbs");
            proteinCal = 750.0;
            fatCal = 607.5;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values are copied from the shared fields when this row is bound, so a
                    // tap reports this row's values; fat is passed before protein.
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 1) {
            // This row keeps row 0's fat value with lower protein, so a tap gives (1, 607.5,
            // 720.0, "150 lbs").
            holder.tvDropDown.setText("150 lbs");
            proteinCal = 720.0;
            fatCal = 607.5;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 2) {
            holder.tvDropDown.setText("155 lbs");
            // From this row through the 175 lbs row, each 5 lb step adds 20.25 to fat: 607.5,
            // 627.75, 648.0, 668.25, 688.5, 708.75.
            proteinCal = 713.0;
            fatCal = 627.75;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 3) {
            holder.tvDropDown.setText("160 lbs");
            proteinCal = 704.0;
            fatCal = 648.0;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 4) {
            holder.tvDropDown.setText("165 lbs");
            // This literal reaches the callback as this exact double, so how it displays depends
            // on the caller's formatting.
            proteinCal = 712.8000000000001;
            fatCal = 668.25;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 5) {
            holder.tvDropDown.setText("170 lbs");
            proteinCal = 714.0;
            fatCal = 688.5;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 6) {
            holder.tvDropDown.setText("175 lbs");
            proteinCal = 714.0;
            fatCal = 708.75;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 7) {
            // From position 7 on, labels are weight ranges with one value pair per range. A tap
            // here gives (7, 769.5, 760.0, "180-200 lbs").
            holder.tvDropDown.setText("180-200 lbs");
            proteinCal = 760.0;
            fatCal = 769.5;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 8) {
            holder.tvDropDown.setText("201-215 lbs");
            proteinCal = 756.0;
            fatCal = 812.6999999999999;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 9) {
            holder.tvDropDown.setText("216-235 lbs");
            proteinCal = 765.0;
            fatCal = 830.25;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 10) {
            holder.tvDropDown.setText("236 - 250 lbs");
            proteinCal = 768.0;
            fatCal = 864.0;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 11) {
            // This label has two spaces before "lbs". getTextValue trims only the ends, so the
            // callback receives the inner spaces unchanged.
            holder.tvDropDown.setText("251 - 265  lbs");
            proteinCal = 780.0;
            fatCal = 889.1999999999999;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 12) {
            holder.tvDropDown.setText("266 - 280 lbs");
            proteinCal = 756.0;
            fatCal = 874.8000000000001;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 13) {
            holder.tvDropDown.setText("281 - 300 lbs");
            proteinCal = 754.0;
            fatCal = 913.5;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        } else if (position == 14) {
            // This is the last branch. A position above 14 would get no label or listener, but
            // getItemCount never allows one.
            holder.tvDropDown.setText("300 lbs +");
            proteinCal = 780.0;
            fatCal = 945.0;
            final double rowProtein = proteinCal, rowFat = fatCal;
            holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.onnewclick(position, rowFat, rowProtein, getTextValue(holder));
                }
            });
        }
    }

    /**
     * Returns the label trimmed at both ends, or an empty string. Whitespace-only text passes the
     * isEmpty check and then trims to "", so the result is trimmed in every case.
     */
    public String getTextValue(ItemRowHolder holder) {
        if (!TextUtils.isEmpty(holder.tvDropDown.getText().toString())) {
            return holder.tvDropDown.getText().toString().trim();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return NUM_PAGES;
    }

    /**
     * The arguments arrive as position, fat, protein, label, in the same order as every listener
     * in onBindViewHolder passes them.
     */
    public interface OnClick {
        void onnewclick(int pos, double fatcal, double protiniCal, String text);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView tvDropDown;
        ImageView iv_tv_0;

        public ItemRowHolder(View view) {
            super(view);
            tvDropDown = view.findViewById(R.id.under_tv_150);
            iv_tv_0 = view.findViewById(R.id.iv_tv);
        }
    }


}
