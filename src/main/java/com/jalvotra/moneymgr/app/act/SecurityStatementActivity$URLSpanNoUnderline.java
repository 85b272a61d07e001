/*
 * Link span for the security statement that draws links in the statement_link color without an
 * underline, and shows browser_not_exist instead of failing when opening the link throws.
 */
package com.jalvotra.moneymgr.app.act;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.jalvotra.moneymgr.R;

public class SecurityStatementActivity$URLSpanNoUnderline extends URLSpan {
        final SecurityStatementActivity activity;

        public SecurityStatementActivity$URLSpanNoUnderline(SecurityStatementActivity activity, String url) {
            super(url);
            this.activity = activity;
        }
        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
            textPaint.setColor(activity.getResources().getColor(R.color.statement_link));
        }
        @Override
        public void onClick(View view) {
            try {
                // URLSpan.onClick starts a view intent for the URL, which throws when no app can
                // open it; any exception raised here shows the message instead.
                super.onClick(view);
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.showMessage(R.string.browser_not_exist);
            }
        }
    }
