/*
 * Connects the view fields of ReciteWordsFragment to the views of an inflated layout, and later
 * lets go of them. The constructor looks up each view by its resource id under the given root. It
 * casts the view to the declared widget type and stores it in the matching field of the target.
 * unbind sets those same fields back to null, so the fragment stops holding views. Construction
 * comes first, and each binding object may be unbound only once.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;
import com.telnonix.tiKu.jiaozi.widget.MyListView;

public class ReciteWordsFragment_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind. After that it is null, which marks the binding as
   * released.
   */
  private ReciteWordsFragment target;

  /**
   * Every lookup is required. If an id is missing from source, or the view is not of the expected
   * class, the library throws, and the quoted description names the field in the message. A layout
   * used with this fragment must therefore contain all eighteen ids with matching widget types.
   */
  public ReciteWordsFragment_ViewBinding(ReciteWordsFragment target, View source) {
    this.target = target;

    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    target.tv_title_type = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tv_title_type'", TextView.class);
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
    target.tv_all_item = Utils.findRequiredViewAsType(source, R.id.tv_all_item, "field 'tv_all_item'", TextView.class);
    target.tv_info_item = Utils.findRequiredViewAsType(source, R.id.tv_info_item, "field 'tv_info_item'", TextView.class);
    target.tv_number_item = Utils.findRequiredViewAsType(source, R.id.tv_number_item, "field 'tv_number_item'", TextView.class);
    target.tv_adaptertitle_item = Utils.findRequiredViewAsType(source, R.id.tv_adaptertitle_item, "field 'tv_adaptertitle_item'", TextView.class);
    // Bound as an ImageView even though it is named like a button, so the layout element must be
    // an ImageView or a subclass of it.
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", ImageView.class);
    target.btn_title = Utils.findRequiredViewAsType(source, R.id.btn_title, "field 'btn_title'", Button.class);
    target.continue_original_btn = Utils.findRequiredViewAsType(source, R.id.continue_original_btn, "field 'continue_original_btn'", Button.class);
    target.immediate_use_btn = Utils.findRequiredViewAsType(source, R.id.immediate_use_btn, "field 'immediate_use_btn'", Button.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.title_item_ll = Utils.findRequiredViewAsType(source, R.id.title_item_ll, "field 'title_item_ll'", LinearLayout.class);
    // The list must be a MyListView, or a subclass of it, in the layout.
    target.listview_item = Utils.findRequiredViewAsType(source, R.id.listview_item, "field 'listview_item'", MyListView.class);
    target.hide_bar = Utils.findRequiredViewAsType(source, R.id.hide_bar, "field 'hide_bar'", LinearLayout.class);
    target.hide_bar2 = Utils.findRequiredViewAsType(source, R.id.hide_bar2, "field 'hide_bar2'", LinearLayout.class);
    target.ll_title_right = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    target.first_page = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'first_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReciteWordsFragment target = this.target;
    // A second call finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own link to the fragment as well as the
    // fragment's links to the views.
    this.target = null;

    // After this block every bound field of the fragment is null, so any code that touches these
    // views after unbinding gets a NullPointerException.
    target.tv_title_info = null;
    target.tv_title_type = null;
    target.tv_title_item = null;
    target.tv_all_item = null;
    target.tv_info_item = null;
    target.tv_number_item = null;
    target.tv_adaptertitle_item = null;
    target.btn_title_left = null;
    target.btn_title = null;
    target.continue_original_btn = null;
    target.immediate_use_btn = null;
    target.btn_title_right = null;
    target.title_item_ll = null;
    target.listview_item = null;
    target.hide_bar = null;
    target.hide_bar2 = null;
    target.ll_title_right = null;
    target.first_page = null;
  }
}
