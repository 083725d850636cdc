/*
 * Draws a circular progress ring with text in the middle. onDraw fills a full circle in the track
 * color, paints a pie wedge for the progress, then covers the center with an inner circle so only
 * a ring of socktwidth pixels shows, and draws the content with a small "s" beside it. setProgress
 * and setContent redraw at once, while the chained setters only store their value until the next
 * redraw.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {
	private int width;
	private int height;
	private int radius;
	private Bitmap bitmap;
	private int socktwidth = dp2px(10);// 进度条宽度
	private Paint paint = new Paint();
	private Rect rec = new Rect();
	/**
	 * Progress in percent, where each unit sweeps 3.6 degrees, so 25 gives a 90 degree wedge.
	 */
	private int value = 7;
	private int textSize = dp2px(35);
	private int persentSize = dp2px(15);
	@Deprecated
	float scale = 0.15f;
	private int preColor = Color.parseColor("#e0e1e5");
	private int progressColor = Color.parseColor("#d35b44");
	private float paddingscale = 1f;
	private int CircleColor = Color.parseColor("#ffffff");
	private int textColor = Color.parseColor("#db643c");
	/**
	 * Android measures arc angles clockwise from 3 o'clock, so 270 starts the sweep at the top.
	 */
	private int startAngle = 270;
	private String content = "0";
	RectF rectf = new RectF();


	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// The smaller side bounds the circle, so a 200 by 300 view with paddingscale 1 gets radius
		// 100.
		int size = height > width ? width : height;
		radius = (int) (size * paddingscale / 2);
		// 预设进度条
		paint.setAntiAlias(true);
		paint.setColor(preColor);
		canvas.drawCircle(width / 2, height / 2, radius, paint);
		// 前景进度
		rectf.set((width - radius * 2) / 2f, (height - radius * 2) / 2f, (width - radius * 2) / 2f + radius * 2, (height - radius * 2) / 2f + radius * 2);
		paint.setColor(progressColor);
		// useCenter true fills a pie, and the inner circle drawn next hollows it into a ring.
		canvas.drawArc(rectf, startAngle, value*3.6f, true, paint); // 圆弧，画笔
		paint.setColor(CircleColor);
		canvas.drawCircle(width / 2, height / 2, radius - socktwidth, paint);


		//背景图
		if (bitmap != null) {
			int xScale = (int) (rectf.width() * scale);
			int yScale = (int) (rectf.height() * scale);
			// Insets the image by scale on each side, so a 200 pixel box loses 30 per side and
			// becomes 140; the top of the next onDraw resets rectf.
			rectf.set(rectf.left + xScale, rectf.top + yScale, rectf.right - xScale, rectf.bottom - yScale);
			canvas.drawBitmap(bitmap, null, rectf, null);
		}
		String text = "" + content;
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), rec);
		int textWidth = rec.width();
		int textHeight = rec.height();
		// Shifted left by a quarter of its width to leave room for the small "s" drawn right of
		// center.
		canvas.drawText(text, (width - textWidth) / 2 - textWidth / 4, (height + textHeight) / 2, paint);

		paint.setTextSize(persentSize);
		paint.getTextBounds("s", 0, "s".length(), rec);
		int textWidth_p = rec.width();
		rec.height();
		canvas.drawText("s", (width - textWidth_p) / 2 + persentSize, (height + persentSize * 2) / 2, paint);

		super.onDraw(canvas);
	}


	public int dp2px(int value) {
		float v = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest, so 10 dp at density 2.75 becomes 28
		// pixels.
		return (int) (v * value + 0.5);
	}

	public void setProgress(int value) {
		// Values above 100 are dropped, which keeps the old progress and notifies no listener.
		if (value > 100) {
			return;
		}
		this.value = value;
		invalidate();
		if (monProgress != null) {
			monProgress.onProgress(value);
		}
	}

	public void setContent(String string) {
		this.content = string;
		invalidate();
	}

	

	//设置中间进度圆环的宽度
	public RoundProgressBar setProdressWidth(int w) {
		this.socktwidth = w;
		return this;
	}

	//设置中间文本字体大小
	public RoundProgressBar setTextSize(int size) {
		this.textSize = size;
		return this;
	}
	//设置中间文本颜色
	public RoundProgressBar setTextColor(int color) {
		textColor = color;
		return this;
	}
	//设置初始进度颜色
	public  RoundProgressBar setPreProgress(int color) {
		preColor = color;
		return  this;
	}

	//设置进度的颜色
	public RoundProgressBar setProgressColor(int color) {
		progressColor = color;
		return this;
	}
	//设置进度条内部背景色
	public RoundProgressBar setCircleBackgroud(int color) {
		CircleColor = color;
		return this;
	}
	//设置进度条的整体的大小缩放
	public RoundProgressBar setPaddingscale(float paddingscale) {
		this.paddingscale = paddingscale;
		return this;
	}
	//设置开始绘制的位置，顺时针方向为正
	public RoundProgressBar setStartAngle(int degree) {
		this.startAngle = degree;
		return this;
	}

	private onProgressListener monProgress;
	
	public interface onProgressListener {
		void onProgress(int progress);
	}
	
}
