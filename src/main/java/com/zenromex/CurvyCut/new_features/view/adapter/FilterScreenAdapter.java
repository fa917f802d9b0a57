/*
 * Supplies five fixed before-and-after pages to a ViewPager, all built from one set of weights,
 * dates and week labels passed to the constructor. For each position, instantiateItem inflates a
 * layout through getCurrentView and builds the matching holder through getCurrentViewHolder. It
 * then fills the holder with a configure method chosen by the holder's type, adds the view to the
 * container and returns it as the page key. getCurrentView and getCurrentViewHolder map positions
 * to types by the same rules, so they must be changed together; a holder built for a different
 * layout would fail to bind its views.
 */
package com.zenromex.CurvyCut.new_features.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;

public class FilterScreenAdapter extends PagerAdapter {

    /**
     * Appended straight after the week count on the third page, which is why it begins with a
     * space.
     */
    String HEADER_VAL = " WEEK IN AND LOVING THE #BOOTHCAMPAPP";
    Context context;
    /**
     * Only the length is read: its five entries make getCount return 5, so positions run 0 to 4
     * and each maps to one filter type.
     */
    int[] images = {R.mipmap.screen_2_logo,
            R.mipmap.screen_2_logo,
            R.mipmap.screen_2_logo,
            R.mipmap.screen_2_logo,
            R.mipmap.screen_2_logo};

    /**
     * Shown as given on pages 1 and 4, but page 2 parses all four and page 3 the weeks. Weights
     * must read like "150 lbs" and weeks like "WEEK3" in any case, or Integer.parseInt throws
     * NumberFormatException while the page is built.
     */
    private String beforeWt, afterWt, beforeDate, afterDate, beforeWeek, afterWeek;

    /**
     * Constant values, so they can serve as case labels in the two position switches.
     */
    final int filter1 = 0;
    final int filter2 = 1;

    final int filter3 = 2;


    final int filter4 = 3;

    final int filter5 = 4;

    public FilterScreenAdapter(Context context, String beforeWt, String afterWt, String beforeDate, String afterDate, String beforeWeek, String afterWeek) {
        this.context = context;
        this.beforeWt = beforeWt;
        this.afterWt = afterWt;
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
        this.beforeWeek = beforeWeek;
        this.afterWeek = afterWeek;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The holder's constructor binds its views from currentView, so the layout and holder
        // chosen for a position must agree.
        View currentView = getCurrentView(position, container);
        Object currentViewHolder = getCurrentViewHolder(position, currentView);
        if (currentViewHolder instanceof Filter1ViewHolder) {
            configureFilter1ViewHolder((Filter1ViewHolder) currentViewHolder, position);
        } else if (currentViewHolder instanceof Filter2ViewHolder) {
            configureFilter2ViewHolder((Filter2ViewHolder) currentViewHolder, position);
        } else if (currentViewHolder instanceof Filter3ViewHolder) {
            configureFilter3ViewHolder((Filter3ViewHolder) currentViewHolder, position);
        } else if (currentViewHolder instanceof Filter4ViewHolder) {
            configureFilter4ViewHolder((Filter4ViewHolder) currentViewHolder, position);
        } else if (currentViewHolder instanceof Filter5ViewHolder) {
            configureFilter5ViewHolder((Filter5ViewHolder) currentViewHolder, position);
        }
        // The pager shows only views added here; the inflation itself does not attach them.
        container.addView(currentView);
        return currentView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the page view as the key object.
        container.removeView((View) object);
    }

    public View getCurrentView(int position, @NonNull ViewGroup parent) {
        int viewType;
        if (position == 0) {
            viewType = filter1;
        } else if (position == 1) {
            viewType = filter2;
        } else if (position == 2) {
            viewType = filter3;
        } else if (position == 3) {
            viewType = filter4;
        } else if (position == 4) {
            viewType = filter5;
        } else {
            // Any position other than 0 to 4 falls to the default case and gets the first page's
            // layout.
            viewType = -1;
        }
        View currentView = null;
        switch (viewType) {
            case filter1:
                // attachToRoot is false because instantiateItem adds the view itself; attaching
                // here as well would make that addView fail, since the view would already have a
                // parent.
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter1, parent, false));
                break;
            case filter2:
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter2, parent, false));
                break;
            case filter3:
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter3, parent, false));
                break;
            case filter4:
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter4, parent, false));
                break;
            case filter5:
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter5, parent, false));
                break;
            default:
                currentView = (LayoutInflater.from(context).inflate(R.layout.new_filter1, parent, false));
        }
        return currentView;
    }

    /**
     * Must mirror the mapping in getCurrentView: the default case also yields a Filter1ViewHolder,
     * matching the default new_filter1 layout.
     */
    public Object getCurrentViewHolder(int position, @NonNull View currentView) {
        int viewType;
        if (position == 0) {
            viewType = filter1;
        } else if (position == 1) {
            viewType = filter2;
        } else if (position == 2) {
            viewType = filter3;
        } else if (position == 3) {
            viewType = filter4;
        } else if (position == 4) {
            viewType = filter5;
        } else {
            viewType = -1;
        }
        Object currentViewHolder = null;
        switch (viewType) {
            case filter1:
                currentViewHolder = new Filter1ViewHolder(currentView);
                break;
            case filter2:
                currentViewHolder = new Filter2ViewHolder(currentView);
                break;
            case filter3:
                currentViewHolder = new Filter3ViewHolder(currentView);
                break;
            case filter4:
                currentViewHolder = new Filter4ViewHolder(currentView);
                break;
            case filter5:
                currentViewHolder = new Filter5ViewHolder(currentView);
                break;
            default:
                currentViewHolder = new Filter1ViewHolder(currentView);
        }
        return currentViewHolder;
    }

    /**
     * None of the configure methods reads position; the text depends only on the constructor
     * values.
     */
    private void configureFilter1ViewHolder(Filter1ViewHolder filter1ViewHolder, int position) {
        filter1ViewHolder.beforeWeek.setText(beforeWeek);
        filter1ViewHolder.afterWeek.setText(afterWeek);
        filter1ViewHolder.beforeDate.setText(beforeDate);
        filter1ViewHolder.afterDate.setText(afterDate);
        filter1ViewHolder.beforeWt.setText(beforeWt);
        filter1ViewHolder.afterWt.setText(afterWt);
    }

    private void configureFilter2ViewHolder(Filter2ViewHolder filter2ViewHolder, int position) {
        filter2ViewHolder.beforeDate.setText(beforeDate);
        filter2ViewHolder.afterDate.setText(afterDate);
        // Removing " lbs" leaves the number: "150 lbs" and "140 lbs" give 150 and 140, and
        // Math.abs(140 - 150) shows "10 lbs Shredded", the same whichever value is larger.
        int bfrWt = Integer.parseInt(beforeWt.replace(" lbs", ""));
        int aftrWt = Integer.parseInt(afterWt.replace(" lbs", ""));

        filter2ViewHolder.shreadedWt.setText(Math.abs(aftrWt - bfrWt) + " lbs Shredded");

        // Lowercasing first lets "WEEK2" and "Week2" both lose the word: "WEEK2" becomes "week2",
        // then "2". A space left behind, as in "Week 2", makes parseInt throw.
        int bWeek = Integer.parseInt(beforeWeek.toLowerCase().replace("week", ""));
        int aWeek = Integer.parseInt(afterWeek.toLowerCase().replace("week", ""));
        int week = aWeek - bWeek;
        // From WEEK2 to WEEK5 the difference 3 shows "WEEK3"; equal weeks give 0, which is shown
        // as "WEEK1".
        if (Math.abs(week) < 1) {
            filter2ViewHolder.weekTv.setText("WEEK1");
        } else {
            filter2ViewHolder.weekTv.setText("WEEK" + Math.abs(week));
        }
    }

    private void configureFilter3ViewHolder(Filter3ViewHolder filter3ViewHolder, int position) {
        int bWeek = Integer.parseInt(beforeWeek.toLowerCase().replace("week", ""));
        int aWeek = Integer.parseInt(afterWeek.toLowerCase().replace("week", ""));
        int week = aWeek - bWeek;
        // at least one week is always shown
        String weekCount = Math.abs(week) < 1 ? "1" : "" + Math.abs(week);
        // With weeks WEEK2 and WEEK6 this sets "4 WEEK IN AND LOVING THE #BOOTHCAMPAPP".
        filter3ViewHolder.week.setText(weekCount + HEADER_VAL);
    }

    /**
     * The fifth page shows its layout unchanged; there are no views to fill.
     */
    private void configureFilter5ViewHolder(Filter5ViewHolder filter5ViewHolder, int position) {
    }

    private void configureFilter4ViewHolder(Filter4ViewHolder filter4ViewHolder, int position) {
        filter4ViewHolder.beforeDate.setText(beforeDate);
        filter4ViewHolder.afterDate.setText(afterDate);
        filter4ViewHolder.beforeWt.setText(beforeWt);
        filter4ViewHolder.afterWt.setText(afterWt);
    }

    /**
     * The constructor's ButterKnife.bind call fills each field from the id in its annotation, so
     * all six ids must be present in the new_filter1 layout.
     */
    public class Filter1ViewHolder {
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


        public Filter1ViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reuses the weight ids for other text: comm_wt_tv shows the pounds shredded and
     * comm_after_wt_tv the week label.
     */
    public class Filter2ViewHolder {
        @BindView(R.id.comm_date_tv)
        TextView beforeDate;
        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;
        @BindView(R.id.comm_wt_tv)
        TextView shreadedWt;
        @BindView(R.id.comm_after_wt_tv)
        TextView weekTv;


        public Filter2ViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public class Filter3ViewHolder {
        @BindView(R.id.week_tv)
        TextView week;


        public Filter3ViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    public class Filter4ViewHolder {
        @BindView(R.id.comm_date_tv)
        TextView beforeDate;
        @BindView(R.id.comm_aftr_date_tv)
        TextView afterDate;
        @BindView(R.id.comm_wt_tv)
        TextView beforeWt;
        @BindView(R.id.comm_after_wt_tv)
        TextView afterWt;

        public Filter4ViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound fields; it exists so instantiateItem can pick the empty configure step for the
     * fifth page.
     */
    public class Filter5ViewHolder {

        public Filter5ViewHolder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
