/*
 * A Dialog built with a caller-chosen theme; it adds nothing else to Dialog.
 */
package com.telnonix.tiKu.jiaozi.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
