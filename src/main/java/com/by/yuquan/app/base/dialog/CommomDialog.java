/*
 * A dialog whose title, message and cancel visibility are read when it is first created, so
 * setTitle and isShowCancel must be called before show. Either button calls the listener, with
 * confirm true for submit and false for cancel, and then dismisses the dialog.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A message dialog with a title, a text and cancel / confirm buttons; either button tells the
 * listener which it was and closes the dialog.
 */
public class CommomDialog extends Dialog {
    private final String content;
    private final OnCloseListener listener;
    private String title = "";
    private int cancelVisibility = android.view.View.VISIBLE;

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns the dialog so the call can be chained after the constructor.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Takes a View visibility constant, such as View.GONE, for the cancel button.
     */
    public void isShowCancel(int visibility) {
        cancelVisibility = visibility;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commom_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView cancel = findViewById(R.id.cancel);
        cancel.setVisibility(cancelVisibility);
        cancel.setOnClickListener(v -> close(false));
        findViewById(R.id.submit).setOnClickListener(v -> close(true));
    }

    private void close(boolean confirm) {
        // The listener is optional; with none, the buttons only dismiss.
        if (listener != null) {
            listener.onClick(this, confirm);
        }
        dismiss();
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
