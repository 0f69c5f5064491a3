/*
 * Connects FissionActivity to its six views. The constructor looks each one up by id in the given
 * view, which defaults to the window's decor view, casts it to the field's type and assigns it to
 * the activity's field. Assigning from this class requires those fields to be non-private. unbind
 * nulls them again.
 */
package com.telnonix.tiKu.jiaozi.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

public class FissionActivity_ViewBinding implements Unbinder {
    private FissionActivity target;

    public FissionActivity_ViewBinding(FissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FissionActivity_ViewBinding(FissionActivity target, View source) {
        this.target = target;

        target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", Button.class);
        target.btn_title_right = Utils.findRequiredViewAsType(source, R.id.btn_title_right, "field 'btn_title_right'", Button.class);
        target.btn_title = Utils.findRequiredViewAsType(source, R.id.btn_title, "field 'btn_title'", Button.class);
        target.title_number = Utils.findRequiredViewAsType(source, R.id.title_number, "field 'title_number'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target before nulling the fields makes a second unbind throw
        // instead of repeating the work; after unbind, code that reads the activity's view fields
        // sees null.
        FissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_title_left = null;
        target.btn_title_right = null;
        target.btn_title = null;
        target.title_number = null;
        target.title_tv = null;
        target.ll_bottom = null;
    }
}
