/*
 * A full-screen popup with an area picker and cancel and confirm buttons. Both buttons dismiss the
 * popup, and confirm then calls the AreaSelectedListener. The area list passed in is stored in a
 * field. Confirm reports empty strings for province, city and area.
 */
package com.galdarix.tatahome.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.entity.AreaEntity;
import com.galdarix.tatahome.util.PickerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaPopupWindow extends PopupWindow {

    private PickerView pvArea;
    private List<String> list = new ArrayList<>();
    private TextView tvCancel;
    private TextView tvConfirm;
    private List<AreaEntity> areaEntity;
    private com.galdarix.tatahome.popupwindow.ChooseAreaPopupWindow.AreaSelectedListener areaSelectedListener;

    public interface AreaSelectedListener {
        void areaSelectedOnClick(String province, String city, String area);
    }
    private Window window;
    private ValueAnimator alphaAnimator;
    public ChooseAreaPopupWindow(Context context, List<AreaEntity> areaEntity, final com.galdarix.tatahome.popupwindow.ChooseAreaPopupWindow.AreaSelectedListener areaSelectedListener) {
        super(context);

        this.areaEntity = areaEntity;
        this.areaSelectedListener = areaSelectedListener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_area, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        tvCancel = view.findViewById(R.id.tv_cancel_area);
        tvConfirm = view.findViewById(R.id.tv_confirm_area);
        pvArea = view.findViewById(R.id.pv_area);

        // A view holds only one click listener. These two are replaced by the pair set further
        // down, so only the later listeners take effect.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Focusable lets the popup receive key and touch focus. Outside touches do not dismiss it,
        // so only the buttons close it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The popup dismisses first and then calls the listener, which has no null check and must
        // be non-null.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                areaSelectedListener.areaSelectedOnClick("", "", "");
            }
        });
    }

}
