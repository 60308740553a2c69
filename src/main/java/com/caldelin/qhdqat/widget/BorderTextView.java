/*
 * An EditText with a transparent background that draws a one-pixel rectangular border in a fixed
 * color: green when built in code, gray when inflated with attributes. initData keeps that color
 * in mPaint, and onDraw copies it into a fresh paint after the normal text drawing.
 */
package com.caldelin.qhdqat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class BorderTextView extends EditText {
	private Paint mPaint;

	public BorderTextView(Context context) {
		super(context);
		this.initData(Color.GREEN);
	}

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initData(Color.GRAY);
	}

	private void initData(int color) {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(color);
		this.setBackgroundColor(Color.TRANSPARENT);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing the text first puts the border on top of it.
		super.onDraw(canvas);
		Paint paint = new Paint();  
        paint.setColor(mPaint.getColor());  
        // Lines end at getWidth()-1 and getHeight()-1 so they fall on the last pixel inside the
        // view; a 100 by 40 view gets its right edge at x 99 and its bottom edge at y 39.
        paint.setStrokeWidth(1);  
        // 上边框  
        canvas.drawLine(0, 0, this.getWidth() - 1, 0, paint);  
        // 左边框  
        canvas.drawLine(0, 0, 0, this.getHeight() - 1, paint);  
        // 右边框  
        canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1,this.getHeight() - 1, paint);  
        // 下边框  
        canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1,this.getHeight() - 1, paint);  
        // 设置背景颜色  
        this.setBackgroundColor(Color.TRANSPARENT);  
	}
}
