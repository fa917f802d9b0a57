/*
 * Supplies ViewPager pages for a before/after photo screen. Page 0 is a picker page whose taps go
 * to the filter interactor, and each later page shows one image file plus optional weight, date
 * and week captions. instantiateItem inflates the layout for the position, wraps it in the
 * matching holder and configures it, and the returned view itself serves as the page key. The six
 * caption strings are shared by all caption pages and are replaced through changeData, which
 * rebuilds every page. The page count comes from the image list, so filterData is read only where
 * its size reaches the position.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.new_features.interactor.SettingPIctureWithFilterInteractor;
import com.zenromex.CurvyCut.new_features.model.BeforeAfterImage;

import java.io.File;
import java.util.ArrayList;

public class BeforeAfterImageFilterScreenAdapter extends PagerAdapter {

    /**
     * Positions that pick the layout and holder: 0 uses the Filter1 page, and 1 or any higher
     * position falls to the Filter2 page.
     */
    final int filter1 = 0, filter2 = 1;
    Context context;
    SettingPIctureWithFilterInteractor filterInteractor;
    /**
     * Starts as an empty list, so getCount returns 0 when a constructor supplies no images.
     */
    ArrayList<File> imagesArr = new ArrayList<>();
    String HEADER_VAL = " WEEK IN AND LOVING THE #BOOTHCAMPAPP";
    private ArrayList<BeforeAfterImage> filterData;
    private String beforewt, afterwt, beforeDate, afterDate, beforeWeek, afterWeek;


    /**
     * Only this constructor sets the images, the caption data and the strings. Position p of
     * images pairs with position p of filterData.
     */
    public BeforeAfterImageFilterScreenAdapter(Context context, ArrayList<File> images, ArrayList<BeforeAfterImage> filterData, SettingPIctureWithFilterInteractor filterInteractor, String beforewt, String afterwt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {
        this.context = context;
        this.imagesArr = images;
        this.filterData = filterData;
        this.filterInteractor = filterInteractor;
        this.beforewt = beforewt;
        this.afterwt = afterwt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;

    }

    /**
     * imagesArr keeps its empty list here, so the adapter reports zero pages.
     */
    public BeforeAfterImageFilterScreenAdapter(Context context, int[] images) {
        this.context = context;
    }

    public BeforeAfterImageFilterScreenAdapter(Context context, int[] images, SettingPIctureWithFilterInteractor filterInteractor) {
        this.context = context;
        this.filterInteractor = filterInteractor;
    }

    @Override
    public int getCount() {
        return imagesArr.size();

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and re-instantiate each page on
        // notifyDataSetChanged. This is how the new captions from changeData reach pages already
        // on screen.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view and the holder must come from the same position branch, because each holder
        // binds ids that exist only in its own layout.
        View view = getCurrentView(position, container);
        Object holder = getCurrentViewHolder(position, view);
        if (holder instanceof Filter1ViewHolder)
            configureFilter1ViewHolder((Filter1ViewHolder) holder, position);
        else if (holder instanceof Filter2ViewHolder)
            configureFilter2ViewHolder((Filter2ViewHolder) holder, position);
        // The page is attached here and returned as its own key, which matches the identity check
        // in isViewFromObject and the cast in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Example: position 0 inflates new_single_filter_transparent, while position 2 takes the
     * default branch and inflates the same layout as position 1.
     */
    public View getCurrentView(int position, ViewGroup container) {
        switch (position) {
            case filter1: {
                return LayoutInflater.from(context).inflate(R.layout.new_single_filter_transparent, container, false);
            }
            case filter2: {
                return LayoutInflater.from(context).inflate(R.layout.new_before_after_image_filter1, container, false);
            }
            default:
                return LayoutInflater.from(context).inflate(R.layout.new_before_after_image_filter1, container, false);
        }
    }

    /**
     * Must mirror getCurrentView case for case. A Filter1ViewHolder built on the Filter2 layout
     * would fail its required lookups.
     */
    public Object getCurrentViewHolder(int position, View view) {
        switch (position) {
            case filter1: {
                return new Filter1ViewHolder(view);
            }
            case filter2: {
                return new Filter2ViewHolder(view);
            }
            default:
                return new Filter2ViewHolder(view);
        }
    }

    /**
     * Replaces the captions for every Filter2 page at once and keeps the image and filter lists.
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


    /**
     * Holder for page 0. ButterKnife fills its fields from the Filter1 layout in the constructor.
     */
    public class Filter1ViewHolder {
        @BindView(R.id.comm_before_iv)
        ImageView beforeIv;
        @BindView(R.id.comm_after_iv)
        ImageView afterIv;
        @BindView(R.id.comm_before_rel)
        RelativeLayout beforeRel;
        @BindView(R.id.comm_after_rel)
        RelativeLayout afterRel;


        public Filter1ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for each page from 1 on. Its fields are filled at construction and then read once in
     * configureFilter2ViewHolder.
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


    /**
     * Loads no image. The page only routes its four taps to the interactor, which must be non-null
     * by the time a tap happens.
     */
    private void configureFilter1ViewHolder(Filter1ViewHolder holder, int position) {
        System.out.println("===configureFilter1ViewHolder===="+position);

        holder.beforeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterInteractor.onClickBeforeImage();
            }
        });

        holder.afterIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterInteractor.onClickAfterImage();
            }
        });

        holder.beforeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterInteractor.onClickBeforeDataRel();
            }
        });

        holder.afterRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                filterInteractor.onClickAfterDataRel();
            }
        });
    }

    private void configureFilter2ViewHolder(Filter2ViewHolder holder, int position) {

        // A File with an empty absolute path counts as no image, and the view turns INVISIBLE so
        // it keeps its layout space instead of collapsing. decodeFile returns null for a file it
        // cannot decode, which leaves the image view empty.
        if (  imagesArr.get(position) != null && !TextUtils.isEmpty(imagesArr.get(position).getAbsolutePath())) {
            holder.imageView.setVisibility(View.VISIBLE);
            Bitmap myBitmap = BitmapFactory.decodeFile(imagesArr.get(position).getAbsolutePath());
            holder.imageView.setImageBitmap(myBitmap);
        } else
            holder.imageView.setVisibility(View.INVISIBLE);
        System.out.println("===configureFilter2ViewHolder===="+position);
        System.out.println("===configureFilter2ViewHolder===="+AppConstants.DOUBLE_FILTER_IMAGES.size());

        // If filterData has no entry for this position, no text is written and caption visibility
        // stays as the inflated layout sets it.
        if (filterData.size()>position){
            if (filterData.get(position) != null) {
                // Only the content type with_content_type1 shows the six captions, all filled from
                // the shared strings. For example, pages 1 and 2 both show the same beforewt text
                // if both entries have that type.
                if (filterData.get(position).getContent_type().equals("with_content_type1")) {
                    holder.beforeWt.setVisibility(View.VISIBLE);
                    holder.afterWt.setVisibility(View.VISIBLE);
                    holder.beforeWeek.setVisibility(View.VISIBLE);
                    holder.afterWeek.setVisibility(View.VISIBLE);
                    holder.beforeDate.setVisibility(View.VISIBLE);
                    holder.afterDate.setVisibility(View.VISIBLE);

                    System.out.println("===HOLDER+++++" + beforewt);
                    holder.beforeWt.setText(beforewt);
                    holder.afterWt.setText(afterwt);
                    holder.beforeWeek.setText(beforeWeek);
                    holder.afterWeek.setText(afterWeek);
                    holder.beforeDate.setText(beforeDate);
                    holder.afterDate.setText(afterDate);

                } else {
                    // Any other content type hides all six captions with GONE, so they take no
                    // space.
                    holder.beforeWt.setVisibility(View.GONE);
                    holder.afterWt.setVisibility(View.GONE);
                    holder.beforeWeek.setVisibility(View.GONE);
                    holder.afterWeek.setVisibility(View.GONE);
                    holder.beforeDate.setVisibility(View.GONE);
                    holder.afterDate.setVisibility(View.GONE);

                }

            } else {
                // A null entry is handled the same way as an unrecognised content type.
                holder.beforeWt.setVisibility(View.GONE);
                holder.afterWt.setVisibility(View.GONE);
                holder.beforeWeek.setVisibility(View.GONE);
                holder.afterWeek.setVisibility(View.GONE);
                holder.beforeDate.setVisibility(View.GONE);
                holder.afterDate.setVisibility(View.GONE);

            }
        }

    }


}
