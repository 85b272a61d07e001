/*
 * Dialog that asks for a text answer to either a text prompt or an image challenge supplied as a
 * TaskResultHandler, then reports the user's action to a VerificationListener. bind shows one
 * item, setStatus puts the dialog into a busy state while the answer is handled, and reset forgets
 * the item and listener. It is not cancelable and hides the base dialog's buttons, so the user
 * leaves through its own views.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class VerificationDialog extends BaseDialog {

    private View closeView;
    private TextView titleView;
    private TextView descView;

    private View tipView;
    private ImageView logoView;

    private EditText inputField;
    private View submitView;
    private View forgotView;
    private TextView actionButton;
    private View cancelView;
    private View progressView;

    /**
     * The bound item; bind compares against it by reference.
     */
    private TaskResultHandler currentItem;
    private String currentTitle;

    private VerificationListener listener;

    public VerificationDialog(Context context) {
        super(context);

        inflateContent(R.layout.view_verification_dialog);

        setCancelable(false);
        setButtonVisible(false);
        initViews();
    }

    private void initViews() {
        titleView   = (TextView) findViewById(R.id.VerificationDialog_title);
        closeView   = findViewById(R.id.VerificationDialog_close);
        descView    = (TextView) findViewById(R.id.VerificationDialog_message);
        actionButton    = (TextView) findViewById(R.id.VerificationDialog_confirm);
        inputField      = (EditText) findViewById(R.id.VerificationDialog_input);
        submitView      = findViewById(R.id.VerificationDialog_keyboard);
        forgotView      = findViewById(R.id.VerificationDialog_forgot);
        tipView         = findViewById(R.id.VerificationDialog_tip);
        logoView        = (ImageView) findViewById(R.id.VerificationDialog_logo);
        progressView    = findViewById(R.id.VerificationDialog_progress);
        cancelView      = findViewById(R.id.VerificationDialog_cancel);

        submitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        forgotView.setOnClickListener(this);
        progressView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setListener(VerificationListener listener) {
        this.listener = listener;
    }

    public void bind(TaskResultHandler item, String title) {
        // Rebinding the same item does nothing, which keeps typed input and any busy state from
        // setStatus; call reset first to redraw it.
        if (currentItem == item) {
            return;
        }

        if (inputField != null) {
            // Clears the previous answer before switching to a different item, including to null.
            inputField.setText("");
        }

        currentItem     = item;
        currentTitle    = title;

        // A null item only clears the fields; the views keep showing the old item.
        if (currentItem != null) {
            if (currentItem instanceof TextEntry) {
                TextEntry entry = (TextEntry) currentItem;

                ViewUtils.setGone(tipView);
                // For a text prompt, submitView follows isSubmittable.
                if (item.isSubmittable()) {
                    ViewUtils.setVisible(submitView);
                } else {
                    ViewUtils.setGone(submitView);
                }

                descView.setText(entry.getText());
                inputField.setHint(item.getHint());
            } else if (currentItem instanceof ImageEntry) {
                ImageEntry entry = (ImageEntry) currentItem;

                ViewUtils.setVisible(tipView);
                // Image challenges never show submitView; isSubmittable controls forgotView
                // instead.
                ViewUtils.setGone(submitView);
                if (item.isSubmittable()) {
                    ViewUtils.setVisible(forgotView);
                } else {
                    ViewUtils.setGone(forgotView);
                }

                descView.setText(R.string.VerificationDialog_captcha_desc);
                inputField.setHint(item.getHint());
                logoView.setImageBitmap(entry.getBitmap());
            }

            if (ValidationUtils.isNotEmpty(currentTitle)) {
                ViewUtils.setVisible(titleView);
                titleView.setText(currentTitle);
            } else {
                ViewUtils.setVisible(titleView);
                titleView.setText(currentTitle);
            }

            // Restores the idle state that setStatus changes: default button text, progress
            // hidden, cancel shown and submitView enabled again.
            actionButton.setText(R.string.BindAccountTaskFragment_title);
            ViewUtils.setGone(progressView);
            ViewUtils.setVisible(cancelView);

            submitView.setEnabled(true);
        }
    }

    /**
     * Busy state: the status text replaces the button label and submitView stays disabled until
     * the next bind of a different item.
     */
    public void setStatus(String status) {
        submitView.setEnabled(false);
        actionButton.setText(status);
        ViewUtils.setVisible(progressView);
        ViewUtils.setGone(cancelView);
    }

    /**
     * Clears the listener too, so until setListener is called again clicks fall back to the
     * no-listener paths.
     */
    public void reset() {
        currentItem     = null;
        currentTitle    = null;
        listener        = null;
    }

    @Override
    public void onClick(View view) {
        // Both ids map to onDismissed; progressView also uses this handler but matches no branch,
        // so its taps are ignored.
        if (view.getId() == R.id.VerificationDialog_keyboard
                || view.getId() == R.id.VerificationDialog_forgot) {
            if (listener != null) {
                listener.onDismissed();
            }
        } else if (view.getId() == R.id.VerificationDialog_close) {
            String input = inputField.getText().toString();
            // An empty answer shows the prompt in the title and is not submitted.
            if (ValidationUtils.isEmpty(input)) {
                titleView.setText(R.string.VerificationDialog_input_empty);
            } else {
                hideKeyboard();
                if (listener != null) {
                    listener.onSubmit(input);
                }
            }
        } else if (view.getId() == R.id.VerificationDialog_cancel) {
            // Without a listener cancel clears the dialog and closes it; with one, the listener
            // decides.
            if (listener != null) {
                listener.onForgot();
            } else {
                reset();
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Runs before the base dismiss while the focused view still has a window token.
        hideKeyboard();
        super.dismiss();
    }

    private void hideKeyboard() {

        InputMethodManager inputManger =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        View dialogView = getCurrentFocus();
        // Nothing happens when no view has focus or the input method is inactive.
        if (dialogView != null && inputManger.isActive()) {
            inputManger.hideSoftInputFromWindow(dialogView.getWindowToken(), 0);
        }
    }
}
