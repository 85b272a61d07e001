/*
 * Confirmation dialog that stores a title, body text and two button labels with click listeners,
 * then copies them onto the layout's views each time show() runs. The setters only store values,
 * so a change made while the dialog is open reaches the screen on the next show() call.
 * DialogCallback gives callers a type for reporting a cancel or a confirm.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

public class ConfirmDialog extends Dialog {
    private String title;
    private String content;
    private String cancelText;
    private View.OnClickListener cancelListener;
    private String okText;
    private View.OnClickListener okListener;

    public ConfirmDialog(Context context) {
        // The content view is set in the constructor so that the findViewById calls in show() find
        // the title, content and button views.
        super(context, R.style.fin_sdk_Dialog_Fullscreen);
        setContentView(R.layout.fin_sdk_custom_dialog_2);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
    }

    public void setOkButton(String text, View.OnClickListener listener) {
        this.okText = text;
        this.okListener = listener;
    }

    @Override
    public void show() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent.setText(content);

        TextView tvCancel = (TextView) findViewById(R.id.btnCancel);
        // A null or empty cancel label hides the cancel button and leaves the OK button as it is.
        if (ValidationUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(cancelListener);
        }

        TextView tvOk = (TextView) findViewById(R.id.btnOk);
        // The OK button is never hidden here; without a setOkButton call its text and listener are
        // null.
        tvOk.setText(okText);
        tvOk.setOnClickListener(okListener);

        super.show();
    }


    /** Told which way a confirmation was answered. */
    public interface DialogCallback {
        void onCancel();

        void onConfirm();
    }
}
