/*
 * Butter Knife binder that sets the activity's tv_tiku_number field from view R.id.tv_tiku_number
 * and clears it again on unbind.
 */
package com.telnonix.tiKu.jiaozi.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

public class DeleteQueBankActivity_ViewBinding implements Unbinder {
    private DeleteQueBankActivity target;

    public DeleteQueBankActivity_ViewBinding(DeleteQueBankActivity target) {
        // Searches from the window's decor view, so it needs the activity's content to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public DeleteQueBankActivity_ViewBinding(DeleteQueBankActivity target, View source) {
        this.target = target;

        target.tv_tiku_number = Utils.findRequiredViewAsType(source, R.id.tv_tiku_number, "field 'tv_tiku_number'", TextView.class);
    }

    @Override
    public void unbind() {
        DeleteQueBankActivity target = this.target;
        // The target is set to null on the first unbind, so a second call throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tiku_number = null;
    }
}
