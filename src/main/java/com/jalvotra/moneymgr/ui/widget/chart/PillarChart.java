/*
 * Draws a list of horizontal bars, one row per item: label on the left, a colored bar scaled by
 * the item's percent, and the formatted amount just past the bar's end. setDate copies the
 * non-null items, sorts them with PillarComparator and redraws; onDraw refreshes the padded bounds
 * and lays out every row in drawBars. Column widths come from fixed sample strings, so all bars
 * share one start and one maximum end.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvotra.moneymgr.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BankDisplayUtils;
import unnamed.ChartItem;
import unnamed.PillarComparator;

public class PillarChart extends View {

	private TextPaint textPaint;
	private RectF bounds;
	private int labelColor;
 
	private float valueTextSize;  
	/**
	 * Half the bar thickness; bars are centered on each row's middle.
	 */
	private float barHalfHeight = 0;
	private float labelGap;
	private float barEndPadding;
	
	private List<ChartItem> items = new ArrayList<ChartItem>();
 
	public PillarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetPie);
		// Reads WidgetPie attributes by index: 1 as text size, default 20, and 0 as label color.
		valueTextSize = a.getDimension(1, 20);
		labelColor = a.getColor(0, Color.BLACK);
		a.recycle();
		
		barHalfHeight = dpToPx(context, 5);
		labelGap = dpToPx(context, 8);
		barEndPadding = dpToPx(context, 6);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		bounds = new RectF();
		
		
		
	}

	/**
	 * Stops at the first null element, keeping the earlier items but skipping the sort and the
	 * redraw. A null list only clears the items.
	 */
	public void setDate(List<ChartItem> items) {
		this.items.clear();
		if (items != null) {
			for (ChartItem item : items) {
				if (!addItem(item)) {
					return;
				}
				
			}
			Collections.sort(this.items, new PillarComparator(this));
			invalidate();
		}
	}
	
	public boolean hasData(){
		return (items.size() > 0);
	}

	private boolean addItem(ChartItem item) {
		if (item == null) {
			return false;
		}
		items.add(item);
		return true;
	}
  
  
  
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		updateBounds();

		drawBars(canvas);
		
	}

	private void updateBounds() {
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		int left = getPaddingLeft();
		int right = getWidth() - getPaddingRight();
		bounds.set(left, top, right, bottom);
	}

	private void drawBars(Canvas canvas) {
		RectF itemBounds = new RectF();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Rows take a fifth of the height until there are more than five items, so short lists
		// keep fixed-height rows.
		float itemHeight = bounds.height() / (items.size() < 5 ? 5 : items.size());
		itemBounds.set(bounds.left, bounds.top, bounds.right, bounds.top + itemHeight);
		
		textPaint.reset();
		textPaint.setAntiAlias(true);
		textPaint.setFakeBoldText(true);
		textPaint.setTextSize(valueTextSize);
		
		// Sample label and amount are measured at the value text size to reserve the label column
		// and the space after the longest bar for its amount.
		Rect labelTextRect = new Rect();
		textPaint.getTextBounds("银行存款", 0, "银行存款".length(), labelTextRect);
		
		Rect valueTextRect = new Rect();
		textPaint.getTextBounds("1234.56万", 0, "1234.56万".length(), valueTextRect);
		
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		float labelLeft = itemBounds.left;
		
		RectF barBounds = new RectF(itemBounds);
		// Bar area runs from after the label column plus gap to before the amount space plus end
		// padding.
		barBounds.left = itemBounds.left+ labelTextRect.width() + labelGap;  
		barBounds.right = itemBounds.right - valueTextRect.width() - barEndPadding;
		barBounds.top = itemBounds.centerY() - barHalfHeight;
		barBounds.bottom = itemBounds.centerY() + barHalfHeight; 
		float baseline = 0;
		for (int i = 0; i < items.size(); i++) {
			
			baseline = itemBounds.top + (itemBounds.bottom - itemBounds.top - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
			
			textPaint.setFakeBoldText(false);
			paint.setColor(items.get(i).color);
			
			// The vertical position is reset each row because itemBounds moves down; the
			// horizontal span is shared.
			barBounds.top = itemBounds.centerY() - barHalfHeight;
			barBounds.bottom = itemBounds.centerY() + barHalfHeight;
			
			RectF cloneBarBounds = new RectF(barBounds);
			
			// A zero value still gets a stub as wide as barEndPadding, so the row shows its color.
			if(items.get(i).value == 0){
				cloneBarBounds.right = cloneBarBounds.left + barEndPadding;
			}
			else{
				// The stub is always included and the rest scales by percent. For a bar area 206
				// wide, padding 6 and percent 50, the bar is 6 + 50 * 200 / 100 = 106 wide.
				cloneBarBounds.right = items.get(i).percent * (cloneBarBounds.width() - barEndPadding) / 100f + cloneBarBounds.left + barEndPadding;
			}
			canvas.drawRect(cloneBarBounds, paint); 
			
			textPaint.setColor(items.get(i).color);
			// The amount is drawn in the item color, starting one padding past the bar end.
			canvas.drawText(BankDisplayUtils.formatWanAmount(new DecimalFormat("0.00"), items.get(i).value),
					cloneBarBounds.right + barEndPadding, baseline, textPaint);
		
			textPaint.setFakeBoldText(false);
			textPaint.setColor(labelColor);
			
			canvas.drawText(items.get(i).name, labelLeft, baseline, textPaint);

			 
			
			// Advances the row box by one row height for the next item.
			itemBounds.top = itemBounds.bottom;
			itemBounds.bottom += itemHeight;
			
		}

		
	}
  
	
	/**
	 * The 0.5 rounds to the nearest pixel for positive input. For 5dp at density 2.75: 13.75 + 0.5
	 * = 14.25, cast to 14.
	 */
	public static int dpToPx(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
	 
}
