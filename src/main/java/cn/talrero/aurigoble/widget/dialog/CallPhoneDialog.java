/*
 * Shows a phone number in a themed dialog with call and cancel buttons, and reports the user's
 * choice through CallPhoneListener. The constructor inflates the layout, fills in the number and
 * wires both buttons; each button notifies the listener and then dismisses the dialog. Callers set
 * the listener before calling show, and close or isShow act on the same dialog.
 */
package cn.talrero.aurigoble.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talrero.aurigoble.R;

public class CallPhoneDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvCall;
    private TextView tvCancle;
    private TextView tv_hint_prompt;
    private CallPhoneListener callPhoneListener;

    public CallPhoneDialog(Context context, String phone) {
        this.context = context;
        dialog = new Dialog(context, R.style.Theme_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null);
        // Sets match-parent params on the root, since inflating with a null parent leaves it
        // without any.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvCall = view.findViewById(R.id.tvCall);
        tvCancle = view.findViewById(R.id.tvCancle);
        tv_hint_prompt = view.findViewById(R.id.tv_hint_prompt);
        tv_hint_prompt.setText(phone);
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setCallPhoneListener must run
                // before the user can tap.
                callPhoneListener.call();
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneListener.cancel();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public void show() {
        // The isShowing check makes repeated show calls harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog.isShowing();
    }

    public interface CallPhoneListener {
        void call();

        void cancel();
    }
}
