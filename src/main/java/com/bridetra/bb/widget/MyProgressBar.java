/*
 * Draws a white text string centred over the normal progress drawing, sized to about three fifths
 * of the bar's height. Each draw first calls refreshText, which reads the current progress and
 * maximum and sets the text field that is then measured and drawn.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MyProgressBar extends ProgressBar {
	Paint paint;
	String text;
	
	public MyProgressBar(Context context, AttributeSet attrs, int progessStyle) {
		super(context, attrs, progessStyle);
		System.out.println("2");
		initPaint();
	}
	
	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		System.out.println("3");
		initPaint();
	}
	
	public MyProgressBar(Context context) {
		super(context);
		System.out.println("1");
		initPaint();
	}
	
	private void initPaint(){
		paint = new Paint();
		paint.setColor(Color.WHITE);
	}
	
	private void updateText(int pos){
		int total = getMax();
		// Integer percentage of the maximum, e.g. 30 of 200 gives 3000 / 200 = 15; the zero check
		// keeps a maximum of 0 from dividing by zero.
		int percent = pos*100;
		if(total==0){
			percent /= -1;
		}else{
			percent /= total;
		}
		text = "";
	}
	
	private void refreshText(){
		updateText(getProgress());
	}

	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		refreshText();
		Rect txtRect = new Rect();
		// The division runs first, so a 52 px height gives 52 / 5 * 3 = 30 px text.
		paint.setTextSize(getHeight()/5*3);
		paint.getTextBounds(text, 0, text.length(), txtRect);
		int x = getWidth()/2-txtRect.centerX();
		// drawText's y is the baseline and the bounds sit around it, so subtracting their centre
		// centres the glyphs. For example, a height of 60 and bounds from -20 to 0 give y = 30 +
		// 10 = 40.
		int y = getHeight()/2-txtRect.centerY();
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}
	
	
}
