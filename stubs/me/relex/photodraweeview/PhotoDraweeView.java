// Stand-in for the PhotoDraweeView of the relex PhotoDraweeView library, which no registry serves:
// only the members this app calls.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco SimpleDraweeView for viewing one photo: the photo is fitted inside the view, can be
 * zoomed by pinching or double-tapping and moved while zoomed, and taps on it are reported with
 * their place on the photo.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix zoom = new Matrix();
    private final float[] matrixValues = new float[9];
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private int imageWidth;
    private int imageHeight;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    private void init(Context context) {
        Gestures gestures = new Gestures();
        gestureDetector = new GestureDetector(context, gestures);
        gestureDetector.setOnDoubleTapListener(gestures);
        scaleDetector = new ScaleGestureDetector(context, gestures);
    }

    /**
     * Tells the view the decoded size of the photo it now shows: the photo is fitted whole inside
     * the view and any zoom is undone.
     */
    public void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        if (hasHierarchy()) {
            getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
        zoom.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fresco's own handling (tap to retry a failed load) still gets every event.
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            } else {
                // A zoomed photo keeps its drags; an unzoomed one lets a pager take them.
                parent.requestDisallowInterceptTouchEvent(currentScale() > 1f);
            }
        }
        return true;
    }

    private float currentScale() {
        zoom.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed view covering the whole view, and undoes zooming out below 1. */
    private void clampZoom() {
        zoom.getValues(matrixValues);
        float scale = matrixValues[Matrix.MSCALE_X];
        if (scale <= 1f) {
            zoom.reset();
        } else {
            float width = getWidth();
            float height = getHeight();
            float tx = Math.max(width - width * scale, Math.min(0f, matrixValues[Matrix.MTRANS_X]));
            float ty = Math.max(height - height * scale, Math.min(0f, matrixValues[Matrix.MTRANS_Y]));
            zoom.postTranslate(tx - matrixValues[Matrix.MTRANS_X], ty - matrixValues[Matrix.MTRANS_Y]);
        }
        invalidate();
    }

    /** Where the photo is drawn in this view's coordinates, zoom included. */
    private RectF displayRect() {
        RectF rect = new RectF();
        if (hasHierarchy()) {
            getHierarchy().getActualImageBounds(rect);
        }
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (rect.isEmpty() && imageWidth > 0 && imageHeight > 0) {
            // Fitted whole and centred, as update() sets it.
            float fit = Math.min((float) contentWidth / imageWidth, (float) contentHeight / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            rect.set((contentWidth - w) / 2f, (contentHeight - h) / 2f,
                    (contentWidth + w) / 2f, (contentHeight + h) / 2f);
        } else if (rect.isEmpty()) {
            rect.set(0, 0, contentWidth, contentHeight);
        }
        rect.offset(getPaddingLeft(), getPaddingTop());
        zoom.mapRect(rect);
        return rect;
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (photoTapListener == null) {
                return false;
            }
            RectF rect = displayRect();
            if (rect.width() > 0 && rect.height() > 0 && rect.contains(e.getX(), e.getY())) {
                photoTapListener.onPhotoTap(PhotoDraweeView.this,
                        (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (currentScale() > 1f) {
                zoom.reset();
            } else {
                zoom.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
            }
            clampZoom();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (currentScale() <= 1f) {
                return false;
            }
            zoom.postTranslate(-distanceX, -distanceY);
            clampZoom();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = currentScale();
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            float factor = target / scale;
            zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            clampZoom();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
