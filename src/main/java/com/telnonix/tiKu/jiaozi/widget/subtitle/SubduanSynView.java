package com.telnonix.tiKu.jiaozi.widget.subtitle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The paragraph-matching passage: the same paragraph view as SubtitleSynView.
 */
public class SubduanSynView extends SubtitleSynView {

	public SubduanSynView(Context context) {
		super(context);
	}

	public SubduanSynView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
