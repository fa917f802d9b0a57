/*
 * ButterKnife binding for FavouriteFragment: the constructor fills the fragment's three view
 * fields from the given root view, and unbind clears them again. Each lookup is required, so a
 * missing id or a view of the wrong type throws at bind time.
 */
package com.zenromex.CurvyCut.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  public FavouriteFragment_ViewBinding(FavouriteFragment target, View source) {
    this.target = target;

    target.favlist = Utils.findRequiredViewAsType(source, R.id.favlist, "field 'favlist'", RecyclerView.class);
    target.text_fav = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'text_fav'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavouriteFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favlist = null;
    target.text_fav = null;
    target.star = null;
  }
}
