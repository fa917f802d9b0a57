/*
 * Lists eight numbered rows and passes the tapped row's text to an OnClick callback. The
 * constructor appends "1" to "8" to the caller's list. Rows are bound from that list, while the
 * count stays fixed at eight.
 */
package com.zenromex.CurvyCut.adapters.macros_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;

import java.util.ArrayList;

public class NutritionMacrosAndMicrosAdapter extends RecyclerView.Adapter<NutritionMacrosAndMicrosAdapter.ItemRowHolder> {

    private static final int NUM_PAGES = 8;
    ArrayList<String> numberList = new ArrayList<>();
    OnClick onClick;
    private Context mContext;


    public NutritionMacrosAndMicrosAdapter(Context mContext, OnClick onClick, ArrayList<String> numberlist) {
        this.mContext = mContext;
        this.onClick = onClick;

        // Appends to the list the caller passed, so the caller sees the added numbers. An empty
        // list yields rows "1" to "8". A list that already holds entries shows those first and
        // pushes some numbers past row 8.
        for (int i = 1; i <= NUM_PAGES; ++i) {
            numberlist.add(String.valueOf(i));
        }
        // Keeps the caller's list itself, so later changes the caller makes reach the rows on
        // their next bind.
        this.numberList = numberlist;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_macro_and_micro, null);
        ItemRowHolder mh = new ItemRowHolder(view);
        return mh;
    }

    @Override
    public void onBindViewHolder(final ItemRowHolder holder, final int position) {

        holder.tvDropDown.setText(numberList.get(position));
        holder.tvDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed text shown in the tapped row, for example "3" for the third
                // row when the list started empty.
                onClick.onnewclick(getTextValue(holder));
            }
        });

    }

    public String getTextValue(ItemRowHolder holder) {
        if (!TextUtils.isEmpty(holder.tvDropDown.getText().toString())) {
            return holder.tvDropDown.getText().toString().trim();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // The count stays at eight whatever the list size. The list needs at least eight entries,
        // which the constructor's loop guarantees.
        return NUM_PAGES;
    }

    public interface OnClick {
        void onnewclick(String text);
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView tvDropDown;


        public ItemRowHolder(View view) {
            super(view);
            tvDropDown = view.findViewById(R.id.tv_drop_down);

        }
    }


}
