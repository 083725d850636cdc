/*
 * Selectable day item that inflates a label and a sign image, styles the label from WeekSelectView
 * attributes and toggles the sign on each click. The selected state is a Boolean tag on the
 * inflated view, shared by the click listener, setIsSelect and getmIsSelect.
 */
package com.galdarix.tatahome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.tatahome.R;

public class WeekSelectView extends LinearLayout {
	LinearLayout view;
	ImageView ivWeekselectSign;

	public WeekSelectView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public WeekSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, ImageView ivWeekselectSign) {
		super(context, attrs, defStyleAttr);
		this.ivWeekselectSign = ivWeekselectSign;
		initView(context, attrs);
	}

	public WeekSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, ImageView ivWeekselectSign) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.ivWeekselectSign = ivWeekselectSign;
		initView(context, attrs);
	}

	private void initView(Context context, @Nullable AttributeSet attrs) {
		view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_week_select, null);
		ivWeekselectSign = view.findViewById(R.id.iv_weekselect_sign);
		TextView tvWeekselectShow = view.findViewById(R.id.tv_weekselect_show);

		// Attributes are read by index in styleable order: 0 is the label text, 1 its color (black
		// by default), 2 its size in pixels.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeekSelectView);
		String weekHint = ta.getString(0);
		int textColor = ta.getColor(1, Color.parseColor("#000000"));
		int textSize = ta.getDimensionPixelSize(2, 20);
		tvWeekselectShow.setText(weekHint);
		tvWeekselectShow.setTextColor(textColor);
		// The size is applied only when set, so without it the label keeps the layout's size and
		// the default 20 goes unused.
		if (ta.hasValue(2)) {
			tvWeekselectShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		ta.recycle();

		// Must be set before any click or getmIsSelect call, because both cast the tag to boolean.
		view.setTag(false);
		updateView(false);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean isSelect = (boolean) WeekSelectView.this.view.getTag();
				updateView(!isSelect);
				WeekSelectView.this.view.setTag(!isSelect);
			}
		});
		LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, params);

	}

	private void updateView(boolean isSelect) {
		// Hidden first and shown only when selected; INVISIBLE keeps the sign's space in the
		// layout.
		ivWeekselectSign.setVisibility(INVISIBLE);
		if (isSelect) {
			ivWeekselectSign.setVisibility(VISIBLE);
		}
	}

	public void setIsSelect(boolean isSelect) {
		view.setTag(isSelect);
		updateView(isSelect);
	}

	public boolean getmIsSelect() {
		if (view == null) {
			return false;
		} else {
			return (boolean) view.getTag();
		}
	}
}
