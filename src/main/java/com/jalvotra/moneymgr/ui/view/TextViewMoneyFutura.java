/*
 * TextView that applies the Futura font from fonts/Futura.otf through MoneyFormatter when it is
 * built, except in layout editor previews.
 */
package com.jalvotra.moneymgr.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.MoneyFormatter;

public class TextViewMoneyFutura extends TextView {

	public TextViewMoneyFutura(Context context) {
		// The shorter constructors chain to the three-argument one, so applyFont runs on every
		// creation path.
		this(context, null);
	}

	public TextViewMoneyFutura(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TextViewMoneyFutura(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyFont();
	}

	private void applyFont() {
		if(!isInEditMode()) {
			setTypeface(MoneyFormatter.loadTypeface("fonts/Futura.otf"));
		}
	}
}
