/*
 * Wires NutritionPlanDayFragment to its layout. The constructor looks up three required views by
 * id and writes them into the fragment's fields, then routes clicks on the back button to
 * onBackClk. It keeps the back button so unbind can clear the fragment's fields and the button's
 * listener. unbind works once per binding; a second call throws.
 */
package com.zenromex.CurvyCut.fragments.nutrition;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;
import com.victor.loading.rotate.RotateLoading;

public class NutritionPlanDayFragment_ViewBinding implements Unbinder {
    private NutritionPlanDayFragment target;

    private View view2131296350;

    public NutritionPlanDayFragment_ViewBinding(final NutritionPlanDayFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is not in the inflated view or the view is not
        // of the given type.
        target.webpageLoader = Utils.findRequiredViewAsType(source, R.id.rotating_loader, "field 'webpageLoader'", RotateLoading.class);
        target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.nutrition_plan_day_recyclerview, "field 'dayRecyclerView'", RecyclerView.class);
        target.dayThemeImage = Utils.findRequiredViewAsType(source, R.id.nutrition_day_image, "field 'dayThemeImage'", ImageView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClk'");
        view2131296350 = view;
        // The debouncing listener drops further clicks until its reset runs, on top of the
        // two-second disable in onBackClk.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClk();
            }
        });

    }

    @Override
    public void unbind() {
        NutritionPlanDayFragment target = this.target;
        // Clearing target first makes a second unbind fail here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webpageLoader = null;
        target.dayRecyclerView = null;
        target.dayThemeImage = null;

        // Removing the listener releases the anonymous class that holds the fragment.
        view2131296350.setOnClickListener(null);
        view2131296350 = null;

    }
}
