/*
 * Shows one redeemable item and lets the user spend points on it. Item details arrive as
 * SmartGo-injected extras. initViews draws the item card and compares the cached points balance
 * with the item's cost, then either shows the shortfall with a link out or sets up the redeem
 * flow. getEquipment loads the device models matching partCode as single-choice checkboxes, and
 * onActivityResult stores the address returned by the address picker. The confirm dialog calls buy
 * only after both an address and a model are chosen.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityExchangesBinding;
import com.galdarix.tatahome.databinding.ItemEquipmentExchangesBinding;
import com.galdarix.tatahome.databinding.ItemExchangeRecordBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DeviceProductEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.widget.ExchangeConfirmDialog;
import com.galdarix.tatahome.widget.ClickAlertDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import pers.victor.smartgo.IntentExtra;
import pers.victor.smartgo.SmartGo;

public class ExchangeActivity extends BaseActivity {
    @IntentExtra
    String equipmentImg;
    @IntentExtra
    String equipmentName;
    @IntentExtra
    String exchangeTitle;
    @IntentExtra
    String integral;
    @IntentExtra
    String price;
    @IntentExtra
    String goodsStoreUrl;
    @IntentExtra
    String partCode;
    @IntentExtra
    String integralGoodId;
    private ActivityExchangesBinding activityExchangesBinding;
    /**
     * Set from the address picker's result; an empty address means no destination has been chosen,
     * and the redeem button checks for that.
     */
    private String recipients = "";
    private String address = "";
    /**
     * Recomputed from the checkboxes each time the redeem button is pressed.
     */
    private String productCode = "";
    private String phone = "";
    private UserAccount userAccount = BaseApplication.getInstance().getUserAccount();
    /**
     * Starts empty and is replaced in getEquipment; the checkbox rows follow the same order as its
     * product list.
     */
    private DeviceProductEntity mDeviceProductEntity = new DeviceProductEntity();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityExchangesBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_exchanges, null, false);
        setContentView(activityExchangesBinding.getRoot());
        // Injection has to run before exchangeTitle and the other extras are read.
        SmartGo.inject(this);
        activityExchangesBinding.tvExchangeTitle.setText(exchangeTitle);
        activityExchangesBinding.llBackExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();

        getEquipment();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // A record-style row is used as the item card, with its status label hidden.
        ItemExchangeRecordBinding exchangeRecordBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_exchange_record, null, false);
        ImageUtil.loadImage(equipmentImg, exchangeRecordBinding.ivItemExchangeRecord, R.drawable.iv_default);
        exchangeRecordBinding.tvEquipmentNameItemExchangeRecord.setText(equipmentName);
        exchangeRecordBinding.tvIntegralItemExchangeRecord.setText(integral);
        exchangeRecordBinding.tvGoodsValueItemExchangeRecord.setText("商品价值： ¥" + price);
        exchangeRecordBinding.tvStateItemExchangeRecord.setVisibility(View.GONE);
        activityExchangesBinding.llContainerEquipmentInfo.addView(exchangeRecordBinding.getRoot());

        // A cached balance of -1 counts as zero points. Example: cost "500" with balance -1 gives
        // markIntegral 0, so the prompt reports that 500 more points are needed.
        int markIntegral = (UserInfoManager.getIntegral() == -1) ? 0 : UserInfoManager.getIntegral();
        //判断积分,积分不够则跳转商城
        if (markIntegral < Integer.parseInt(integral)) {
            activityExchangesBinding.tvMarkIntegral.setText("温馨提示：您还差" + (Integer.parseInt(integral) - markIntegral) + "积分可兑换");
            activityExchangesBinding.rlAddress.setVisibility(View.GONE);
            activityExchangesBinding.tvNoHasAddress.setVisibility(View.GONE);
            activityExchangesBinding.tvMarkIntegral.setVisibility(View.VISIBLE);
            activityExchangesBinding.tvExchange.setText("塔家商城");
            activityExchangesBinding.llMoren.setVisibility(View.GONE);
            // In the shortfall branch, the main button calls the application's toWx instead of
            // redeeming, and the address and model pickers are hidden.
            activityExchangesBinding.tvExchange.setOnClickListener(v -> {
                BaseApplication.getInstance().toWx();
            });

        } else {
            // With enough points, the no-address prompt shows until the picker returns an address,
            // which swaps it for the address block.
            activityExchangesBinding.tvMarkIntegral.setVisibility(View.GONE);
            activityExchangesBinding.rlAddress.setVisibility(View.GONE);
            activityExchangesBinding.tvNoHasAddress.setVisibility(View.VISIBLE);
            activityExchangesBinding.tvExchange.setText("立即兑换");
            activityExchangesBinding.tvExchange.setVisibility(View.VISIBLE);

            activityExchangesBinding.tvExchange.setOnClickListener(v -> {
                // Reset first so that a code from an earlier press is not reused; a checked row's
                // index selects the product at the same index in mDeviceProductEntity.
                productCode = "";
                for (int i = 0, size = activityExchangesBinding.llExchangesContainer.getChildCount(); i < size; i++) {
                    CheckBox checkBox = activityExchangesBinding.llExchangesContainer.getChildAt(i).findViewById(R.id.cb_choose_exchanges_item);
                    if (checkBox.isChecked()) {
                        productCode = mDeviceProductEntity.getProductInfos().get(i).getCode();
                    }
                }
                // The address is checked before the model, so with neither chosen only the address
                // toast appears.
                if (TextUtils.isEmpty(address)) {
                    ShowToast.show("请选择收货地址");
                    return;
                } else if (TextUtils.isEmpty(productCode)) {
                    ShowToast.show("请选择设备类型");
                    return;
                }
                // The dialog's message is only the point cost; confirming calls buy and closes the
                // dialog, while cancelling just closes it.
                ExchangeConfirmDialog clickAlertDialog = new ExchangeConfirmDialog(mContext);
                clickAlertDialog.setCancelable(false);
                clickAlertDialog.setTitle("提示");
                clickAlertDialog.setMessage("" + integral);
                clickAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buy();
                        clickAlertDialog.dismiss();
                    }
                });
                clickAlertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clickAlertDialog.dismiss();
                    }
                });
                clickAlertDialog.show();
            });
        }

        // Both the empty prompt and the filled address block open the address picker with tag 1
        // and request code 100; onActivityResult expects result code 101 back.
        activityExchangesBinding.tvNoHasAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressManagementActivity.class);
                intent.putExtra("tag", 1);
                startActivityForResult(intent, 100);
            }
        });

        activityExchangesBinding.rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressManagementActivity.class);
                intent.putExtra("tag", 1);
                startActivityForResult(intent, 100);
            }
        });

        activityExchangesBinding.tvExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExchangeActivity.this, ExchangeRecordActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 101 is handled: the returned username, address and phone
        // replace the stored values, and the address block replaces both prompts.
        if (requestCode == 100 && resultCode == 101) {
            String username = data.getStringExtra("username");
            String address = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            this.recipients = username;
            this.address = address;
            this.phone = phone;
            activityExchangesBinding.tvMarkIntegral.setVisibility(View.GONE);
            activityExchangesBinding.rlAddress.setVisibility(View.VISIBLE);
            activityExchangesBinding.tvNoHasAddress.setVisibility(View.GONE);
            activityExchangesBinding.tvName.setText(username);
            activityExchangesBinding.tvAddress.setText(address);
            activityExchangesBinding.tvPhone.setText(phone);
        }
    }

    private void getEquipment() {
        // Only page 1 with up to 100 rows is requested for this part code.
        Map<String, Object> params = new HashMap<>();
        params.put("rows", 100);
        params.put("page", 1);
        params.put("partCode", partCode);
        Api.getInstance().getApiTestService()
                .fetchStyleProductList(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<DeviceProductEntity>() {
                    @Override
                    public void OnSucceed(DeviceProductEntity data) {
                        // Stored before the rows are built, so the redeem handler indexes the same
                        // list that produced the rows.
                        mDeviceProductEntity = data;
                        // Clearing old rows first keeps row indexes aligned with product indexes
                        // across repeated loads.
                        activityExchangesBinding.llExchangesContainer.removeAllViews();
                        // With no matching models the container stays empty, so a redeem attempt
                        // stops at the model check once an address is set.
                        if (data.getProductInfos() == null || data.getProductInfos().size() == 0) {
                            ShowToast.show("没有与该配件匹配的机型");
                            return;
                        } else {
                            for (int i = 0, size = data.getProductInfos().size(); i < size; i++) {
                                ItemEquipmentExchangesBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                                        R.layout.item_equipment_exchanges, null, false);
                                ImageUtil.loadAvatarImage(data.getProductInfos().get(i).getThumbnail(), binding.ivEquipmentImgExchangesItem, R.drawable.iv_default);
                                binding.tvEquipmentNameExchangesItem.setText(data.getProductInfos().get(i).getProductBrand() + " " + data.getProductInfos().get(i).getProductModel());
                                binding.cbChooseExchangesItem.setChecked(false);
                                // Captured per row so the listener can compare it against the
                                // other rows' codes.
                                String code = data.getProductInfos().get(i).getCode();
                                // 选中一项时取消其他项的选中，保持单选
                                binding.cbChooseExchangesItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                    // Checking one row unchecks every row whose product code
                                    // differs. Those unchecks fire their listeners with false,
                                    // which does nothing, so they do not cascade.
                                    if (isChecked) {
                                        for (int j = 0, size1 = activityExchangesBinding.llExchangesContainer.getChildCount(); j < size1; j++) {
                                            String code1 = data.getProductInfos().get(j).getCode();
                                            if (!code1.equals(code)) {
                                                View childAt = activityExchangesBinding.llExchangesContainer.getChildAt(j);
                                                childAt.setTag(code);
                                                CheckBox childAtCheckbox = childAt.findViewById(R.id.cb_choose_exchanges_item);
                                                childAtCheckbox.setChecked(false);
                                            }
                                        }
                                    }
                                });
                                activityExchangesBinding.llExchangesContainer.addView(binding.getRoot());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Redeems one unit (count 1) of integralGoodId for the chosen model, sending it to the stored
     * recipient, address and phone.
     */
    private void buy() {
        Map<String, Object> params = new HashMap<>();
        params.put("address", address);
        params.put("recipients", recipients);
        params.put("integralGoodId", integralGoodId);
        params.put("count", 1);
        params.put("productCode", productCode);
        params.put("phone", phone);
        Api.getInstance().getApiTestService().exchangeIntegralGoods(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        // Success shows a non-cancelable notice whose positive button closes both
                        // the notice and this screen; the negative button gets an empty label.
                        ClickAlertDialog clickAlertDialog = new ClickAlertDialog(mContext);
                        clickAlertDialog.setCancelable(false);
                        clickAlertDialog.setTitle("");
                        clickAlertDialog.setMessage("兑换成功！客服会在7个工作日内为您发货");
                        clickAlertDialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAlertDialog.dismiss();
                                finish();
                            }
                        });
                        clickAlertDialog.setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickAlertDialog.dismiss();
                            }
                        });
                        clickAlertDialog.show();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are toasted as the throwable's string form, and the screen stays
                        // open.
                        super.onError(throwable);
                        ShowToast.show(throwable.toString());
                    }
                });
    }

}
