/*
 * Shows one history-record header: newInstance packs an image URL and four text values into the
 * argument bundle, and onCreate copies them into fields. onCreateView inflates the data-bound
 * layout, and onViewCreated pushes the fields into the image view and four text views. This relies
 * on the fragment lifecycle calling onCreate before onCreateView and onViewCreated, so the fields
 * are filled before anything is bound.
 */
package com.galdarix.tatahome.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.HeaderItemHistoryBinding;
import com.galdarix.tatahome.util.ImageUtil;

public class NewHistoryRecordFragment extends BaseFragment {

    /**
     * These empty defaults only survive when the fragment has no arguments. Otherwise each field
     * takes what the bundle holds, which is null for a null value passed to newInstance.
     */
    private String imgUrl = "";
    private String name1 = "";
    private String name2 = "";
    private String num = "";
    private String time = "";
    private HeaderItemHistoryBinding headerItemHistoryBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. The binding is kept so onViewCreated can reach the child views.
        headerItemHistoryBinding = DataBindingUtil.inflate(inflater, R.layout.header_item_history, container, false);
        return headerItemHistoryBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default drawable is handed to ImageUtil together with the URL, which may be empty or
        // null.
        ImageUtil.loadImage(imgUrl, headerItemHistoryBinding.ivHistoryHeaderItem, R.drawable.iv_default);
        headerItemHistoryBinding.tvEquipmentName1HeaderItem.setText(name1);
        headerItemHistoryBinding.tvEquipmentName2HeaderItem.setText(name2);
        headerItemHistoryBinding.tvNumHeaderItem.setText(num);
        headerItemHistoryBinding.tvTimeHeaderItem.setText(time);
    }

    public NewHistoryRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Values travel through setArguments rather than constructor parameters, so the system can
     * rebuild the fragment with the empty constructor. The keys here must match the ones read in
     * onCreate.
     */
    public static NewHistoryRecordFragment newInstance(String imgUrl, String name1, String name2, String num, String time) {
        NewHistoryRecordFragment fragment = new NewHistoryRecordFragment();
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        args.putString("name1", name1);
        args.putString("name2", name2);
        args.putString("num", num);
        args.putString("time", time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imgUrl = getArguments().getString("imgUrl");
            name1 = getArguments().getString("name1");
            name2 = getArguments().getString("name2");
            num = getArguments().getString("num");
            time = getArguments().getString("time");
        }
    }
}
