/*
 * A full-screen popup for picking a blood group (A, B, AB or O) on a PickerView, starting from a
 * value the caller passes in. The picker's select callback updates chooseBlood as the selection
 * changes. Confirm dismisses and then reports the current value to the BloodSelectedListener;
 * cancel only dismisses.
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
import com.galdarix.tatahome.util.PickerView;

import java.util.ArrayList;
import java.util.List;

public class ChooseBloodPopupWindow extends PopupWindow {

    private Context mContext;
    private PickerView pvBlood;
    private List<String> list = new ArrayList<>();
    private TextView tvCancel;
    private TextView tvConfirm;
    private String chooseBlood;
    private BloodSelectedListener bloodSelectedListener;

    public interface BloodSelectedListener {
        void bloodSelectedOnClick(String chooseBlood);
    }

    private Window window;
    private ValueAnimator alphaAnimator;
    public ChooseBloodPopupWindow(Context context, final BloodSelectedListener bloodSelectedListener, final String chooseBlood) {
        super(context);
        this.bloodSelectedListener = bloodSelectedListener;
        this.chooseBlood = chooseBlood;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_choose_blood, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        pvBlood = view.findViewById(R.id.pv_blood);

        list.add("A");
        list.add("B");
        list.add("AB");
        list.add("O");
        // The picker's entries follow this list order.
        pvBlood.setData(list);

        // The initial value must be non-null, and an empty value becomes A. The 型 character is
        // then removed, so "AB型" selects the AB entry on the picker.
        if (chooseBlood.isEmpty()) {
            this.chooseBlood = "A";
        }
        this.chooseBlood = this.chooseBlood.replace("型", "");
        pvBlood.setSelected(this.chooseBlood);
        // This keeps the field in step with the picker, so confirm reports the last selected
        // group. With no change, confirm reports the initial value after stripping.
        pvBlood.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(View view, String text) {
                ChooseBloodPopupWindow.this.chooseBlood = text;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup dismisses first and then reports the choice. The listener has no null
                // check and must be non-null.
                dismiss();
                bloodSelectedListener.bloodSelectedOnClick(ChooseBloodPopupWindow.this.chooseBlood);
            }
        });


        setFocusable(true);
        setTouchable(true);
        // Outside touches do not close the popup; only the two buttons do.
        setOutsideTouchable(false);
    }

}
