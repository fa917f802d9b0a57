/*
 * Connects the views of an EventAdapter.EventHolder row to the holder's fields and detaches them
 * again later. ButterKnife.bind in EventHolder finds this class by name. The constructor fills
 * each field from the row by id and type, and unbind sets each field back to null.
 */
package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

public class EventAdapter$EventHolder_ViewBinding implements Unbinder {
  private EventAdapter.EventHolder target;

  public EventAdapter$EventHolder_ViewBinding(EventAdapter.EventHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name is used in that error.
    target.txt_label_event = Utils.findRequiredViewAsType(source, R.id.txt_label_event, "field 'txt_label_event'", TextView.class);
    target.root_layout_event = Utils.findRequiredViewAsType(source, R.id.root_layout_event, "field 'root_layout_event'", RelativeLayout.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
  }

  @Override
  public void unbind() {
    EventAdapter.EventHolder target = this.target;
    // A second unbind throws, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_label_event = null;
    target.root_layout_event = null;
    target.txt_description = null;
  }
}
