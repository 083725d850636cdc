/*
 * Lets the user fill in profile details (avatar, nickname, blood type, birthday, region and
 * hobby), then sends them to the server. Each row opens a popup picker or an editor screen, and
 * each choice is kept in a field of this activity until Save builds the request from those fields.
 * The hobby list is fetched once when the screen is created. Avatar changes go through the
 * presenter, which reports back via updateAvatar. Leaving by Save, the back arrow or the system
 * back key always goes through finishThis, which routes to the main activity and closes
 * LoginActivity.
 */
package com.galdarix.tatahome.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.databinding.ActivityPerfectInfoBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.InterestEntity;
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
import com.galdarix.tatahome.util.ActivityCountManager;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pers.victor.smartgo.SmartGo;

/**
 * Acts as the view for the avatar presenter and as the listener for the time and blood popups, so
 * those popups call back into the methods below.
 */
public class PerfectInfoActivity extends BaseActivity implements AvatarDetailContract.View, ChooseTimePopupWindow.TimeSelectedListener, ChooseBloodPopupWindow.BloodSelectedListener, ChooseAreaPopupWindow.AreaSelectedListener {
    private AvatarDetailContract.Presenter mPresenter;
    private ActivityPerfectInfoBinding activityPerfectInfoBinding;
    private ChooseBloodPopupWindow chooseBloodPopupWindow;
    private ChooseTimePopupWindow chooseTimePopupWindow;
    private ProvincePopup provincePopup;
    private RxPermissions rxPermissions;
    private String blood = "";
    /**
     * Stays empty until a date is picked, and is sent as-is even when empty.
     */
    private String birthday = "";
    /**
     * Holds the numeric code "1" to "4" as text; while it is empty the bloodType key is left out
     * of the save request.
     */
    private String bloodType = "";
    /**
     * The region names stay null until the province popup returns a value.
     */
    private String cityName;
    /**
     * Holds the hobby id, not its display name.
     */
    private String strHobby = "";
    private String provinceName;
    private String districtName;
    /**
     * Starts empty and is replaced by the server list once getInterest succeeds.
     */
    private List<InterestEntity.HobbysBean> hobbys = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated with no parent, and its root then becomes the content view.
        activityPerfectInfoBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_perfect_info, null, false);
        setContentView(activityPerfectInfoBinding.getRoot());
        // The fetch is asynchronous, so the interest row ignores taps until it has filled hobbys.
        getInterest();
        // Both pickers are built once and reused on every tap; they report through this activity's
        // listener methods.
        chooseBloodPopupWindow = new ChooseBloodPopupWindow(this, this, "");
        chooseTimePopupWindow = new ChooseTimePopupWindow(this, this, "");
        provincePopup = new ProvincePopup(this);
        rxPermissions = new RxPermissions(this);
        mPresenter = new AvatarDetailPresenterImpl(this);
        mPresenter.init();
        activityPerfectInfoBinding.rlAvaterPerfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChangeAvatarPoup(PerfectInfoActivity.this, new ChangeAvatarPoup.OnDialogListener() {
                    @Override
                    public void onTakePhoto() {
                        // The camera permission is requested on every tap. Taking a photo only
                        // proceeds when it is granted; otherwise a toast asks the user to grant
                        // it.
                        new RxPermissions(PerfectInfoActivity.this).request(Manifest.permission.CAMERA)
                                .subscribe(granted -> {
                                    if (granted) {
                                        mPresenter.tryToTakePhoto();
                                    } else {
                                        ShowToast.show("请授予摄像头权限");
                                    }
                                });
                    }

                    @Override
                    public void onChoosePhoto() {
                        mPresenter.tryToSelectPhoto();
                    }
                }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        activityPerfectInfoBinding.rlNicknamePerfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerfectInfoActivity.this, UserNameEditActivity.class);
                intent.putExtra("username", activityPerfectInfoBinding.tvNicknamePerfectInfo.getText().toString().trim());
                // Request code 100 is matched in onActivityResult to read back the edited name.
                startActivityForResult(intent, 100);

            }
        });

        activityPerfectInfoBinding.rlBloodPrefectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBloodPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        activityPerfectInfoBinding.rlBirthdayPrefectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseTimePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        activityPerfectInfoBinding.rlAreaPrefectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is set again on each tap. It stores all three names and shows them
                // joined with no separator.
                provincePopup.setGetValueCallback(new ProvincePopup.GetValueCallback() {
                    @Override
                    public void getValue(String provinceName, Integer provinceFlag, String cityName, Integer cityFlag, String districtName, Integer districtFlag) {
                        PerfectInfoActivity.this.provinceName = provinceName;
                        PerfectInfoActivity.this.cityName = cityName;
                        PerfectInfoActivity.this.districtName = districtName;
                        activityPerfectInfoBinding.tvAreaPrefectInfo.setText(provinceName + cityName + districtName);
                    }
                });
                provincePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        activityPerfectInfoBinding.tvSavePerfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatainfo();
            }
        });
        activityPerfectInfoBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        activityPerfectInfoBinding.rlInterestPrefectInfo.setOnClickListener(v -> {
            // Returns without a popup while the hobby list is not loaded or is empty.
            if (hobbys == null || hobbys.size() == 0) return;
            new InterestPopupWindow(this, hobbys, new InterestPopupWindow.HobbySelectedListener() {
                @Override
                public void hobbySelectedOnClick(String hobbyId, String hobbyName) {
                    // Only the id is kept for the request; the name is used just for display.
                    strHobby = hobbyId;
                    activityPerfectInfoBinding.tvInterestPrefectInfo.setText(hobbyName);
                }
            }).showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from the nickname editor updates the label; any other result leaves
        // it unchanged.
        if (requestCode == 100 && resultCode == 101) {
            String username = data.getStringExtra("username");
            if (!TextUtils.isEmpty(username)) {
                activityPerfectInfoBinding.tvNicknamePerfectInfo.setText(username);
            }
        }
    }

    @Override
    public void areaSelectedOnClick(String province, String city, String area) {

    }

    @Override
    public void bloodSelectedOnClick(String blood) {
        // Example: picking "AB" shows AB with a suffix character and sets bloodType to "3". Any
        // value other than A, B or AB, such as "O", maps to "4".
        activityPerfectInfoBinding.tvBloodPrefectInfo.setText(blood + "型");
        if (blood.equals("A")) bloodType = "1";
        else if (blood.equals("B")) bloodType = "2";
        else if (blood.equals("AB")) bloodType = "3";
        else bloodType = "4";
    }

    @Override
    public void timeSelectedOnClick(String time) {
        this.birthday = time;
        activityPerfectInfoBinding.tvBirthdayPrefectInfo.setText(time);
    }

    /**
     * Builds the request from the stored fields, not from the on-screen labels, so the nickname
     * row is not part of it.
     */
    private void updatainfo() {
        showLoading();
        Map<String, Object> params = new HashMap();
        params.put("birthday", birthday);
        if (!TextUtils.isEmpty(bloodType)) {
            // The parse cannot fail here, because bloodSelectedOnClick only stores the codes "1"
            // to "4".
            params.put("bloodType", Integer.parseInt(bloodType));
        }
        // These may be null if no area was picked; HashMap accepts null values.
        params.put("province", provinceName);
        params.put("city", cityName);
        params.put("area", districtName);
        params.put("hobby", strHobby);
        // The request is bound to the activity lifecycle and goes through the shared HTTP
        // transformer before the subscriber sees it.
        Api.getInstance().getApiTestService().login(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        dismissLoading();
                        ShowToast.show("保存成功");
                        // On success the loading view is hidden, a toast is shown and the screen
                        // is left.
                        finishThis();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        ShowToast.show(e.toString());
                        // On failure the error text is shown as a toast and the screen is still
                        // left, so nothing is kept for a retry.
                        finishThis();
                    }
                });
    }

    private void finishThis() {
        // SINGLE_TOP with CLEAR_TOP brings an existing main activity to the front and removes the
        // screens above it. The 9601 type is passed along to it.
        SmartGo.from(mActivity).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .toMainActivity().setNewIntentType(9601)
                .go();
        // Also closes the login screen, so going back from the main activity does not return
        // there.
        ActivityCountManager.finishActivity(LoginActivity.class);
    }

    @Override
    public void onAttachPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored avatar each time the screen comes to the foreground, falling back to
        // the default drawable.
        ImageUtil.loadAvatarImage(UserInfoManager.getAvatar(), activityPerfectInfoBinding.ivAvatarPerfectInfo, R.drawable.iv_avatar_default);
    }

    @Override
    public void onDetachPresenter() {

    }
    @Override
    public void onBackPressed() {
       // The system back key takes the same route as the back arrow rather than just popping this
       // screen.
       finishThis();
    }

    /**
     * 获取兴趣列表
     */
    private void getInterest() {
        Map<String, Object> params = new HashMap<String, Object>();
        Api.getInstance().getApiTestService().getInterest(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<InterestEntity>() {
                    @Override
                    public void OnSucceed(InterestEntity interestEntity) {
                        // Replaces the list wholesale. A null result is also caught by the guard
                        // on the interest row.
                        hobbys = interestEntity.getHobbys();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only go to the base subscriber's handling, so hobbys stays
                        // empty and the interest row stays inert.
                        super.onError(e);
                    }
                });
    }
    @Override
    public void setPresenter(AvatarDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateAvatar(String avatarUrl) {
        // Called by the presenter after the avatar changes; it shows the new image right away and
        // then a success toast.
        ImageUtil.loadAvatarImage(avatarUrl, activityPerfectInfoBinding.ivAvatarPerfectInfo, R.drawable.iv_avatar_default);
        ShowToast.show("修改成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches mPresenter.init() in onCreate and releases whatever the presenter set up.
        mPresenter.unInit();
    }
}
