package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.widget.EditText;

/** A page's dialogs, title, progress and file choosing, shown by the web view's host. */
public class WebChromeHelper {
    private static Activity activity(WebViewContext context) {
        WebHost host = context == null ? null : context.getHost();
        Activity a = host == null || host.isClosed() ? null : host.getActivity();
        return a == null || a.isFinishing() ? null : a;
    }

    public static boolean showAlert(WebViewContext context, String url, String message, final JsDialogCallback callback) {
        return show(context, message, null, false, callback);
    }

    public static boolean showConfirm(WebViewContext context, String url, String message, final JsDialogCallback callback) {
        return show(context, message, null, true, callback);
    }

    public static boolean showPrompt(WebViewContext context, String url, String message, String defaultValue, final JsDialogCallback callback) {
        return show(context, message, defaultValue == null ? "" : defaultValue, true, callback);
    }

    /** An OK (and Cancel) dialog; a prompt has a text field whose text OK answers. Going back cancels. */
    private static boolean show(WebViewContext context, String message, String promptText, boolean withCancel, final JsDialogCallback callback) {
        Activity a = activity(context);
        if (a == null) {
            callback.cancel();
            return true;
        }
        final EditText input = promptText == null ? null : new EditText(a);
        if (input != null) {
            input.setText(promptText);
        }
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (input != null) {
                            callback.confirmWithText(input.getText().toString());
                        } else {
                            callback.confirm();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface d) {
                        callback.cancel();
                    }
                });
        if (withCancel) {
            b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    callback.cancel();
                }
            });
        }
        b.show();
        return true;
    }

    public static void setTitle(WebViewContext context, String title) {
        Activity a = activity(context);
        if (a != null && title != null && !title.startsWith("http")) {
            a.setTitle(title);
        }
    }

    /** The page's load progress (0-100) on the activity's progress indicator. */
    @SuppressWarnings("deprecation")
    public static void setProgress(WebViewContext context, int progress) {
        Activity a = activity(context);
        if (a != null) {
            a.setProgress(progress * 100);
        }
    }

    public static void showFileChooser(WebViewContext context, ValueCallback<Uri> callback) {
        WebHost host = context == null ? null : context.getHost();
        if (host == null || host.isClosed()) {
            callback.onReceiveValue(null);
        } else {
            host.chooseFile(callback);
        }
    }
}
