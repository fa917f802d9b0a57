/*
 * Pager adapter with one page per image file. Each page shows before/after week, date and weight
 * texts on the same layout. instantiateItem inflates a page, binds a Filter2ViewHolder through
 * ButterKnife, fills it from the adapter's six text fields and adds it to the container;
 * destroyItem removes it. changeData replaces the six texts. Because getItemPosition returns
 * POSITION_NONE, every page is then rebuilt with them.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.new_features.interactor.SettingPIctureWithFilterInteractor;

import java.io.File;
import java.util.ArrayList;

public class SingleImageFilterScreenAdapter extends PagerAdapter {

    Context context;
    final int filter1 = 0;
    String HEADER_VAL=" WEEK IN AND LOVING THE #BOOTHCAMPAPP";
    /**
     * Shared by every page. They are set by the longest constructor or by changeData, and stay
     * null otherwise.
     */
    private String   beforeDate,afterDate,beforeWeek,afterWeek,beforewt,afterwt;
    SettingPIctureWithFilterInteractor filterInteractor;
    ArrayList<File> imagesArr = new ArrayList<>();

    /**
     * Only this constructor sets imagesArr; adapters built by the other two start with no pages.
     */
    public SingleImageFilterScreenAdapter(Context context, ArrayList<File> imagesArr)
    {
        this.context=context;
        this.imagesArr=imagesArr;

    }

    public SingleImageFilterScreenAdapter(Context context, int[] thumbIds,SettingPIctureWithFilterInteractor filterInteractor) {

        this.context = context;
        this.filterInteractor = filterInteractor;
    }

    public SingleImageFilterScreenAdapter(Context context, int[] thumbIds, SettingPIctureWithFilterInteractor filterInteractor, String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {

        this.context = context;
        this.filterInteractor = filterInteractor;
        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;


    }

    @Override
    public int getCount() {
        return imagesArr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are identified by their own root view, which instantiateItem returns as the page
        // object.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        // Order matters: inflate, bind the holder, fill the texts, then add the view. The returned
        // view is the object isViewFromObject later compares.
        View currentView = getCurrentView(position, container);
        Object currentViewHolder = getCurrentViewHolder(position, currentView);

        configureFilter2ViewHolder((Filter2ViewHolder) currentViewHolder, position);

        container.addView(currentView);
        return currentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Inflates with attachToRoot false, because instantiateItem adds the view to the container
     * itself.
     */
    public View getCurrentView (final int position, ViewGroup container){

        if (position != 0) {

            return LayoutInflater.from(context).inflate(R.layout.new_single_image_filter1, container, false);

        } else {

            return LayoutInflater.from(context).inflate(R.layout.new_single_image_filter1, container, false);
        }

    }
    /**
     * Returns Object, so instantiateItem casts it back to Filter2ViewHolder before configuring it.
     */
    public Object getCurrentViewHolder (final int position, View view){
        return new Filter2ViewHolder(view);

    }

    /**
     * Replaces the texts shared by all pages. Pages are rebuilt because getItemPosition returns
     * POSITION_NONE.
     */
    public void changeData(String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {

        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;

        notifyDataSetChanged();

    }

    private void configureFilter2ViewHolder(Filter2ViewHolder filter2ViewHolder, int position) {

        filter2ViewHolder.beforeWeek.setText(beforeWeek);
        filter2ViewHolder.afterWeek.setText(afterWeek);
        filter2ViewHolder.beforeDate.setText(beforeDate);
        filter2ViewHolder.afterDate.setText(afterDate);
        filter2ViewHolder.beforeWt.setText(beforewt);
        filter2ViewHolder.afterWt.setText(afterwt);

        // The last page hides the image and decodes no file. For example, with three files, pages
        // 0 and 1 show their images and page 2 shows only text.
        if (position == (imagesArr.size()-1)){

            filter2ViewHolder.imageView.setVisibility(View.GONE);
        }else {

            filter2ViewHolder.imageView.setVisibility(View.VISIBLE);

            // decodeFile is given no sampling options, so it decodes the whole file. If the file
            // cannot be decoded it returns null, which leaves the ImageView empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imagesArr.get(position).getAbsolutePath());
            filter2ViewHolder.imageView.setImageBitmap(bitmap);
        }

    }

    /**
     * Its fields are assigned by ButterKnife.bind through the ViewBinding class. They are
     * package-private so that class can set them.
     */
    public class Filter2ViewHolder {

        @BindView(R.id.single_imagev)
        ImageView imageView;

        @BindView(R.id.before_txt)
        TextView beforeWeek;

        @BindView(R.id.aftr_txt)
        TextView afterWeek;

        @BindView(R.id.comm_date_tv)
        TextView beforeDate;

        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;

        @BindView(R.id.comm_wt_tv)
        TextView beforeWt;

        @BindView(R.id.comm_after_wt_tv)
        TextView afterWt;


        public Filter2ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    // Makes the pager rebuild every page on notifyDataSetChanged.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
