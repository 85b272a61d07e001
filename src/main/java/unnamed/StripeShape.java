/*
 * Shape that draws one horizontal line per color along the vertical middle, splitting the width
 * evenly in array order.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class StripeShape extends Shape {
    private float strokeWidth;
    private int[] colors;

    public StripeShape(float strokeWidth, int[] colors) {
        this.strokeWidth = strokeWidth;
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float averageRange = 1.0f / colors.length;
        paint.setStrokeWidth(strokeWidth);
        int index = 0;
        for (int color : colors) {
            paint.setColor(color);
            // index++ makes the start point use the old index and the end point the new one; three
            // colors on width 300 give segments 0–100, 100–200 and 200–300.
            canvas.drawLine(averageRange * index++ * getWidth(), getHeight() / 2f, averageRange * index
                                                                                   * getWidth(), getHeight() / 2f, paint);
        }
    }
}
