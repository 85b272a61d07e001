package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.SpanClickListener;

/**
 * Text view for one feedback message. The message is HTML; its links are handed to the
 * SpanClickListener instead of being opened by the system.
 */
public class SessionView extends TextView {
    private SpanClickListener spanClickListener;

    public SessionView(Context context) {
        super(context);
    }

    public SessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SessionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSpanClickListener(SpanClickListener listener) {
        this.spanClickListener = listener;
    }

    /** Shows the HTML message; a null message shows nothing. */
    public void setText(String html) {
        if (html == null) {
            super.setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan link : links) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            text.removeSpan(link);
            text.setSpan(new LinkSpan(link.getURL()), start, end, flags == 0 ? Spannable.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
        }
        if (links.length > 0) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        super.setText(text);
    }

    private class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (spanClickListener != null && url != null) {
                spanClickListener.onLinkClicked(Uri.parse(url));
            }
        }
    }
}
