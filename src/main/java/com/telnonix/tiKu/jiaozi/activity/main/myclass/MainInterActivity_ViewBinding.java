/*
 * Looks up the activity's two share buttons by resource id, stores them in its fields, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set.
 */
package com.telnonix.tiKu.jiaozi.activity.main.myclass;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

public class MainInterActivity_ViewBinding implements Unbinder {
    private MainInterActivity target;

    public MainInterActivity_ViewBinding(MainInterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainInterActivity_ViewBinding(MainInterActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a Button; the quoted field name goes into
        // that error.
        target.btn_weixin_friend_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_friend_share, "field 'btn_weixin_friend_share'", Button.class);
        target.btn_weixin_moments_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_moments_share, "field 'btn_weixin_moments_share'", Button.class);
    }

    @Override
    public void unbind() {
        MainInterActivity target = this.target;
        // A second unbind fails here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_weixin_friend_share = null;
        target.btn_weixin_moments_share = null;
    }
}
