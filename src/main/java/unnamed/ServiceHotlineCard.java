/*
 * Shows a help-hotline line with an enlarged, coloured label part. Tapping it opens a confirmation
 * dialog that asks whether to call the hotline number. The dialog is created on the first tap with
 * the current Activity and reused afterwards. Its CallDialogListener reads this card's
 * package-visible contextRef and hotline fields. bind ignores its data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.money.position.vo.PositionRecommendation;

import java.lang.ref.WeakReference;

public class ServiceHotlineCard implements View.OnClickListener, PositionRecommendationView {
    private View root;
    private TextView hotlineText;
    WeakReference<Context> contextRef;
    String hotline;
    private String hotlineLabel;
    private CallbackDialog callDialog;
    
    public ServiceHotlineCard(LayoutInflater inflater, Context context) {
        contextRef = new WeakReference<Context>(context);
        initViews(inflater);
    }

    @Override
    public View getView() {
        return root;
    }

    private void initViews(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.position_service_hotline, null);
        hotlineText = (TextView) root.findViewById(R.id.service_hotline);
        hotlineText.setOnClickListener(this);
        hotlineLabel = AppGlobals.getAppContext().getString(R.string.hotline_label);
        hotline = AppGlobals.getAppContext().getString(R.string.hotline_number);
        // The label is formatted into help_hotline. The spans below cover the last
        // hotlineLabel.length() characters, so they mark the label only when it ends the formatted
        // text.
        String text = AppGlobals.getAppContext().getString(R.string.help_hotline, hotlineLabel);
        SpannableString spanText = new SpannableString(text);
        // The size of 15 is in dip because the second argument is true.
        spanText.setSpan(new AbsoluteSizeSpan(15, true), spanText.length() - hotlineLabel.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#0297ff")), spanText.length() - hotlineLabel.length(), spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hotlineText.setText(spanText);
    }

    @Override
    public void bind(PositionRecommendation result) {
    }

    @Override
    public void onClick(View v) {
        Context c = (contextRef != null ? contextRef.get() : null);
        if (c != null && c instanceof Activity) {
            Activity act = (Activity) c;
            // Built once with the Activity current at the first tap and reused afterwards; its
            // listener is bound to this card.
            if (callDialog == null) {
                callDialog = new CallbackDialog(act);
                callDialog.setMessage(hotlineLabel);
                callDialog.setRightButtonText("呼叫");
                callDialog.setLeftButtonText("取消");
                callDialog.setCancelable(true);
                callDialog.setCanceledOnTouchOutside(true);
                callDialog.setListener(new CallDialogListener(this));
            }

            callDialog.show();
        }
    }
}
