package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A text field for a name; its text is cleared with the field's own delete keys. */
public class ClearEditText extends EditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
