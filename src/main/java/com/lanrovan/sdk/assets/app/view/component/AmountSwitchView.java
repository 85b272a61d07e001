/*
 * Compound view showing a titled amount with a switch label; tapping the label slides the value
 * row out to the left, lets a listener replace the texts, then slides the row back. onClick
 * disables both clickable areas before animateOut, its end callback calls the listener and starts
 * animateIn, and animateIn's end re-enables clicks, so taps during the 400 ms sequence are
 * ignored.
 */
package com.lanrovan.sdk.assets.app.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrovan.sdk.assets.R;

/**
 * Des: 金额显示与切换控件
 */
public class AmountSwitchView extends LinearLayout implements View.OnClickListener {

	private LinearLayout valueContainer;
	private TextView titleText, valueText, switchText;
	
	public interface OnSwitchContentListener{
		public void onContentSwitch(TextView title, TextView current, TextView switchButton);
	}
	
	private OnSwitchContentListener switchListener;
	
	public AmountSwitchView (Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AmountSwitchView (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.as_amount_switch_view, this);
		valueContainer = (LinearLayout) findViewById(R.id.current_value_ll);
		titleText = (TextView) findViewById(R.id.amount_title);
		valueText = (TextView) findViewById(R.id.amount_value);
		switchText = (TextView) findViewById(R.id.switch_tv);
		switchText.setOnClickListener(this);
	}
	
	public void setTexts(String title, String value, String hint) {
		titleText.setText(title);
		valueText.setText(value);
		switchText.setText(hint);
	}
	
	/**
	 * All three arguments are string resource ids, not text.
	 */
	public void setTextResources(int title, int value, int hint) {
		titleText.setText(title);
		valueText.setText(value);
		switchText.setText(hint);
	}
	
	/**
	 * The listener goes on the inner value row, not this whole view; it is disabled while the
	 * switch animation runs.
	 */
	public void setOnLayoutClickListener(OnClickListener listener) {
		valueContainer.setOnClickListener(listener);
	}
	
	public void setOnChangeSwitchContentListener(OnSwitchContentListener listener) {
		switchListener = listener;
	}
	
	public TextView getValueText() {
		return valueText;
	}
	
	/**
	 * Returns the displayed value with surrounding whitespace trimmed.
	 */
	public String getValue(){
		return valueText.getText().toString().trim();
	}
	
	/**
	 * Returns the inner row's id, which is the view passed to a listener set through
	 * setOnLayoutClickListener.
	 */
	public int getViewId() {
		return valueContainer.getId();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.switch_tv) {
			valueContainer.setClickable(false);
			switchText.setClickable(false);
			animateOut();
		}
	}
	
	/**
	 * Fires the same callback as the animation, but immediately and without any movement.
	 */
	public void notifyContentSwitch() {
		if(switchListener != null) {
			switchListener.onContentSwitch(titleText, valueText, switchText);
		}
	}

	private void animateOut() {
		// Shifts left by the row's own width, e.g. a 300 px row animates to translationX -300.
		ViewPropertyAnimator animator = valueContainer.animate()
									.translationX(-valueContainer.getWidth())
									.setDuration(200);
		animator.setListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if(switchListener != null) {
					switchListener.onContentSwitch(titleText, valueText, switchText);
				}
				// setX places the row's left edge at the switch label's x, so animateIn, which
				// animates translation back to 0, slides it in from there.
				valueContainer.setX(switchText.getX());
				animateIn();
			}
		});
		animator.start();
	}
	
	private void animateIn() {
		ViewPropertyAnimator animator = valueContainer.animate()
									.translationX(0)
									.setDuration(200);
		animator.setListener(new AnimatorListenerAdapter() {
			
			@Override
			public void onAnimationEnd(Animator animation) {
				if(switchText != null && valueContainer != null) {
					switchText.setClickable(true);
					valueContainer.setClickable(true);
				}
			}
		});
		animator.start();
	}
}
