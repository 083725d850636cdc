/*
 * Shows a full-screen list of hobby entries in a RecyclerView through InterestAdapter. Confirming
 * collects the ids and names of the entries whose selected flag is set into two comma-separated
 * strings, passes both to the listener and dismisses. The close icon dismisses without calling the
 * listener.
 */
package com.galdarix.tatahome.popupwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.InterestAdapter;
import com.galdarix.tatahome.entity.InterestEntity;

import java.util.List;

public class InterestPopupWindow extends PopupWindow {

    private RecyclerView lvInterest;
    private ImageView ivCloseInterest;
    private TextView tvOkInterest;
    private List<InterestEntity.HobbysBean> hobbys;
    private HobbySelectedListener hobbySelectedListener;
    private Context context;
    private StringBuilder hobby = new StringBuilder();
    private StringBuilder content = new StringBuilder();

    public InterestPopupWindow(final Context context, List<InterestEntity.HobbysBean> hobbys, HobbySelectedListener hobbySelectedListener) {
        super(context);
        this.context = context;
        this.hobbys = hobbys;
        this.hobbySelectedListener = hobbySelectedListener;

        View view = LayoutInflater.from(context).inflate(R.layout.popup_interest, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        ivCloseInterest = view.findViewById(R.id.iv_close_interest);
        lvInterest = view.findViewById(R.id.lv_interest);
        tvOkInterest = view.findViewById(R.id.tv_ok_interest);

        InterestAdapter interestAdapter = new InterestAdapter(context, hobbys);
        lvInterest.setLayoutManager(new LinearLayoutManager(context));
        lvInterest.setAdapter(interestAdapter);

        // Closing here leaves the listener uncalled, so the caller keeps its previous hobby
        // values.
        ivCloseInterest.setOnClickListener(v -> {
            dismiss();
        });

        tvOkInterest.setOnClickListener(v -> {
            // Both builders are cleared on each tap, so repeated confirms never add to an earlier
            // result.
            hobby.setLength(0);
            content.setLength(0);
            for (int i = 0; i < hobbys.size(); i++) {
                if (hobbys.get(i).isSelected()) {
                    // A comma goes before every id except the first, so selected entries with ids
                    // 3 and 7 give "3,7" and their names are joined the same way.
                    if (!hobby.toString().equals("")) {
                        hobby.append(",").append(hobbys.get(i).getId());
                        content.append(",").append(hobbys.get(i).getDictName());
                    } else {
                        hobby.append(hobbys.get(i).getId());
                        content.append(hobbys.get(i).getDictName());
                    }
                }
            }
            // Both strings are empty when nothing is selected; the listener is called without a
            // null check.
            hobbySelectedListener.hobbySelectedOnClick(hobby.toString(), content.toString());
            dismiss();
        });
    }

    public interface HobbySelectedListener{
        void hobbySelectedOnClick(String hobbys, String hobbysContent);
    }

}
