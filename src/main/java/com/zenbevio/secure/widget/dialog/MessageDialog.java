/*
 * Builds and shows a dialog in one static call: a vertical layout with the message above a row of
 * buttons. The right button is always added and the left one only when its listener is non-null.
 * Each button has width 0 and weight 1, so one or two buttons share the row equally.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.ui.res.ViewIds;

/**
 * 消息对话框：一段消息和一个或两个按钮（左按钮的监听为 null 时只有右按钮）
 */
public class MessageDialog extends BaseDialog {

    /**
     * Private, so dialogs are made only through show.
     */
    private MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog show(Context context, String message, View.OnClickListener leftListener, String leftText,
                                     View.OnClickListener rightListener, String rightText) {
        MessageDialog dialog = new MessageDialog(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextSize(16);
        layout.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        // With a null left listener the left button is left out, and leftText goes unused.
        if (leftListener != null) {
            buttons.addView(button(context, ViewIds.DIALOG_LEFT_BUTTON, leftText, leftListener));
        }
        // A null right listener gives a button that does nothing, and the buttons do not close the
        // dialog themselves, so a listener must dismiss it.
        buttons.addView(button(context, ViewIds.DIALOG_RIGHT_BUTTON, rightText, rightListener));
        layout.addView(buttons);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    private static Button button(Context context, int id, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
