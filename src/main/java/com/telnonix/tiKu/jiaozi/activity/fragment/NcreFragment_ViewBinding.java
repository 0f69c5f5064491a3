/*
 * Connects NcreFragment's two public view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType fails when a view is missing or
 * of another type, and a second unbind throws because target is already null.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

public class NcreFragment_ViewBinding implements Unbinder {
  private NcreFragment target;

  public NcreFragment_ViewBinding(NcreFragment target, View source) {
    this.target = target;

    target.immediate_use_btn = Utils.findRequiredViewAsType(source, R.id.immediate_use_btn, "field 'immediate_use_btn'", Button.class);
    target.first_page = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'first_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NcreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.immediate_use_btn = null;
    target.first_page = null;
  }
}
