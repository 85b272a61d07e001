/*
 * ImageView with a crop mode read from styled attribute index 0. NONE keeps normal ImageView
 * scaling. The other two modes switch to the matrix scale type and, each time the frame is set,
 * scale the drawable to fill the padded width or height and center it along the other axis.
 */
package com.jalvotra.moneymgr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalvotra.moneymgr.R;

/**
 * 图片处理，可以支持自定义的裁切模式
 */
public class CustomCropImageView extends ImageView {

	public enum CropMode {
		NONE(0),
		MATCH_WIDTH_CENTER_CROP ( 100),
		MATCH_HEIGHT_CENTER_CROP( 200);

		private int value;

		CropMode(int id) {
			this.value = id;
		}

		/**
		 * Maps the attribute integer 0, 100 or 200 to its mode; any other value throws
		 * IllegalArgumentException, so construction fails.
		 */
		static CropMode fromValue(int id) {
			for(CropMode type : CropMode.values()) {
				if(type.value == id) {
					return type;
				}
			}
			throw new IllegalArgumentException();
		}
	}

	private CropMode cropMode;

	public CustomCropImageView(Context context) {
		this(context, (AttributeSet) null);
	}

	public CustomCropImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomCropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomCropImageView, defStyle, 0);
		cropMode = CropMode.fromValue(a.getInt(0, 0));
		a.recycle();

		// The matrix scale type is needed for the matrix built in setFrame to take effect.
		if(CropMode.NONE != cropMode) {
			setScaleType(ScaleType.MATRIX);
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean result;
		// Without a drawable, or in NONE mode, the frame is set with no matrix change.
		if(getDrawable() != null && CropMode.NONE != cropMode) {
			// The matrix is computed from the incoming bounds before super.setFrame applies them,
			// so the transform matches the new size.
			Matrix matrix = getImageMatrix();
			float scale;
			float dx = 0, dy = 0;

			int drawableWidth = getDrawable().getIntrinsicWidth();
			int drawableHeight = getDrawable().getIntrinsicHeight();
			int viewWidth = r - l - getPaddingLeft() - getPaddingRight();
			int viewHeight = b - t - getPaddingTop() - getPaddingBottom();

			if(CropMode.MATCH_WIDTH_CENTER_CROP == cropMode) {
				scale = (float) viewWidth / drawableWidth;
				// Example: a 200x100 drawable in a 400x300 padded area scales by 2 to 400x200 and
				// shifts down (300-200)/2 = 50. When the scaled image is taller than the area, the
				// offset is negative and top and bottom are cropped equally.
				dy = (viewHeight - drawableHeight * scale) * 0.5f;

				matrix.setScale(scale, scale);
				// Adding 0.5 before the int cast rounds a positive offset to the nearest pixel,
				// e.g. 49.6 becomes 50.
				matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
				setImageMatrix(matrix);
			} else if(CropMode.MATCH_HEIGHT_CENTER_CROP == cropMode) {
				scale = (float) viewHeight / drawableHeight;
				dx = (viewWidth - drawableWidth * scale) * 0.5f;

				matrix.setScale(scale, scale);
				matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
				setImageMatrix(matrix);
			}

			result = super.setFrame(l, t, r, b);
		} else {
			result = super.setFrame(l, t, r, b);
		}
		return result;
	}
}
