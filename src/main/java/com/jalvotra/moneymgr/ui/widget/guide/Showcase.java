/*
 * Dims the target view's window and cuts a round hole around that one view, with a guide image
 * placed beside the hole. create builds a Showcase with a CircleMask. show finds or makes a
 * full-size Decor overlay, keeps it as a tag on the target, adds it to the root view and activates
 * it. The Mask computes the hole from the target's position relative to the Decor and paints a
 * cached bitmap. Decor lays out the image and turns touches and Back into OnCancelListener calls;
 * dismiss deactivates the overlay and frees the bitmap, and detaching the target removes the
 * overlay.
 */
package com.jalvotra.moneymgr.ui.widget.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvotra.moneymgr.R;

public class Showcase {

    /**
     * Null by default; Decor checks for null before each callback, so with no listener outside
     * touches and Back are still consumed but nothing is reported.
     */
    private OnCancelListener listener = null;

    private final View highlight;
    private final int imageRes;
    private final Mask mask;

    @CheckResult
    public static Showcase create(@NonNull View highlight, @DrawableRes int resId, int cornerRadius) {
        // cornerRadius is passed on as the CircleMask size, which sets the width of the square the
        // circle is drawn in; the mask color is fixed here.
        return new Showcase(highlight, resId, new CircleMask(0xb2000000, cornerRadius));
    }

    private Showcase(View highlight, @DrawableRes int resId, Mask mask) {
        this.highlight = highlight;
        this.imageRes = resId;
        this.mask = mask;
    }

    public void show() {
        // Reuses the overlay kept on the target's tag if there is one, so repeated show calls do
        // not stack overlays.
        attachDecor(highlight).show();
    }

    public void dismiss() {
        Decor decor = getDecor();
        if (decor != null) {
            decor.dismiss();
        }
    }

    public Showcase setCancelListener(OnCancelListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    private Decor getDecor() {
        // The overlay is tied to the target view through this tag, not held in a field, so every
        // Showcase made for the same view finds the same Decor.
        return (Decor) highlight.getTag(R.id.showcase_decor);
    }

    private Decor attachDecor(View highlight) {
        final ViewGroup targetRoot = (ViewGroup) highlight.getRootView();
        if (targetRoot == null) {
            throw new IllegalStateException("The view to show haven't been attached to the window,or it have been detached from window.");
        }

        // A Decor found in the tag is reused as is, even if another Showcase made it; as an inner
        // class it keeps that Showcase's image, mask and listener.
        Decor decor = getDecor();
        if (decor == null) {
            decor = new Decor(highlight.getContext().getApplicationContext());
            highlight.setTag(R.id.showcase_decor, decor);
        }

        // Adds the Decor only when it has no parent, so a dismissed overlay still in the root is
        // shown again in place, and the detach watcher is registered once per add.
        if (decor.getParent() == null) {
            targetRoot.addView(decor, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Puts the overlay above siblings that were added to the root before it.
            decor.bringToFront();
            watchDetach(highlight, targetRoot, decor);
        }

        return decor;
    }

    private static void watchDetach(View highlight, final ViewGroup targetRoot, final Decor decor) {
        highlight.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                // Removing itself first means this cleanup runs at most once per registration; the
                // dismiss and removal are then posted through the view instead of being done
                // inside the callback.
                v.removeOnAttachStateChangeListener(this);
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.dismiss();
                        targetRoot.removeView(decor);
                    }
                });
            }
        });
    }


    /**
     * Full-size overlay that draws the mask and shows the guide image while active; while inactive
     * it draws nothing extra and lets touches through.
     */
    class Decor extends FrameLayout {
        private boolean active = false;
        private final ImageView imageView;
        private final int highlightPadding;
        private final int minScreenPadding;

        private Decor(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; clearing this flag lets the mask be painted.
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Lets requestFocus in show succeed in touch mode, so Back key events reach this view.
            setFocusableInTouchMode(true);

            Resources res = getResources();
            highlightPadding = res.getDimensionPixelSize(R.dimen.showcase_image_highlight_padding);
            minScreenPadding = res.getDimensionPixelSize(R.dimen.showcase_image_min_screen_padding);

            imageView = new ImageView(getContext());
            imageView.setImageResource(imageRes);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Stays hidden until show; onLayout positions it only while active.
            imageView.setVisibility(GONE);
            addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public void show() {
            // The hole is computed in Decor coordinates from getRelativeRect;
            // CircleMask.updateBounds always returns true, so with that mask this branch always
            // runs.
            if (mask.apply(this, highlight, getRelativeRect(highlight))) {
                requestFocus();
                active = true;
                // Leaving GONE requests a new layout, which runs onLayout and places the image
                // next to the hole.
                imageView.setVisibility(VISIBLE);
                invalidate();
            }
        }

        public void dismiss() {
            // Repeated calls do nothing; the Decor stays in the root, so being inactive is what
            // lets input pass through it.
            if (isActive()) {
                active = false;
                // Recycles the cached bitmap so the next show rebuilds it for the new hole.
                mask.release();
                imageView.setVisibility(GONE);
                invalidate();
            }
        }

        public boolean isActive() {
            return active;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (isActive()) {
                mask.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false while inactive lets touches reach the views beneath the full-size
            // overlay.
            if (!isActive()) {
                return false;
            }

            // Compares against a copy of the hole's square in Decor coordinates; by Rect.contains,
            // a point on the right or bottom edge counts as outside.
            boolean outside = !mask.getBounds().contains((int) event.getX(), (int) event.getY());
            // The listener hears every touch event delivered here, not only taps, each with its
            // inside or outside flag.
            if (listener != null) {
                listener.onCancel(Showcase.this, outside);
            }

            // Inside touches return false, so after a DOWN in the hole the gesture goes on to the
            // highlighted view; outside touches are consumed.
            return outside;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (isActive() && keyCode == KeyEvent.KEYCODE_BACK) {
                // Tracking the DOWN is what makes isTracking true in onKeyUp.
                event.startTracking();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // Only a tracked, uncanceled Back release reports a cancel, and it passes outside as
            // true, like a touch outside the hole.
            if (isActive() && keyCode == KeyEvent.KEYCODE_BACK
                    && event.isTracking() && !event.isCanceled()) {
                if (listener != null) {
                    listener.onCancel(Showcase.this, true);
                }
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super.onLayout is not called, so the image is laid out only here and only while
            // active.
            if (isActive()) {
                Rect dst = mask.getBounds();

                // 放置指导图片
                final int width = getMeasuredWidth();
                final int height = getMeasuredHeight();
                final int imageWidth = imageView.getMeasuredWidth();
                final int imageHeight = imageView.getMeasuredHeight();
                final int bottomHeight = highlightPadding + imageHeight + minScreenPadding;
                // Below the hole if the hole bottom plus padding, image height and screen margin
                // fits in the overlay height, else above. Example: height 1920, hole bottom 1700,
                // paddings 16 and 32, image 300 tall gives 2048, so the image ends 16 px above the
                // hole top.
                final boolean inBottom = dst.bottom + bottomHeight <= height;

                int xCenter = dst.centerX();
                int xLeft = xCenter - (imageWidth >> 1);
                int xRight = xCenter + (imageWidth >> 1);
                // Centered on the hole, then shifted to keep minScreenPadding from either edge.
                // Example: width 1080, margin 32, image 400 wide, hole center 100 gives xLeft
                // -100, shifted by 132 to span 32 to 432.
                if (xLeft < minScreenPadding) {
                    int offset = minScreenPadding - xLeft;
                    xLeft += offset;
                    xRight += offset;
                } else if (xRight > width - minScreenPadding) {
                    int offset = xRight - (width - minScreenPadding);
                    xLeft -= offset;
                    xRight -= offset;
                }
                final int imageTop;
                final int imageBottom;

                if (inBottom) {
                    imageTop = dst.bottom + highlightPadding;
                    imageBottom = imageTop + imageHeight;
                } else {
                    imageBottom = dst.top - highlightPadding;
                    imageTop = imageBottom - imageHeight;
                }
                imageView.layout(xLeft, imageTop, xRight, imageBottom);
            }
        }

        private Rect getRelativeRect(View v) {
            // Subtracts the two screen positions to get the target's rect in Decor coordinates;
            // e.g. Decor at (0,50) and a 100x40 target at (30,250) gives (30,200)-(130,240).
            int[] loc = new int[2];
            this.getLocationOnScreen(loc);
            int[] loc1 = new int[2];
            v.getLocationOnScreen(loc1);
            int left = loc1[0] - loc[0];
            int top = loc1[1] - loc[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return new Rect(left, top, right, bottom);
        }
    }

    /**
     * Holds the hole bounds and the Decor it draws for; apply must run before draw, since the
     * subclass reads decor there.
     */
    static abstract class Mask {
        final int maskColor;
        final Rect bounds = new Rect();
        Decor decor = null;

        Mask(int maskColor) {
            this.maskColor = maskColor;
        }

        final boolean apply(Decor decor, View view, Rect dstRect) {
            this.decor = decor;
            // bounds receives a copy of the rect, and the subclass is handed bounds itself as
            // dstRect.
            bounds.set(dstRect);
            return updateBounds(decor, view, bounds);
        }

        abstract boolean updateBounds(Decor decor, View view, Rect dstRect);

        abstract void draw(Canvas canvas);

        abstract Rect getBounds();

        abstract void release();
    }

    static class CircleMask extends Mask {

        private final Paint paint = new Paint();
        private Rect clipRect = new Rect();
        private RectF circleRect = new RectF();
        private Bitmap maskBitmap = null;

        private final int size;

        CircleMask(int maskColor, int size) {
            super(maskColor);
            this.size = size;
            paint.setAntiAlias(true);
            // With CLEAR, the circle drawn on the mask bitmap erases those pixels to transparent,
            // punching the hole.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        boolean updateBounds(Decor decor, View view, Rect dstRect) {
            clipRect.set(dstRect);
            // Turns the target rect into a size-by-size square on the same center. Example: target
            // 200x100, size 80 gives insets 60 and 10, an 80x80 square; a target smaller than size
            // gives a negative inset, which grows it.
            int offX = (dstRect.width() - size) / 2;
            int offY = (dstRect.height() - size) / 2;
            clipRect.inset(offX, offY);
            circleRect.set(clipRect);
            return true;
        }

        private Bitmap getMaskBitmap() {
            if (maskBitmap == null) {
                // Built once, sized to the Decor at first draw, and reused until release; the
                // Decor must already have a nonzero size, since createBitmap rejects zero
                // dimensions.
                maskBitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(maskBitmap);
                canvas.drawColor(maskColor);
                canvas.drawCircle(circleRect.centerX(), circleRect.centerY(),
                        circleRect.width() / 2f, paint);
            }
            return maskBitmap;
        }

        @Override
        void draw(Canvas canvas) {
            canvas.drawBitmap(getMaskBitmap(), 0, 0, null);
        }

        @Override
        void release() {
            if (maskBitmap != null) {
                maskBitmap.recycle();
            }
            maskBitmap = null;
        }

        @Override
        Rect getBounds() {
            // Returns a copy, so callers can change it without moving the hole.
            return new Rect(clipRect);
        }
    }

    public interface OnCancelListener {
        /**
         * outside is false for touches inside the hole and true for touches outside it and for
         * Back.
         */
        void onCancel(Showcase showcase, boolean outside);
    }
}
