/*
 * Builds the alert in code as a vertical layout: a title, a message that starts hidden, and a row
 * holding a hidden cancel button beside the confirm button. Every setter returns the dialog, so
 * calls can be chained before show(). Each button's click handler looks up its listener field when
 * the click happens. A listener set at any time before the click therefore takes effect, and with
 * no listener the click dismisses the dialog.
 */
package com.telnonix.tiKu.jiaozi.widget.SweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnonix.tiKu.jiaozi.R;

/**
 * An alert with a title, a message, a confirm button and an optional cancel button. A button with
 * no listener dismisses the dialog; with one, the listener decides.
 */
public class SweetAlertDialog extends Dialog {
    /** The warning look. */
    public static final int WARNING_TYPE = 3;

    /**
     * The listener receives the dialog itself, so it has to call dismiss() if the dialog should
     * close.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;
    private final Button cancelButton;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.WhiteDialogStyle);
        // The 16 dp padding is converted to pixels, for example 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(19);
        root.addView(titleView);
        contentView = new TextView(context);
        // The message row stays GONE so that a title-only alert takes no space; setContentText
        // with non-null text shows it.
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        // The cancel button stays GONE until setCancelText receives non-null text or
        // showCancelButton(true) is called.
        cancelButton.setVisibility(View.GONE);
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        buttons.addView(confirmButton);
        root.addView(buttons);
        setContentView(root);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, not at construction, so setConfirmClickListener
                // can be called after the dialog is built.
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        // Null text hides the message row; any non-null text, even an empty string, shows it.
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        // The button's visibility follows the text: setCancelText(null) hides the cancel button
        // again.
        showCancelButton(text != null);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
