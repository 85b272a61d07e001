/*
 * Draws scores as overlapping translucent triangles over a dashed grid scaled 0 to 100, with each
 * score printed above its peak and its label printed below the base. setScores sorts the given
 * list in place with CreditComparator and redraws; onDraw does nothing until the list has at least
 * one entry. For each StyleInfo, rowIndex sets the peak height and the printed value, columnIndex
 * is the fill and value color, and label is the caption. drawBars first lays out the plot area,
 * calls drawGrid for the lines, then draws the triangles in list order, so later ones paint over
 * earlier ones.
 */
package com.jalvotra.moneymgr.ui.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

import unnamed.CreditComparator;
import unnamed.StyleInfo;

public class UserCreditChart extends View {
	
	
 
	private RectF bounds;
  

  /**
   * chartSize is the wrap_content plot height; titleHeight is the measured height of a sample
   * label, reserving room for the caption row below the plot.
   */
  private float chartSize, labelOffset,bottomPadding,titleHeight;
 
  private TextPaint labelPaint, valuePaint, axisPaint;
  
  private List<StyleInfo> scores;

    public UserCreditChart(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
    }

    private void init(Context context) {
      bounds = new RectF();
      chartSize = dpToPx(context, 100);
      labelOffset = dpToPx(context, 4);
      bottomPadding = dpToPx(context, 10);
 
      labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      labelPaint.setAntiAlias(true);
      labelPaint.setTextAlign(Paint.Align.CENTER);
      labelPaint.setTextSize(dpToPx(context, 12)); 
      labelPaint.setColor(Color.parseColor("#c8cbce")); 
      labelPaint.setFakeBoldText(false);
      
      valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      valuePaint.setAntiAlias(true);
      valuePaint.setTextAlign(Paint.Align.CENTER);
      valuePaint.setTextSize(dpToPx(context, 12));
      valuePaint.setColor(Color.parseColor("#000000"));
      valuePaint.setFakeBoldText(true);
      
      axisPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      axisPaint.setAntiAlias(true);
      axisPaint.setTextAlign(Paint.Align.RIGHT);
      axisPaint.setTextSize(dpToPx(context, 12));
      axisPaint.setColor(Color.parseColor("#d5d5d5"));
      axisPaint.setFakeBoldText(true);
      
      
      
      Rect labelTextRect = new Rect();
      labelPaint.getTextBounds("信用得分", 0, "信用得分".length(), labelTextRect);
      // Measured once; reused for the layout height and for the vertical offsets in drawBars.
      titleHeight = labelTextRect.height(); 
    }


    

    /**
     * Keeps a reference to the caller's list and sorts that same list in place when it is
     * non-empty.
     */
    public void setScores(List<StyleInfo> scores){
    	this.scores = scores; 
        if(scores != null && scores.size() > 0)
        Collections.sort(this.scores, new CreditComparator(this));
    	invalidate();
    }
 

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // Returning on an empty list also keeps drawBars from dividing by an item count of zero.
      if(scores == null || scores.size() <= 0) return;
      updateBounds();
      drawBars(canvas);
    }
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height); 
    }
    
    private int measureHeight(int measureSpec) {
        int height = 0;
		// -2 is the WRAP_CONTENT value; the height is plot size plus vertical padding plus the
		// caption row.
		if (getLayoutParams().height == -2) {
        	height = (int)(0 + chartSize + this.getPaddingTop() + this.getPaddingBottom() + titleHeight + bottomPadding);
        } else {
        	height = getDefaultSize(getSuggestedMinimumHeight(), measureSpec);
        }

        return height;
    }
    
    private void updateBounds() {
        int top = this.getPaddingTop();
        int bottom = this.getHeight() - this.getPaddingBottom();
        int left = this.getPaddingLeft();
        int right = getWidth() - this.getPaddingRight();
        bounds.set(left, top, right, bottom); 
      }
      
    private void drawBars(Canvas canvas) {
    	
        int itemCount = scores.size();
        int vTop = (int)(getPaddingTop());
        // Plot bottom leaves room below for the caption row: titleHeight plus bottomPadding.
        int vBottom = (int)(getHeight() - this.getPaddingBottom() - bottomPadding - titleHeight );
        int vLeft = (int)(getPaddingLeft());
        int vRight = (int)(getWidth() - this.getPaddingRight());
        
        Rect maxHeightLabelTextRect = new Rect();
        // The width of "100" plus 10px reserves the axis label column; the plot top is lowered by
        // the label height plus labelOffset, so a full score's value text fits above its peak.
        axisPaint.getTextBounds("100", 0, "100".length(), maxHeightLabelTextRect); 
        //修改此处控制左右两端的间距
        Rect chartRect = new Rect(vLeft + maxHeightLabelTextRect.width() + 10, (int)(vTop + maxHeightLabelTextRect.height() + labelOffset), vRight, vBottom);
        
        
        //绘制横线
        drawGrid(canvas, new Rect(vLeft, vTop + maxHeightLabelTextRect.height(), vRight, vBottom));

        
 
        // Default fill style, so each closed path draws as a solid triangle.
        Paint chartPaint = new Paint();

        chartPaint.setStrokeJoin(Paint.Join.ROUND);
        chartPaint.setStrokeCap(Paint.Cap.ROUND);
        chartPaint.setStrokeWidth(3);
         
        //每一块的宽度，按比例减少 
        float colArea;
        // Triangles overlap by colArea / n, and the divisor makes the last one end exactly at the
        // right edge. For 3 items and width 700: 700 / (3 - 2/3) = 300, lefts 0, 200, 400, and the
        // last right is 700. One item spans the full width.
        colArea = (chartRect.width() /  ( itemCount - (float)(itemCount - 1 ) / itemCount ));
        
        float lc, rc, cc;
        int index = 0;
        for(StyleInfo visual : scores){ 
        	// Each left edge steps colArea * (n - 1) / n from the previous one.
        	lc = (index * colArea) - (  index *  (colArea / itemCount)) + chartRect.left;
        	rc = lc + colArea;
        	cc = rc - colArea / 2;
        	
        	// The score maps linearly onto the plot height: 100 reaches the top, 0 stays on the
        	// baseline. For height 200 and score 75 the peak is 150 above the bottom.
        	float tc = chartRect.bottom - ( chartRect.height() / 100f) * visual.rowIndex;
        	
        	chartPaint.setColor(visual.columnIndex);
        	// Alpha 229 of 255 lets overlapping triangles show through slightly.
        	chartPaint.setAlpha(229);  
        	
        	Path path = new Path();  
        	path.moveTo(cc, tc);
        	path.lineTo(rc, chartRect.bottom);
        	path.lineTo(lc, chartRect.bottom);
        	path.close();
        	
        	canvas.drawPath(path, chartPaint);   
         	      
        	// The caption sits below the plot baseline, centered under the peak.
        	canvas.drawText(visual.label, cc,  chartRect.bottom+ titleHeight + bottomPadding, labelPaint);
        
        	valuePaint.setColor(visual.columnIndex); 
        	// The score text sits labelOffset above the peak, in the triangle's color.
        	canvas.drawText(Integer.toString(visual.rowIndex), cc,  tc - labelOffset, valuePaint); 
        
        	++ index;
        }
        
	}
    
    private void drawGrid(Canvas canvas, Rect canvasRect) {

        Paint chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setColor(Color.parseColor("#ececec"));  
        chartPaint.setStrokeWidth(2);
        chartPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 1)); 
        
        // Four equal gaps give five lines; integer division can leave up to 3px unused at the
        // bottom.
        int ivalHe = canvasRect.height()/4;
        
        
        Path path = new Path();    
        for (int i = 0; i < 5; ++i) {
        	Rect maxHeightLabelTextRect = new Rect();
            axisPaint.getTextBounds("100", 0, "100".length(), maxHeightLabelTextRect);
            
        	axisPaint.setColor(Color.parseColor("#ececec"));
        	
        	if(i % 2 == 0) {
        		canvas.drawText(String.valueOf(100 -i * 25), canvasRect.left + maxHeightLabelTextRect.right, canvasRect.top + ( i * ivalHe), axisPaint);
        	}
        	path.reset();
            // Lines start after the label column plus 10px, matching the plot's left edge in
            // drawBars.
            path.moveTo(canvasRect.left + maxHeightLabelTextRect.width() + 10, canvasRect.top + ( i * ivalHe));
            path.lineTo(canvasRect.right, canvasRect.top + ( i * ivalHe));
            canvas.drawPath(path, chartPaint);
        }


    }
    /**
     * Rounds to the nearest pixel: 12dp at density 1.5 gives 18.5, cast to 18.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
      }
 
}
