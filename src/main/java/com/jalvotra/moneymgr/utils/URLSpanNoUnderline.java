package com.jalvotra.moneymgr.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Link span drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {

    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
