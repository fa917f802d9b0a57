/*
 * Binds the six view fields of a MusicAdapter.MusicHolder to the views with matching ids in one
 * row, and clears them on unbind. The constructor looks up each id and checks its type at once.
 * unbind drops the holder reference and nulls every field, and it can run only once per binding.
 */
package com.zenromex.CurvyCut.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenromex.CurvyCut.R;

/** Simple binding for com.zenromex.CurvyCut.adapters.MusicAdapter.MusicHolder. */
public class MusicAdapter$MusicHolder_ViewBinding implements Unbinder {
  private MusicAdapter.MusicHolder target;

  public MusicAdapter$MusicHolder_ViewBinding(MusicAdapter.MusicHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the row
    // or the view found has another type.
    target.txt_music = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txt_music'", TextView.class);
    target.root_layout_music = Utils.findRequiredViewAsType(source, R.id.root_layout_music, "field 'root_layout_music'", RelativeLayout.class);
    target.img_apple = Utils.findRequiredViewAsType(source, R.id.img_apple, "field 'img_apple'", ImageView.class);
    target.img_spotify = Utils.findRequiredViewAsType(source, R.id.img_spotify, "field 'img_spotify'", ImageView.class);
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    // Despite its name, this field is bound as an ImageView, so the view with this id in
    // layout_music must be one.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicAdapter.MusicHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_music = null;
    target.root_layout_music = null;
    target.img_apple = null;
    target.img_spotify = null;
    target.txt_description = null;
    target.linearLayout = null;
  }
}
