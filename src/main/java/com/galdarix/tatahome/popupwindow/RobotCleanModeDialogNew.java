/*
 * Lets the user pick a cleaning mode for the current device from a grid inside a dialog fragment.
 * newInstance stores the starting mode and volume in the arguments. onCreateDialog reads them,
 * loads the device's visible work modes through initListModel and binds them to GridViewAdapter.
 * Tapping a cell makes its value the current mode and redraws the grid so that cell is
 * highlighted, the confirm button passes the current mode to OnCleanModeConformListener and
 * dismisses, and the close icon dismisses without calling back. The volume mode is read from the
 * arguments, but onConfirm receives null for it.
 */
package com.galdarix.tatahome.popupwindow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.DialogSetCleanModeNewBinding;
import com.galdarix.tatahome.entity.CleanModelEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeiceFunctionEntity;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * CheckResult is suppressed because the Disposable returned by the RxView subscription is not
 * kept.
 */
@SuppressLint("CheckResult")
public class RobotCleanModeDialogNew extends DialogFragment {
    /**
     * Context
     */
    private Context mContext;

    private DialogSetCleanModeNewBinding dialogBinding;

    /**
     * 当前的清扫模式
     */
    private String currentWorkMode = "";
    private int currentVolumeMode = 0;
    private OnCleanModeConformListener onCleanModeConformListener;

    /**
     * Read when the fragment instance is created, not when the dialog is built; onCreateDialog
     * takes the current device from it.
     */
    UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
    DeiceFunctionEntity functionConfig;
    List<CleanModelEntity> listCleanModel;
    GridViewAdapter adapter;
    private long lastWorkModeTime = 0;

    /**
     * 创建RobotCleanModeDialogNew的实例
     *
     * @param workMode              当前的清扫模式
     * @param onCleanModeConformListener
     * @return RobotCleanModeDialogNew
     */
    public static RobotCleanModeDialogNew newInstance(String workMode,
                                                      int currentVolumeMode,
                                                      OnCleanModeConformListener onCleanModeConformListener) {
        // The listener is set on the instance directly, while mode and volume travel in the
        // arguments Bundle.
        RobotCleanModeDialogNew robotCleanModeDialog = new RobotCleanModeDialogNew();
        robotCleanModeDialog.setOnCleanModeConformListener(onCleanModeConformListener);
        // 使用Bundle保存当前工作状态
        Bundle bundle = new Bundle();
        bundle.putString("current_work_mode", workMode);
        bundle.putInt("current_volume_mode", currentVolumeMode);
        robotCleanModeDialog.setArguments(bundle);
        return robotCleanModeDialog;
    }

    public void setOnCleanModeConformListener(OnCleanModeConformListener onCleanModeConformListener) {
        this.onCleanModeConformListener = onCleanModeConformListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the dialog and for the colours and drawables used in getView.
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to an empty mode when the key is missing; getInt below gives 0 in that
            // case.
            currentWorkMode = bundle.getString("current_work_mode", "");
            currentVolumeMode = bundle.getInt("current_volume_mode");
        }
        functionConfig = userAccount.getCurrentDeviceEntity();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.dialog_set_clean_mode_new, null, false);
        builder.setView(dialogBinding.getRoot()).create();
        AlertDialog myDialog = builder.create();
        myDialog.show();
        // Must run before the adapter gets its data, because it creates listCleanModel.
        initListModel();
        // The adapter is created once per fragment and reused if the dialog is built again;
        // setData then gives it the fresh list.
        if (adapter == null) {
            adapter = new GridViewAdapter(getContext());
        }
        adapter.setData(currentWorkMode, listCleanModel);
        dialogBinding.gridModel.setAdapter(adapter);
        // Stores the tapped mode's value, not its position, and redraws so getView moves the
        // highlight to that cell.
        dialogBinding.gridModel.setOnItemClickListener((parent, view, position, id) -> {
            currentWorkMode = listCleanModel.get(position).getValue();
            adapter.setData(currentWorkMode, listCleanModel);
            adapter.notifyDataSetChanged();
        });
        // Passes the chosen mode with null as volume, then dismisses the fragment whether or not a
        // listener is set.
        dialogBinding.btnDialohgSelectModelSure.setOnClickListener(v -> {
            if (currentWorkMode != null && onCleanModeConformListener != null) {
                onCleanModeConformListener.onConfirm(currentWorkMode, null);
            }
            dismiss();
        });
        // throttleFirst lets only the first click in each one-second window through, so fast
        // repeated taps dismiss once; this closes the AlertDialog directly.
        RxView.clicks(dialogBinding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            myDialog.dismiss();
        });
        return myDialog;
    }

    /**
     * Turns the work-mode properties into a string, reads it as a JSON list of CleanModelEntity
     * and drops entries whose isShow is false. Hidden entries are gathered first and removed
     * afterwards, so the index loop never walks a shrinking list. Example: modes [A shown, B
     * hidden, C shown] leave [A, C].
     */
    private void initListModel() {
        List<CleanModelEntity> hideModel = new ArrayList<>();
        functionConfig.getWorkMode().getProperties();
        Gson gson = new Gson();
        listCleanModel = gson.fromJson(
                functionConfig.getWorkMode().getProperties().toString(),
                new TypeToken<List<CleanModelEntity>>() {
                }.getType());
        for (int i = 0; i < listCleanModel.size(); i++) {
            if (!listCleanModel.get(i).isShow()) {
                hideModel.add(listCleanModel.get(i));
            }
        }
        listCleanModel.removeAll(hideModel);
    }

    /**
     * 清扫模式确认回调接口
     */
    public interface OnCleanModeConformListener {
        /**
         * 确定回调函数
         *
         * @param workMode   工作模式
         * @param volumeMode
         */
        void onConfirm(String workMode, Integer volumeMode);
    }

    /**
     * Holds the fragment's list itself rather than a copy, so setData followed by
     * notifyDataSetChanged redraws from the same entries.
     */
    class GridViewAdapter extends BaseAdapter {

        Context context;
        List<CleanModelEntity> listCleanModel;
        String currendMode;

        public GridViewAdapter(Context context) {
            this.context = context;
        }

        public void setData(String currendMode, List<CleanModelEntity> listCleanModel) {
            this.listCleanModel = listCleanModel;
            this.currendMode = currendMode;
        }

        @Override
        public int getCount() {
            return listCleanModel.size();
        }

        @Override
        public Object getItem(int position) {
            return listCleanModel.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the row id, since entries have no separate numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            // Inflates and tags a ViewHolder only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (contentView == null) {
                /* 实例化ViewHolder */
                contentView = LayoutInflater.from(context).inflate(R.layout.view_clean_model_select_item, null);
                ViewHolder mHolder = new ViewHolder(contentView);
                /* 将ViewHolder设为contentView的tag */
                contentView.setTag(mHolder);
            }
            ViewHolder viewHolder = (ViewHolder) contentView.getTag();
            CleanModelEntity item = listCleanModel.get(position);
            boolean isSelect = false;
            // The highlight compares against the fragment's currentWorkMode, which the grid click
            // updates, not against the adapter's currendMode field.
            if (currentWorkMode.equals(item.getValue())) {
                isSelect = true;
            }

            int color = isSelect ? mContext.getResources().getColor(R.color.bg_clean_read) : mContext.getResources().getColor(R.color.black);
            viewHolder.mTvViewCleanModelSelectItemModelName.setTextColor(color);
            viewHolder.mIvViewCleanModelSelectItemModelImg.setBackground(getResources().getDrawable(R.drawable.iv_clean_model_default));
            Drawable bgImage = getResources().getDrawable(R.drawable.iv_clean_model_default);
            // The icon comes from matching the item's description against seven fixed labels, each
            // with a selected and a normal drawable; a description matching none of them keeps the
            // default icon.
            if (isSelect) {
                if ("沿边清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_edge_select);
                } else if ("定点清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_fixed_point_select);
                } else if ("拖地模式".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_ground_select);
                } else if ("规划清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_plan_selecte);
                } else if ("单间清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_sigle_room_select);
                } else if ("回充模式".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_charging_select);
                } else if ("手动控制".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_auto_select);
                }
            } else {
                if ("沿边清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_edge_normal);
                } else if ("定点清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_fixed_point_normal);
                } else if ("拖地模式".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_ground_normal);
                } else if ("规划清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_plan_normal);
                } else if ("单间清扫".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_sigle_room_normal);
                } else if ("回充模式".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_charging_normal);
                } else if ("手动控制".equals(item.getDes())) {
                    bgImage = getResources().getDrawable(R.drawable.iv_clean_model_auto_normal);
                }
            }

            viewHolder.mIvViewCleanModelSelectItemModelImg.setBackground(bgImage);
            // The selected cell also gets a different frame background and, above, a different
            // text colour.
            Drawable itemBg = isSelect ? mContext.getResources().getDrawable(R.drawable.bg_selecte_model_item_selected) : mContext.getResources().getDrawable(R.drawable.bg_selecte_model_item_normal);
            viewHolder.mLinViewCleanModelSelectIteme.setBackground(itemBg);
            viewHolder.mTvViewCleanModelSelectItemModelName.setText(item.getDes());
            return contentView;
        }
        public class ViewHolder {
            public View rootView;
            public ImageView mIvViewCleanModelSelectItemModelImg;
            public TextView mTvViewCleanModelSelectItemModelName;
            public LinearLayout mLinViewCleanModelSelectIteme;

            /**
             * Looks up the icon, name and frame views once per inflated row so getView can skip
             * findViewById on reuse.
             */
            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.mIvViewCleanModelSelectItemModelImg = rootView.findViewById(R.id.iv_view_clean_model_select_item_model_img);
                this.mTvViewCleanModelSelectItemModelName = rootView.findViewById(R.id.tv_view_clean_model_select_item_model_name);
                this.mLinViewCleanModelSelectIteme = rootView.findViewById(R.id.lin_view_clean_model_select_item);
            }
        }

    }
}
