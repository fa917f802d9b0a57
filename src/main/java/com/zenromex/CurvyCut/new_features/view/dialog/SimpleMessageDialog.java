/*
 * Shows a message with an OK button that dismisses the dialog. The constructor's message replaces
 * the text of error_text only when the message is non-empty.
 */
package com.zenromex.CurvyCut.new_features.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenromex.CurvyCut.R;

public class SimpleMessageDialog  extends Dialog {
    final String errorMessage;

    public SimpleMessageDialog(Context context, String message) {
        super(context);
        errorMessage = message;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_simple_message);

        // TextUtils.isEmpty treats null and "" the same way, so either one leaves the layout's own
        // text in place.
        if(!TextUtils.isEmpty(errorMessage)){
            TextView textView = findViewById(R.id.error_text);
            textView.setText(errorMessage);
        }

        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button only dismisses the dialog and reports nothing back to the caller.
                dismiss();

            }
        });
    }
}
