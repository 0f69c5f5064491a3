/*
 * Connects the public view fields of ReciteWordsNewFragment to the views of the layout that
 * fragment inflates, and releases them when its view is destroyed. The fragment creates this
 * object through ButterKnife.bind in onCreateView. The constructor fills all eighteen fields
 * before onCreateView goes on to set adapters and listeners. The fragment's onDestroyView calls
 * unbind, which clears the same fields. The field names and widget types here must stay in step
 * with the fields the fragment declares.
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

public class ReciteWordsNewFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. A null value means the fields were already released.
   */
  private ReciteWordsNewFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type. Because
   * this runs inside onCreateView, a layout missing any of these ids fails as soon as the view is
   * created, not later when a listener fires.
   */
  public ReciteWordsNewFragment_ViewBinding(ReciteWordsNewFragment target, View source) {
    this.target = target;

    target.tv_title_info = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tv_title_info'", TextView.class);
    target.tv_title_type = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tv_title_type'", TextView.class);
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
    target.tv_all_item = Utils.findRequiredViewAsType(source, R.id.tv_all_item, "field 'tv_all_item'", TextView.class);
    target.tv_info_item = Utils.findRequiredViewAsType(source, R.id.tv_info_item, "field 'tv_info_item'", TextView.class);
    target.tv_number_item = Utils.findRequiredViewAsType(source, R.id.tv_number_item, "field 'tv_number_item'", TextView.class);
    target.tv_adaptertitle_item = Utils.findRequiredViewAsType(source, R.id.tv_adaptertitle_item, "field 'tv_adaptertitle_item'", TextView.class);
    target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", ImageView.class);
    target.btn_title = Utils.findRequiredViewAsType(source, R.id.btn_title, "field 'btn_title'", Button.class);
    // continue_original_btn and immediate_use_btn get click listeners in the fragment's setView,
    // so both must be present and must be Buttons.
    target.continue_original_btn = Utils.findRequiredViewAsType(source, R.id.continue_original_btn, "field 'continue_original_btn'", Button.class);
    target.immediate_use_btn = Utils.findRequiredViewAsType(source, R.id.immediate_use_btn, "field 'immediate_use_btn'", Button.class);
    target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
    target.title_item_ll = Utils.findRequiredViewAsType(source, R.id.title_item_ll, "field 'title_item_ll'", LinearLayout.class);
    // The fragment gives this list its WordAdapter right after binding, so the list must resolve
    // to a MyListView.
    target.listview_item = Utils.findRequiredViewAsType(source, R.id.listview_item, "field 'listview_item'", MyListView.class);
    target.hide_bar = Utils.findRequiredViewAsType(source, R.id.hide_bar, "field 'hide_bar'", LinearLayout.class);
    target.hide_bar2 = Utils.findRequiredViewAsType(source, R.id.hide_bar2, "field 'hide_bar2'", LinearLayout.class);
    target.ll_title_right = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'll_title_right'", LinearLayout.class);
    target.first_page = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'first_page'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReciteWordsNewFragment target = this.target;
    // Guards against a second unbind, for example if onDestroyView ran twice for the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer keeps the fragment reachable.
    this.target = null;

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
