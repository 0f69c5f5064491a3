package com.telnonix.tiKu.jiaozi.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnonix.tiKu.jiaozi.setting.SettingConfig;

/**
 * Base of the app's plain screens. In night mode (SettingConfig.isRightMode) a dimming layer lies
 * over the content; day() and night() switch it at once.
 */
public class BasisActivity extends Activity {
    private View nightLayer;

    @Override
    protected void onResume() {
        super.onResume();
        if (SettingConfig.Instance(this).isRightMode()) {
            night();
        } else {
            day();
        }
    }

    /** Removes the night layer. */
    public void day() {
        if (nightLayer != null) {
            ((ViewGroup) nightLayer.getParent()).removeView(nightLayer);
            nightLayer = null;
        }
    }

    /** Lays a dark, see-through, touch-transparent layer over the screen. */
    public void night() {
        if (nightLayer == null) {
            nightLayer = new View(this);
            nightLayer.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
            nightLayer.setClickable(false);
            nightLayer.setFocusable(false);
            ((ViewGroup) getWindow().getDecorView()).addView(nightLayer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
