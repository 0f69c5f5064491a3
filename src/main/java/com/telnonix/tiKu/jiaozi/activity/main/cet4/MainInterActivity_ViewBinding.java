/*
 * Finds the two share buttons in a view tree and stores them in fields of a MainInterActivity.
 * unbind later nulls those fields, and each instance can do this once.
 */
package com.telnonix.tiKu.jiaozi.activity.main.cet4;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

public class MainInterActivity_ViewBinding implements Unbinder {
  private MainInterActivity target;

  public MainInterActivity_ViewBinding(MainInterActivity target) {
    // The search starts at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainInterActivity_ViewBinding(MainInterActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not a Button. The quoted text names the
    // field in that error.
    target.btn_weixin_friend_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_friend_share, "field 'btn_weixin_friend_share'", Button.class);
    target.btn_weixin_moments_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_moments_share, "field 'btn_weixin_moments_share'", Button.class);
  }

  @Override
  public void unbind() {
    MainInterActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_weixin_friend_share = null;
    target.btn_weixin_moments_share = null;
  }
}
