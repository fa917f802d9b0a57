/*
 * Shows progress pictures in sections using the sectioned RecyclerView library. Each key of the
 * map given to addItems becomes a header showing that key, and the key's list becomes the picture
 * items beneath it. Section indices go through sectionsArr before reaching myProgram, so the two
 * must stay in step; addItems replaces both together. Tapping a picture sends its timestamp and
 * image to the SettingPicturesInteractor. getSectionCount and getItemCount also write the number
 * of sections to preferences on every call.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.bumptech.glide.Glide;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.interactor.SettingPicturesInteractor;
import com.zenromex.CurvyCut.new_features.model.GetProgressPicsResponseBean;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class SettingPicturesAdapter extends SectionedRecyclerViewAdapter<SettingPicturesAdapter.MainVH> {


    public SettingPicturesInteractor interactor;
    private Context context;
    /**
     * Section keys in display order. Section i shows the header and items of
     * myProgram.get(sectionsArr.get(i)).
     */
    ArrayList<String> sectionsArr;
    /**
     * Maps each section key to its pictures. addItems replaces it by reference.
     */
    private Map<String, ArrayList<GetProgressPicsResponseBean>> myProgram;
    private ArrayList<String> keyStamp = new ArrayList<>();
    private ArrayList<String> delete_Index;

    public SettingPicturesAdapter(Context context, SettingPicturesInteractor interactor) {
        this.context = context;
        this.interactor = interactor;
        sectionsArr=new ArrayList<>();
        myProgram = new HashMap<>();
        delete_Index=delete_Index;
    }


    @Override
    public int getSectionCount() {

        // Writes sectionsArr.size(), the number of section keys, whenever the library asks for
        // counts. For example, three keys store 3 under both preference keys.
        PreferenceConnector.writeInteger("picsTaken",sectionsArr.size(),context);
        // After addItems this equals sectionsArr.size(), since the keys are copied from this map.
        return myProgram.size();
    }

    @Override
    public int getItemCount(int section) {

        PreferenceConnector.writeInteger("progress_pic_taken",sectionsArr.size(),context);
        // The section index is first turned into a key through sectionsArr. For example, section 1
        // with keys [k0, k1] returns myProgram.get(k1).size().
        return myProgram.get(sectionsArr.get(section)).size();
    }
    
    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // The header shows the raw map key as its text.
        holder.date.setText(sectionsArr.get(section));

    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }
    
    @Override
    public void onBindViewHolder(final MainVH holder, final int section, final int relativePosition, int absolutePosition) {

        System.out.println("========BIND====="+relativePosition +",,,"+absolutePosition);
        // Shows progress_loader until the image arrives. No error drawable is set.
        Glide
                .with(context)
                .load(myProgram.get(sectionsArr.get(section)).get(relativePosition).getImage())
                .placeholder(context.getResources().getDrawable(R.drawable.progress_loader))
                .into((holder).icon);

        // The tap reuses the section and relativePosition captured at bind time to fetch the bean.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("=======section======="+section);
                System.out.println("=======relativePosition======="+relativePosition);

                GetProgressPicsResponseBean bean = myProgram.get(sectionsArr.get(section)).get(relativePosition);
                interactor.onClick(bean.getTime_stamp(),bean.getImage());
            }
        });
        
    }

    /**
     * Stores the caller's map itself, so changes the caller makes to it later are read on the next
     * bind.
     */
    public void addItems(Map<String, ArrayList<GetProgressPicsResponseBean>> progressPicsResponseBeans) {

        // The map and its keys are both replaced, so a reload shows only the new sections.
        this.myProgram=progressPicsResponseBeans;
        sectionsArr.clear();
        sectionsArr.addAll(progressPicsResponseBeans.keySet());

        Collections.sort(sectionsArr, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return 0;
            }
        });

        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        if (section == 1) {
            return 0;
        } else {
            return super.getItemViewType(section, relativePosition, absolutePosition);
        }
    }
    
    /**
     * Header rows get the header layout; every other view type, items and footers alike, gets the
     * picture layout.
     */
    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        final int layout;

        if (viewType == VIEW_TYPE_HEADER) {
            layout = R.layout.new_setting_pic_header_item;
        } else {
            layout = R.layout.new_view_progresspic;
        }
        view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MainVH(view,this);
    }

    /**
     * One holder class serves both header and picture rows. The adapter reference is kept for the
     * click handler.
     */
    class MainVH extends SectionedViewHolder implements View.OnClickListener {

        TextView date;
        private ImageView icon,imageSelected;
        final SettingPicturesAdapter adapter;
        Toast toast;

        MainVH(View itemView, SettingPicturesAdapter adapter) {

            super(itemView);
            
            date              = itemView.findViewById(R.id.date_tv);
            icon              = itemView.findViewById(R.id.gallery_image_icon);
            imageSelected     = itemView.findViewById(R.id.image_selected);
            this.adapter      = adapter;

        }

        @Override
        public void onClick(View v) {

            // Headers and footers have no picture behind them, so taps on them do nothing.
            if (isFooter() || isHeader()) {
                return;
            }

            System.out.println("===Section===="+getRelativePosition().section());
            System.out.println("======Absolutte POSITION======="+getAbsolutePosition(getRelativePosition()));
            System.out.println("======RELATIVE POSITION======="+getRelativePosition());
            int pos = getAbsolutePosition(getRelativePosition());

            int index = pos-1;

            GetProgressPicsResponseBean bean = myProgram.get(sectionsArr.get(getRelativePosition().section())).get(index);
            interactor.onClick(bean.getTime_stamp(),bean.getImage());
        }
    }


}
