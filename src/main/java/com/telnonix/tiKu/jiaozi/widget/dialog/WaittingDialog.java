/*
 * wettingDialog builds a CustomDialog in the TransDialogStyle theme, holding a progress spinner
 * above a "loading" label. It shows the dialog immediately and returns it, so the caller can
 * dismiss it once the response arrives.
 */
package com.telnonix.tiKu.jiaozi.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;

/**
 * The "loading" dialog shown while a screen waits for the server; the caller dismisses it.
 */
public class WaittingDialog {

    public CustomDialog wettingDialog(Context context) {
        CustomDialog dialog = new CustomDialog(context, R.style.TransDialogStyle);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        box.addView(text);
        dialog.setContentView(box);
        // The back key can cancel the dialog, but a touch outside it cannot, so a stray tap does
        // not close it mid-load.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is already showing on return, so the caller does not need to call show().
        dialog.show();
        return dialog;
    }
}
