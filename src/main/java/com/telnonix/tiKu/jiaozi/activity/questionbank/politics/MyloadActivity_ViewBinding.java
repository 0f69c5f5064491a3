/*
 * Butter Knife binder of MyloadActivity: sets its @BindView rows and count labels from the layout
 * and clears them again on unbind.
 */
package com.telnonix.tiKu.jiaozi.activity.questionbank.politics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonix.tiKu.jiaozi.R;

/**
 * Writes the activity's view references into its fields and keeps target until unbind. A null
 * target means the bindings are cleared.
 */
public class MyloadActivity_ViewBinding implements Unbinder {
    private MyloadActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must be set first, or
     * the required lookups fail.
     */
    public MyloadActivity_ViewBinding(MyloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing from source or the view is not of the given class.
     * The quoted field name appears in that error.
     */
    public MyloadActivity_ViewBinding(MyloadActivity target, View source) {
        this.target = target;

        target.ly_word = Utils.findRequiredViewAsType(source, R.id.ly_word, "field 'ly_word'", LinearLayout.class);
        target.ly_tiku = Utils.findRequiredViewAsType(source, R.id.ly_tiku, "field 'ly_tiku'", LinearLayout.class);
        target.ly_wrongtest = Utils.findRequiredViewAsType(source, R.id.ly_wrongtest, "field 'ly_wrongtest'", LinearLayout.class);
        target.ly_collection = Utils.findRequiredViewAsType(source, R.id.ly_collection, "field 'ly_collection'", LinearLayout.class);
        target.tv_word_number = Utils.findRequiredViewAsType(source, R.id.tv_word_number, "field 'tv_word_number'", TextView.class);
        target.tv_tiku_number = Utils.findRequiredViewAsType(source, R.id.tv_tiku_number, "field 'tv_tiku_number'", TextView.class);
        target.btn_title_tiku = Utils.findRequiredViewAsType(source, R.id.btn_title_tiku, "field 'btn_title_tiku'", ImageView.class);
        target.ig_tiku_number = Utils.findRequiredViewAsType(source, R.id.ig_tiku_number, "field 'ig_tiku_number'", ImageView.class);
        target.tv_tiku = Utils.findRequiredViewAsType(source, R.id.tv_tiku, "field 'tv_tiku'", TextView.class);
        target.tv_wrongtest_number = Utils.findRequiredViewAsType(source, R.id.tv_wrongtest_number, "field 'tv_wrongtest_number'", TextView.class);
        target.tv_collection_number = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tv_collection_number'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied and nulled before the fields are cleared, so a second unbind reaches
        // the IllegalStateException instead of clearing again.
        MyloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbind. The views
        // themselves are not changed.
        target.ly_word = null;
        target.ly_tiku = null;
        target.ly_wrongtest = null;
        target.ly_collection = null;
        target.tv_word_number = null;
        target.tv_tiku_number = null;
        target.btn_title_tiku = null;
        target.ig_tiku_number = null;
        target.tv_tiku = null;
        target.tv_wrongtest_number = null;
        target.tv_collection_number = null;
    }
}
