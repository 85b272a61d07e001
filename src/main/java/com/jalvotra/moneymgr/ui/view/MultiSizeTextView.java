/*
 * Horizontal layout that shows one string split over two child TextViews. All but the last
 * suffixLength characters appear in the large size and the rest in the small size, both in one
 * color and, outside layout previews, the Futura font. Styled attributes supply the color, both
 * sizes, the initial text and the suffix length. setText replaces the text and splits it again
 * through updateText.
 */
package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.moneymgr.R;

import unnamed.MoneyFormatter;

public class MultiSizeTextView extends LinearLayout {
    private int textColor = 0xFF000000;
    private int bigTextSize = 28;
    private int smallTextSize = 15;

    private String fullText = "";
    private int suffixLength = 1;
    private String firstText = "";
    private String secondText = "";

    private TextView firstView;
    private TextView secondView;

    private Paint bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiSizeTextView(Context context) {
        this(context, null);
    }

    public MultiSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index: 0 big size, 1 small size, 2 color, 3 text, 4 suffix
        // length. Defaults apply when an attribute is absent, and the array is recycled once read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiSizeTextView);
        textColor = mTypedArray.getColor(2, 0xFF000000);
        bigTextSize = mTypedArray.getDimensionPixelSize(0, 28);
        smallTextSize = mTypedArray.getDimensionPixelSize(1, 15);
        // Null when the attribute is not set; updateText treats null like empty.
        fullText = mTypedArray.getString(3);
        suffixLength = mTypedArray.getInteger(4, 1);
        mTypedArray.recycle();

        setupViews(context);
    }

    private void setupViews(Context context) {
        bigPaint.setColor(textColor);
        bigPaint.setTextSize(bigTextSize);
        smallPaint.setColor(textColor);
        smallPaint.setTextSize(smallTextSize);

        firstView = new TextView(context);
        firstView.setTextColor(textColor);
        // Sizes are applied in raw pixels because the attributes were read as pixel dimensions.
        firstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        // isInEditMode is true in layout previews, so the font asset is only loaded at runtime.
        if (!isInEditMode()) {
            firstView.setTypeface(MoneyFormatter.loadTypeface("fonts/Futura.otf"));
        }

        secondView = new TextView(context);
        secondView.setTextColor(textColor);
        secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        if (!isInEditMode()) {
            secondView.setTypeface(MoneyFormatter.loadTypeface("fonts/Futura.otf"));
        }

        setOrientation(HORIZONTAL);

        // updateText sets text on firstView and secondView, so both must exist before this call.
        updateText();
        addViews();
    }

    private void addViews() {
        addView(firstView);
        addView(secondView);
    }

    // 将文字拆成大字部分和末尾小字部分
    private void updateText() {
        // Null or empty text leaves both views as they were, so setText with an empty string does
        // not clear what is shown.
        if (!TextUtils.isEmpty(fullText)) {
            // Example: "12.34" with suffixLength 1 gives split 4, so "12.3" is large and "4"
            // small. With suffixLength 5 or more, split is 0 or less and all of the text goes
            // small.
            int splitPosition = fullText.length() - suffixLength;
            // When suffixLength equals or exceeds the length, the whole text goes into the small view.
            if (splitPosition <= 0) {
                firstText = "";
                secondText = fullText;
            } else if (splitPosition > fullText.length()) {
                firstText = fullText;
                secondText = "";
            } else {
                firstText = fullText.substring(0, splitPosition);
                secondText = fullText.substring(splitPosition, fullText.length());
            }

            firstView.setText(firstText);
            secondView.setText(secondText);
        }
    }

    /**
     * The new text is split with the suffix length fixed by the attributes at construction.
     */
    public void setText(String text) {
        fullText = text;

        updateText();
    }
}
