/*
 * A TextView whose typeface is set at construction to the Futura font returned by
 * ProfitColorResolver.loadTypeface; every constructor chains to the three-argument one, so the
 * font is applied exactly once.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ProfitColorResolver;

public class TextViewMoneyFutura extends TextView {
	public TextViewMoneyFutura(Context context) {
		this(context, null);
	}

	public TextViewMoneyFutura(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewMoneyFutura(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyMoneyFont();
	}

	private void applyMoneyFont() {
		// Skipped in edit mode, so layout previews render with the default typeface.
		if (!isInEditMode())
			setTypeface(ProfitColorResolver.loadTypeface("fonts/Futura.otf"));
	}
}
