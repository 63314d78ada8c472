/*
 * Builds a confirmation dialog entirely in code, with no layout resources: an untitled translucent
 * window holding a light grey panel, an HTML-rendered message, and a row with a cancel button and
 * an OK button. The caller passes the message and a Handler. OK calls the handler's clickOK,
 * ignores anything it throws, and then dismisses. Cancel and the back key only close the dialog
 * and never reach the handler.
 */
package vn.melvetro.android.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

    /**
     * May be null; the OK listener checks for null before calling it.
     */
    private final Handler handler;

    public interface Handler {
        void clickOK();

        void clickCancel();
    }

    public ConfirmDialog(final Context context, String text, Handler handler) {
        // The translucent no-title theme drops the window title, so the activity behind stays
        // visible around the grey panel.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.handler = handler;

        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.parseColor("#efefef"));

        setContentView(layout, rlParams);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout containerView = new LinearLayout(getContext());
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(containerView, linearParams);

        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins here and below are raw pixels, not dp, so the spacing looks smaller on denser
        // screens.
        linearParams.topMargin = 50;
        linearParams.leftMargin = 10;
        linearParams.rightMargin = 10;
        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        containerView.addView(textLayout, linearParams);

        TextView cfText = new TextView(context);
        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The text is parsed as HTML, so tags such as bold render styled, and a plain-text message
        // containing angle brackets must escape them.
        cfText.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        textLayout.addView(cfText, linearParams);

        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.topMargin = 100;
        linearParams.bottomMargin = 20;
        LinearLayout btnLayout = new LinearLayout(getContext());
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        containerView.addView(btnLayout, linearParams);

        Button cancelBtn = new Button(context);
        cancelBtn.setText("Bỏ qua");
        // Cancel only dismisses and does not call the handler.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayout.addView(cancelBtn, linearParams);

        Button btnOk = new Button(context);
        btnOk.setText("Đồng ý");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from clickOK is discarded, so the dialog still dismisses when the
                // handler throws.
                try {
                    if (ConfirmDialog.this.handler != null)
                        ConfirmDialog.this.handler.clickOK();
                } catch (Exception e) {
                }
                dismiss();
            }
        });
        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 50-pixel gap between the cancel and OK buttons.
        linearParams.leftMargin = 50;
        btnLayout.addView(btnOk, linearParams);

        // Lets the back key close the dialog; like the cancel button, this skips the handler.
        setCancelable(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
