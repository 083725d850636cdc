/*
 * Shows the signed-in user's profile and lets them edit the birthday, blood type, area and
 * hobbies, with separate screens for the name and the avatar. onCreate inflates the layout, wires
 * every clickable view to the single onClick, starts loading the hobby catalogue and creates the
 * avatar presenter. Each onResume calls setData, which refreshes the name and avatar from
 * UserInfoManager but fills the editable fields only once. Picker callbacks write into the fields
 * birthday, bloodType, provinceName, cityName, districtName and strHobby. updatainfo sends those
 * fields in one request and finishes the screen on success, or forces a logout when no phone
 * number is stored.
 */
package com.galdarix.tatahome.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityPersonInfoBinding;
import com.galdarix.tatahome.entity.AreaEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.InterestEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.event.UpdateUserInfoEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.AvatarDetailContract;
import com.galdarix.tatahome.mvp.presenter.AvatarDetailPresenterImpl;
import com.galdarix.tatahome.popupwindow.ChangeAvatarPoup;
import com.galdarix.tatahome.popupwindow.ChooseAreaPopupWindow;
import com.galdarix.tatahome.popupwindow.ChooseBloodPopupWindow;
import com.galdarix.tatahome.popupwindow.ChooseTimePopupWindow;
import com.galdarix.tatahome.popupwindow.InterestPopupWindow;
import com.galdarix.tatahome.popupwindow.ProvincePopup;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.DataUtil;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.widget.CircleTextImageView;
import com.galdarix.uhome.account.api.interfaces.IAccountListener;
import com.galdarix.uhome.account.api.uAccount;
import com.galdarix.uhome.account.model.RespCommonModel;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：修改个人信息页
 */
public class PersonInfoActivity extends BaseActivity implements AvatarDetailContract.View, View.OnClickListener,
        ChooseTimePopupWindow.TimeSelectedListener, ChooseBloodPopupWindow.BloodSelectedListener,
        ChooseAreaPopupWindow.AreaSelectedListener, ChangeAvatarPoup.OnDialogListener {
    private ImageView mImvHeadpotraitClick;
    private ImageButton mImbPerinfoBack;
    private CircleTextImageView mImvPerinfoHeadpotrait;
    private TextView mTvPersonInfoTitle;
    private TextView mTvPerinfoUsercount;
    private TextView mTvPerinfoUsername;
    private TextView mTvPerinfoSave, mTvPerinfoSex;
    private TextView tvPerinfoBirthday, tvPerinfoBold, tvPerinfoArea, tvPerinfoInterest;
    private LinearLayout linPerinfoBirthday, linPerinfoBold, linPerinfoArea, linPerinfoInterest;
    private LinearLayout mLinPerinfoUsername, mLinPerinfoSex;
    private RelativeLayout mLinPerinfoPhoto;
    private LinearLayout llBack;
    private RelativeLayout mTitlePerson;
    private ActivityPersonInfoBinding activityPersonInfoBinding;
    private ChooseTimePopupWindow chooseTimePopupWindow;
    private ChooseBloodPopupWindow chooseBloodPopupWindow;
    private ProvincePopup provincePopup;
    private ChooseAreaPopupWindow chooseAreaPopupWindow;

    /**
     * Written only by the ProvincePopup callback in onClick, so all three stay null until an area
     * is picked on this visit; updatainfo sends them as they are.
     */
    private String cityName;
    private String districtName;
    private String provinceName;
    private List<AreaEntity> areaEntity;

    /**
     * Created and init() in onCreate and unInit() in onDestroy; it carries out the photo capture
     * and selection asked for through onTakePhoto and onChoosePhoto.
     */
    private AvatarDetailContract.Presenter mPresenter;
    private RxPermissions rxPermissions;

    /**
     * Null until onServiceConnected delivers the binder and null again after a disconnect, which
     * is why the logout path checks it or wraps its use in try.
     */
    private UAccountService mUAccountService;
    private ServiceConnection mServerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mUAccountService = ((UAccountService.AccountBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            mUAccountService = null;
        }
    };
    private uAccount mAccountHelper = uAccount.getSingleInstance();
    /**
     * Read from the application once, when this activity object is constructed, not on each
     * resume.
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over the content; null means no view is offset below
        // it.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view, and initView depends on this: its
        // findViewById lookups only work after setContentView.
        activityPersonInfoBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_person_info, null, false);
        setContentView(activityPersonInfoBinding.getRoot());
        initView();
        // Runs asynchronously; until it succeeds, hobbys stays the empty list and the interest row
        // does nothing when tapped.
        getInterest();
        rxPermissions = new RxPermissions(this);
        mPresenter = new AvatarDetailPresenterImpl(this);
        mPresenter.init();
    }



    /**
     * Looks up the views and registers this activity as the click listener, so every tap is routed
     * through the one switch in onClick.
     */
    private void initView() {
        tvPerinfoBold = findViewById(R.id.tv_perinfo_bold);
        tvPerinfoBirthday = findViewById(R.id.tv_perinfo_birthday);
        tvPerinfoArea = findViewById(R.id.tv_perinfo_area);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        mImbPerinfoBack = findViewById(R.id.imb_perinfo_back);
        mImbPerinfoBack.setOnClickListener(this);
        mTvPersonInfoTitle = findViewById(R.id.tv_person_info_title);
        mTvPerinfoSave = findViewById(R.id.tv_perinfo_save);
        mTvPerinfoSave.setOnClickListener(this);
        mTitlePerson = findViewById(R.id.title_person);
        mTitlePerson.setOnClickListener(this);
        mTvPerinfoUsercount = findViewById(R.id.tv_perinfo_usercount);
        mTvPerinfoUsercount.setOnClickListener(this);
        mImvPerinfoHeadpotrait = findViewById(R.id.imv_perinfo_headpotrait);
        mImvPerinfoHeadpotrait.setOnClickListener(PersonInfoActivity.this);
        mImvHeadpotraitClick = findViewById(R.id.imv_headpotrait_click);
        mImvHeadpotraitClick.setOnClickListener(PersonInfoActivity.this);
        mLinPerinfoPhoto = findViewById(R.id.lin_perinfo_photo);
        mLinPerinfoPhoto.setOnClickListener(PersonInfoActivity.this);
        mTvPerinfoUsername = findViewById(R.id.tv_perinfo_username);
        mLinPerinfoUsername = findViewById(R.id.lin_perinfo_username);
        mLinPerinfoUsername.setOnClickListener(PersonInfoActivity.this);
        mTvPerinfoSex = findViewById(R.id.tv_perinfo_sex);
        mTvPerinfoSex.setOnClickListener(PersonInfoActivity.this);
        mLinPerinfoSex = findViewById(R.id.lin_perinfo_sex);
        mLinPerinfoSex.setOnClickListener(PersonInfoActivity.this);
        linPerinfoBold = findViewById(R.id.lin_perinfo_bold);
        linPerinfoBold.setOnClickListener(PersonInfoActivity.this);
        linPerinfoBirthday = findViewById(R.id.lin_perinfo_birthday);
        linPerinfoBirthday.setOnClickListener(PersonInfoActivity.this);
        linPerinfoArea = findViewById(R.id.lin_perinfo_area);
        linPerinfoArea.setOnClickListener(this);
        linPerinfoInterest = findViewById(R.id.lin_perinfo_interest);
        tvPerinfoInterest = findViewById(R.id.tv_perinfo_interest);
        linPerinfoInterest.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from UserNameEditActivity or a photo
        // screen. The name and avatar are read again from UserInfoManager each time; the fields
        // picked here only on the first resume, so picks not yet saved are kept.
        setData();
    }

    private void setData() {
        mTvPersonInfoTitle.setText(getResources().getString(R.string.person_info));
        mTvPerinfoUsercount.setText(UserInfoManager.getTel());
        mTvPerinfoUsername.setText(UserInfoManager.getNickName());
        ImageUtil.loadAvatarImage(UserInfoManager.getAvatar(), mImvPerinfoHeadpotrait, R.drawable.iv_avatar_default);
        // dataLoaded makes the rest run on the first resume only, so a later resume does not
        // overwrite a birthday, blood type or area that was picked but not yet saved.
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;

        // The stored birthday is parsed as a long and formatted by DataUtil.toStringDate; from
        // then on birthday holds the display form, and that form is what updatainfo sends unless
        // the time picker replaces it.
        birthday = UserInfoManager.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            birthday = DataUtil.toStringDate(Long.parseLong(birthday));
        } else {
            birthday = "";
        }
        tvPerinfoBirthday.setText(birthday);
        // The three parts are joined with no separator, exactly as the area picker callback does
        // for its own choice.
        tvPerinfoArea.setText(UserInfoManager.getProvince() + UserInfoManager.getCity() + UserInfoManager.getArea());
        // bloodType keeps the stored code for saving, while blood gets the label; for example "3"
        // becomes "AB型". A code other than 1 to 4 leaves blood as it was, normally "".
        bloodType = UserInfoManager.getBlood();
        if (UserInfoManager.getBlood().equals("1")) {
            blood = "A型";
        } else if (UserInfoManager.getBlood().equals("2")) {
            blood = "B型";
        } else if (UserInfoManager.getBlood().equals("3")) {
            blood = "AB型";
        } else if (UserInfoManager.getBlood().equals("4")) {
            blood = "O型";
        }
        tvPerinfoBold.setText(blood);
        // Stored hobbies are loaded only while strHobby is empty.
        if (strHobby.equals("")) {
            strHobby = UserInfoManager.getHobby();
            tvPerinfoInterest.setText(UserInfoManager.getHobbyName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening UserNameEditActivity and 101 the result code
        // that carries the new "username"; only the label on this screen is changed here.
        if (requestCode == 100 && resultCode == 101) {
            String username = data.getStringExtra("username");
            if (!TextUtils.isEmpty(username)) {
                mTvPerinfoUsername.setText(username);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.imb_perinfo_back:
                finish();
                break;
            case R.id.tv_perinfo_save:
                updatainfo();
                break;
            case R.id.imv_perinfo_headpotrait:
                // The avatar image and the photo row open the same popup, which calls back
                // onTakePhoto or onChoosePhoto.
                new ChangeAvatarPoup(this, this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_perinfo_username:
                Intent intent = new Intent(this, UserNameEditActivity.class);
                // The current label, trimmed, is passed so the edit screen can start from it.
                intent.putExtra("username", mTvPerinfoUsername.getText().toString().trim());
                startActivityForResult(intent, 100);
                break;
            case R.id.imv_headpotrait_click:
                startActivity(new Intent(this, AvatarDetailActivity.class));
                break;
            case R.id.lin_perinfo_photo:
                new ChangeAvatarPoup(this, this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_perinfo_birthday:
                // The current birthday, stored or picked, is handed to the picker as its starting
                // value; the picker reports back through timeSelectedOnClick.
                chooseTimePopupWindow = new ChooseTimePopupWindow(this, this, birthday);
                chooseTimePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_perinfo_bold:
                chooseBloodPopupWindow = new ChooseBloodPopupWindow(this, this, blood);
                chooseBloodPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_perinfo_area:
                provincePopup = new ProvincePopup(this);
                // The preset is built from the stored values joined with ":", not from an area
                // picked earlier on this visit.
                provincePopup.setValue(UserInfoManager.getProvince() + ":" + UserInfoManager.getCity() + ":" + UserInfoManager.getArea());
                provincePopup.setGetValueCallback(new ProvincePopup.GetValueCallback() {
                    @Override
                    public void getValue(String province, Integer provinceCode, String city, Integer cityCode, String district, Integer districtCode) {
                        provinceName = province;
                        cityName = city;
                        districtName = district;
                        tvPerinfoArea.setText(province + city + district);
                    }
                });
                provincePopup.showAtLocation(mTvPerinfoUsername, Gravity.CENTER, 0, 0);
                break;
            case R.id.lin_perinfo_interest:
                // Guards against the hobby list not having loaded yet, or having come back null or
                // empty.
                if (hobbys != null && hobbys.size() != 0) {
                    InterestPopupWindow interestPopupWindow = new InterestPopupWindow(this, hobbys, new InterestPopupWindow.HobbySelectedListener() {
                        @Override
                        public void hobbySelectedOnClick(String hobbyIds, String hobbyNames) {
                            // Replaces strHobby, so the stored hobbies are not reloaded into it by
                            // setData.
                            strHobby = hobbyIds;
                            tvPerinfoInterest.setText(hobbyNames);
                        }
                    });
                    interestPopupWindow.showAtLocation(mTvPerinfoUsername, Gravity.CENTER, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * False until the first setData; set once and never cleared for the life of this activity.
     */
    private boolean dataLoaded;
    private String birthday = "";
    private String bloodType = "";
    /**
     * Holds the hobby ids to save, either the stored ones loaded in setData or the ones returned
     * by the interest popup.
     */
    private String strHobby = "";

    /**
     * 注释：时间选择回调
     */
    @Override
    public void timeSelectedOnClick(String time) {
        // The picked string replaces birthday as is and is sent by updatainfo in that form.
        birthday = time;
        tvPerinfoBirthday.setText(time);
    }

    private String blood = "";

    /**
     * 注释：血型选择器回调
     */
    @Override
    public void bloodSelectedOnClick(String bloodName) {
        // Maps the picker's letter to the code that updatainfo sends: "A" gives 1, "B" gives 2,
        // "AB" gives 3, and any other name, including "O", gives 4. For example, "AB" shows "AB型"
        // and sets bloodType to "3".
        tvPerinfoBold.setText(bloodName + "型");
        if (bloodName.equals("A")) {
            bloodType = "1";
        } else if (bloodName.equals("B")) {
            bloodType = "2";
        } else if (bloodName.equals("AB")) {
            bloodType = "3";
        } else {
            bloodType = "4";
        }
    }

    /**
     * 注释:地区选择器回调
     */
    @Override
    public void areaSelectedOnClick(String provinceCode, String cityCode, String areaCode) {

    }

    /**
     * 注释：上传个人信息接口
     */
    private void updatainfo() {
        // An empty stored phone number is taken as a broken session: local user data is cleared
        // and a logout is sent instead of saving anything.
        if (TextUtils.isEmpty(UserInfoManager.getTel())) {
            UserInfoManager.clearAll();
            ShowToast.show("账号异常，请重新登录");
            showLoading("正在退出登录");
            mAccountHelper.logout(mContext, new IAccountListener<RespCommonModel>() {
                @Override
                public void onResponseSuccess(RespCommonModel respLoginResult) {
                    dismissLoading();
                    // Resets the push alias for this device; the result callback ignores the
                    // outcome.
                    JPushInterface.setAlias(BaseApplication.getInstance(), "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });
                    // Only called if the service is bound; otherwise the token is not cleared
                    // here.
                    if (mUAccountService != null) {
                        mUAccountService.clearAccountTokenAndSetAccountLogout();
                    }
                    try {
                        mUserAccount.setDevicesOfAccount(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // User info is cleared a second time after logout succeeds, and then listeners
                    // are notified before LoginActivity opens.
                    UserInfoManager.clearAll();
                    EventBus.getDefault().post(new UpdataInteractionEvent());
                    startActivity(new Intent(mContext, LoginActivity.class));
                    // If mUAccountService is null, the call throws and the catch swallows it, so
                    // the device reload event is skipped but finish() still runs.
                    try {
                        mUAccountService.setDeviceStatusListener(null);
                        EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                    } catch (Exception e) {

                    }
                    finish();
                }

                @Override
                public void onResponseFailed(RespCommonModel respCommonModel) {
                    dismissLoading();
                    ShowToast.show("退出登录失败:" + respCommonModel.getRetInfo());
                }

                @Override
                public void onHttpError(RespCommonModel respCommonModel) {
                    dismissLoading();
                    ShowToast.show("退出登录失败:" + respCommonModel.getRetInfo());
                }
            });
            return;
        }
        // Builds the save request from the picked fields; bloodType is sent as an int only when
        // set, so a parse error can only occur if it holds a non-numeric code.
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("birthday", birthday);
        if (!TextUtils.isEmpty(bloodType)) {
            parms.put("bloodType", Integer.parseInt(bloodType));
        }
        parms.put("province", provinceName);
        parms.put("city", cityName);
        parms.put("area", districtName);
        // Hobbies are left out entirely when none were loaded or chosen, rather than sent as an
        // empty value.
        if (!TextUtils.isEmpty(strHobby)) {
            parms.put("hobby", strHobby);
        }

        // bindLifecycle ties the request to this activity. On success UpdateUserInfoEvent is
        // posted and the screen closes; an error is left to HttpSubscriber's own handling and the
        // screen stays open.
        Api.getInstance().getApiTestService().login(parms).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<Data>() {
            @Override
            public void OnSucceed(Data data) {
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Replaced by the server's list in getInterest; this list is handed to InterestPopupWindow
     * with the entries for the stored hobbies marked as selected.
     */
    private List<InterestEntity.HobbysBean> hobbys = new ArrayList<>();

    /**
     * 注释：获取兴趣爱好接口
     */

    private void getInterest() {
        // Fetches the hobby catalogue with an empty parameter map and pre-selects the entries the
        // user already has.
        Api.getInstance().getApiTestService().getInterest(new HashMap<>()).compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<InterestEntity>() {
            @Override
            public void OnSucceed(InterestEntity data) {
                hobbys = data.getHobbys();
                String interst_hiz = UserInfoManager.getHobbyName();
                if (!TextUtils.isEmpty(interst_hiz)) {
                    // The stored names are split on commas and matched by exact dictName. For
                    // example, "Reading,Music" marks every entry named "Reading" or "Music"; names
                    // with no match are skipped.
                    String[] it_hobbys = interst_hiz.split(",");
                    for (int i = 0; i < it_hobbys.length; i++) {
                        String hobby = it_hobbys[i];
                        for (int j = 0; j < hobbys.size(); j++) {
                            if (hobbys.get(j).getDictName().equals(hobby)) {
                                hobbys.get(j).setSelected(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with mPresenter.init() in onCreate.
        mPresenter.unInit();
    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    public void onDetachPresenter() {

    }

    @Override
    public void onTakePhoto() {
        // The camera permission is requested at each tap; only when it is granted does the
        // presenter start the capture, otherwise a toast asks for it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                mPresenter.tryToTakePhoto();
            } else {
                ShowToast.show("请授予摄像头权限");
            }
        });
    }

    @Override
    public void onChoosePhoto() {
        // No runtime permission is requested before selecting a photo, unlike the camera path.
        mPresenter.tryToSelectPhoto();
    }


    @Override
    public void setPresenter(AvatarDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAvatar(String filePath) {
        // Shows the new image from the given file path, with the default avatar as fallback, and
        // confirms with a toast.
        ImageUtil.loadAvatarImage(filePath, mImvPerinfoHeadpotrait, R.drawable.iv_avatar_default);
        ShowToast.show("修改成功");
    }

}
