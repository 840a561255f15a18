package com.zenmerix.dongjianpu.ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinning ProgressBar beside a message. The content is built in code,
 * so it needs no resources.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * Builds the dialog, shows it and returns it. The caller keeps it and dismisses it when the
     * load ends; cancelListener runs when the user cancels it (back key) if cancelable is true.
     */
    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // These paddings are raw pixels, not dp, so they look smaller on denser screens.
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(30, 0, 0, 0);
        root.addView(messageView);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        // A touch outside never cancels it. Only the back key can, and only when cancelable is
        // true.
        dialog.setCanceledOnTouchOutside(false);
        // This runs only on cancel. A dismiss() by the caller does not call it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
