/*
 * Draws its text rotated about the view center by a degree value taken from the degree attribute
 * or from setDegrees. The view is measured as a square whose side is the measured width.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * 
  * 类名称：RotateTextView
  * 类描述：旋转TextView
  */
public class RotateTextView extends TextView {

	private static final int DEFAULT_DEGREES = 0;

	private int mDegrees;

	public RotateTextView(Context context) {
		this(context, null);
	}

	public RotateTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
		// The degree attribute is read as a dimension in pixels; when it is absent the rotation is
		// 0.
		mDegrees = a.getDimensionPixelSize(R.styleable.RotateTextView_degree, DEFAULT_DEGREES);
		a.recycle();



	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Forces the height to equal the width, so the rotated text gets a square box; the
		// measured height is discarded.
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Shifts by the left compound padding and the extended top padding before rotating around
		// the view center.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		canvas.rotate(mDegrees, getWidth()/2f, getHeight()/2f);
		super.onDraw(canvas);
		canvas.restore();
	}
	
	/**
	 * onDraw reads this value, so the new angle shows the next time the view is drawn.
	 */
	public void setDegrees(int degrees){
		mDegrees = degrees;
	}

}
