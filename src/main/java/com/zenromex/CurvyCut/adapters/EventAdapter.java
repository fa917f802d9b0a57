/*
 * Shows a list of events as rows with a label and a description, and passes a tapped row's
 * position and URL to the EventClick callback. The view fields in EventHolder are filled by
 * ButterKnife from the row layout when the holder is created.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.modelclass.EventResponse;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventHolder> {

    private Context context;
    /**
     * This empty list is replaced by the constructor's list, which is kept by reference rather
     * than copied.
     */
    private ArrayList<EventResponse> eventdata=new ArrayList<>();
    private EventClick eventClick;

    public EventAdapter(Context context, ArrayList<EventResponse> eventdata, EventClick eventClick) {
        this.context = context;
        this.eventdata = eventdata;
        this.eventClick = eventClick;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventHolder(LayoutInflater.from(context).inflate(R.layout.layout_event,parent,false));
    }

    @Override
    public void onBindViewHolder(EventHolder holder, final int position) {

        holder.txt_label_event.setText(eventdata.get(position).getLabel());
        holder.txt_description.setText(eventdata.get(position).getDescription());

        // A new listener is set on each bind, replacing the one a recycled row had before. It
        // captures the position passed to this bind.
        holder.root_layout_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on events whose URL is null or empty are ignored, so the callback only ever
                // receives a non-empty URL.
                if (!TextUtils.isEmpty(eventdata.get(position).getUrl())){
                    eventClick.onevent(position, eventdata.get(position).getUrl());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return eventdata.size();
    }

    class EventHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_label_event)
        TextView txt_label_event;

        @BindView(R.id.root_layout_event)
        RelativeLayout root_layout_event;

        @BindView(R.id.txt_description)
        TextView txt_description;

        public EventHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface EventClick{
        void onevent(int postion, String url);
    }

}
