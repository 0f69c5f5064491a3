/*
 * Butter Knife binder for TikuFragment: sets its @BindView fields from the inflated fragment_tiku
 * layout and clears them again on unbind.
 */
package com.telnonix.tiKu.jiaozi.activity.fragment.tiku;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;
import com.youth.banner.Banner;

/**
 * Binds as soon as it is constructed with the fragment and its inflated view, and may be unbound
 * only once.
 */
public class TikuFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a second unbind is detected.
   */
  private TikuFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. A missing view
   * fails with an exception whose message names the field, so the layout must contain every id
   * below.
   */
  public TikuFragment_ViewBinding(TikuFragment target, View source) {
    this.target = target;

    target.ll_yati = Utils.findRequiredViewAsType(source, R.id.ll_yati, "field 'll_yati'", LinearLayout.class);
    target.ll_chapter = Utils.findRequiredViewAsType(source, R.id.ll_chapter, "field 'll_chapter'", LinearLayout.class);
    target.ll_zhenti = Utils.findRequiredViewAsType(source, R.id.ll_zhenti, "field 'll_zhenti'", LinearLayout.class);
    // Both banners must be Banner views in the layout; a view of another type under these ids
    // fails the cast.
    target.firstbanner = Utils.findRequiredViewAsType(source, R.id.firstbanner, "field 'firstbanner'", Banner.class);
    target.firstbanner2 = Utils.findRequiredViewAsType(source, R.id.firstbanner2, "field 'firstbanner2'", Banner.class);
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
    target.ll_class_list = Utils.findRequiredViewAsType(source, R.id.ll_class_list, "field 'll_class_list'", LinearLayout.class);
    target.ll_ziliao = Utils.findRequiredViewAsType(source, R.id.ll_ziliao, "field 'll_ziliao'", LinearLayout.class);
    target.ll_vipban = Utils.findRequiredViewAsType(source, R.id.ll_vipban, "field 'll_vipban'", LinearLayout.class);
    target.ll_onebyone = Utils.findRequiredViewAsType(source, R.id.ll_onebyone, "field 'll_onebyone'", LinearLayout.class);
    target.ll_feiyueban = Utils.findRequiredViewAsType(source, R.id.ll_feiyueban, "field 'll_feiyueban'", LinearLayout.class);
    target.tv_vipban = Utils.findRequiredViewAsType(source, R.id.tv_vipban, "field 'tv_vipban'", TextView.class);
    target.tv_onebyone = Utils.findRequiredViewAsType(source, R.id.tv_onebyone, "field 'tv_onebyone'", TextView.class);
    target.tv_feiyueban = Utils.findRequiredViewAsType(source, R.id.tv_feiyueban, "field 'tv_feiyueban'", TextView.class);
    target.tv_ziliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
    target.iv_vipban = Utils.findRequiredViewAsType(source, R.id.iv_vipban, "field 'iv_vipban'", ImageView.class);
    target.iv_onebyone = Utils.findRequiredViewAsType(source, R.id.iv_onebyone, "field 'iv_onebyone'", ImageView.class);
    target.iv_feiyueban = Utils.findRequiredViewAsType(source, R.id.iv_feiyueban, "field 'iv_feiyueban'", ImageView.class);
    target.iv_ziliao = Utils.findRequiredViewAsType(source, R.id.iv_ziliao, "field 'iv_ziliao'", ImageView.class);
  }

  @Override
  public void unbind() {
    TikuFragment target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so this binder no longer holds the fragment.
    this.target = null;

    // Each of the nineteen fields set in the constructor is nulled, so the fragment holds no views
    // after unbind. Code that reads them afterwards sees null.
    target.ll_yati = null;
    target.ll_chapter = null;
    target.ll_zhenti = null;
    target.firstbanner = null;
    target.firstbanner2 = null;
    target.ll_class = null;
    target.ll_class_list = null;
    target.ll_ziliao = null;
    target.ll_vipban = null;
    target.ll_onebyone = null;
    target.ll_feiyueban = null;
    target.tv_vipban = null;
    target.tv_onebyone = null;
    target.tv_feiyueban = null;
    target.tv_ziliao = null;
    target.iv_vipban = null;
    target.iv_onebyone = null;
    target.iv_feiyueban = null;
    target.iv_ziliao = null;
  }
}
