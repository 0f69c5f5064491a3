/*
 * Connects MainInterActivity to its two share buttons. The constructor looks up each button by id
 * in the given view, which defaults to the window's decor view, and stores it on the activity's
 * fields. unbind clears those fields once.
 */
package com.telnonix.tiKu.jiaozi.activity.main.psychology;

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

        target.btn_weixin_friend_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_friend_share, "field 'btn_weixin_friend_share'", Button.class);
        target.btn_weixin_moments_share = Utils.findRequiredViewAsType(source, R.id.btn_weixin_moments_share, "field 'btn_weixin_moments_share'", Button.class);
    }

    @Override
    public void unbind() {
        MainInterActivity target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared at most
        // once per binding object.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_weixin_friend_share = null;
        target.btn_weixin_moments_share = null;
    }
}
