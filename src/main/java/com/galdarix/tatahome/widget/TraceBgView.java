/*
 * Fills itself red and draws a white grid of 81 vertical and 81 horizontal lines, which splits the
 * view into 80 by 80 cells.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TraceBgView extends View {
	private Paint paint;
	private int width;
	private int height;

	public TraceBgView(Context context) {
		super(context);
	}

	public TraceBgView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public TraceBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true); // 设置画笔为抗锯齿
		paint.setColor(Color.parseColor("#ffffff")); // 设置画笔颜色
		paint.setStrokeWidth(1); // 线宽
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The paint is created on each measure pass, so it exists before the first onDraw, which
		// runs after measuring.
		init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 绘制一下背景才能看到效果
		canvas.drawColor(Color.RED);
		// Float division: the step keeps its fraction, so the last line lands on the edge
		// at any view size.
		float stepX = width / 80f;
		float stepY = height / 80f;

		// A 400 pixel wide view gives stepX 5, so vertical lines fall at 0, 5 and so on up to 400.
		// i runs to 80 inclusive so the closing line lands on the far edge.
		for (int i = 0; i < 81; i++) {
			canvas.drawLine(i * stepX, 0, i * stepX, height, paint);
			canvas.drawLine(0, i * stepY, width, i * stepY, paint);
		}

	}
}
