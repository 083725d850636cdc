/*
 * Builds an interaction screen whose header is rebuilt from one HTTP fetch. It holds a banner, a
 * news flipper, sign-in tiles, ranking rows and integral goods, and it is attached to a recycler
 * view. On view creation the fragment checks connectivity, binds UAccountService, registers with
 * EventBus and runs that fetch. Each successful fetch then creates a presenter, which answers
 * through the contract's View callbacks: loadBanner swaps banner images, and onLoadUserRankSuccess
 * fills mDataList, the list behind the adapter, paging on while full pages arrive.
 * onAttachPresenter wires the robot icon to a device popup that hands a chosen device to the bound
 * service, and onDestroy undoes the registration, the binding and the presenter.
 */
package com.galdarix.tatahome.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdarix.tatahome.BaseApplication;
import com.galdarix.tatahome.R;
import com.galdarix.tatahome.activity.AllRankingActivity;
import com.galdarix.tatahome.activity.IntegralDetailActivity;
import com.galdarix.tatahome.activity.LoginActivity;
import com.galdarix.tatahome.activity.device.AddNewDeviceActivity;
import com.galdarix.tatahome.adapter.InteractionRankAdapter;
import com.galdarix.tatahome.databinding.HeaderInteractionViewflipperBinding;
import com.galdarix.tatahome.databinding.ItemRankingBinding;
import com.galdarix.tatahome.databinding.ItemSignInBinding;
import com.galdarix.tatahome.entity.BannerEntity;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.DeviceBaseInfo;
import com.galdarix.tatahome.entity.InteractionDataEntity;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.entity.UserAccount;
import com.galdarix.tatahome.entity.devinfo.DeviceListEntity;
import com.galdarix.tatahome.event.DeviceRelateEvent;
import com.galdarix.tatahome.event.UpdataInteractionEvent;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.mvp.contract.InteractionContract;
import com.galdarix.tatahome.mvp.presenter.InteractionPresenterImpl;
import com.galdarix.tatahome.popupwindow.DeviceListPopupWindow;
import com.galdarix.tatahome.service.UAccountService;
import com.galdarix.tatahome.util.DataUtil;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.L;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.util.Utils;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pers.victor.smartgo.SmartGo;

/**
 * Fragment acting as the contract's View; its view fields are resolved in onViewCreated, while the
 * header views live in mBinding and are replaced on each successful fetch.
 */
public class InteractionFragment extends BaseFragment implements InteractionContract.View {
    private AutoRecyclerView rvInteraction;
    private SwipeRefreshLayout srlInteraction;
    /**
     * Reassigned by every initData call and by setPresenter, so onDestroy only releases whichever
     * instance is held at that moment.
     */
    private InteractionContract.Presenter mPresenter;
    private ImageView ivRobotList;
    private LinearLayout llIntentFailedInteraction;
    /**
     * 获取用户信息的bean
     */
    private UserAccount mUserAccount = BaseApplication.getInstance().getUserAccount();//获取到单例
    private Button btnNoIntentTryUpdateInteraction;
    private RadioGroup rg_rank_type;
    private TextView tv_grade;
    private TextView tv_rank_type;
    private RadioButton rb_week;
    private TextView tv_integral_exchange;
    private TextView tv_rank_no;
    /**
     * Stays null until the first successful fetch; initData, initBanner and loadBanner dereference
     * it, so they rely on at least one fetch having succeeded.
     */
    private HeaderInteractionViewflipperBinding mBinding;
    /**
     * Null until the asynchronous bind completes and again after an unexpected disconnect, which
     * is why the device popup checks it before use.
     */
    private UAccountService mUAccountService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_interaction, container, false);
    }

    //界面绘制完成之后 绑定view
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvInteraction = view.findViewById(R.id.rv_interaction);
        srlInteraction = view.findViewById(R.id.srl_interaction);
        llIntentFailedInteraction = view.findViewById(R.id.ll_intent_failed_interaction);
        btnNoIntentTryUpdateInteraction = view.findViewById(R.id.btn_no_intent_try_update_interaction);
        // Connectivity is checked only once, when the view is created. The retry listener is
        // always installed, and a tap does nothing while the network is still unavailable.
        btnNoIntentTryUpdateInteraction.setOnClickListener(v -> {
            if (Utils.isNetworkAvailable()) {
                llIntentFailedInteraction.setVisibility(View.GONE);
                getData();
            }
        });
        if (!Utils.isNetworkAvailable()) {
            llIntentFailedInteraction.setVisibility(View.VISIBLE);
        } else {
            llIntentFailedInteraction.setVisibility(View.GONE);
        }
        ivRobotList = view.findViewById(R.id.iv_robot_list);
        srlInteraction.setEnabled(false);//禁用后 页面不能下拉
        // BIND_AUTO_CREATE starts the service if needed; the matching unbind happens in onDestroy,
        // and the service reference only arrives later through mAccountServerConnection.
        mContext.bindService(new Intent(mContext, UAccountService.class), mAccountServerConnection, Context.BIND_AUTO_CREATE);
        // While registered, every UpdataInteractionEvent triggers a full refetch; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getData();
    }

    private ServiceConnection mAccountServerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only works for the binder type UAccountService returns; any other IBinder
            // would throw ClassCastException here.
            mUAccountService = ((UAccountService.AccountBinder) service).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process goes away unexpectedly, not on
            // unbindService, so the field is cleared for that case.
            mUAccountService = null;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(InteractionFragment.this);
        mContext.unbindService(mAccountServerConnection);
        if (mPresenter != null) {
            mPresenter.unInit();
        }
    }

    @Subscribe
    public void onUpdateInteractionDataEvent(UpdataInteractionEvent event) {
        getData();
    }


    /**
     * Fetches the header data and rebuilds the whole header. It runs on first view creation, on a
     * retry tap while online, and on every UpdataInteractionEvent. Each success inflates a fresh
     * mBinding, sets a new adapter, adds the header in place of the previous one and calls
     * initData, which creates a new presenter.
     */
    private void getData() {
        // The map is left empty, so the request carries no parameters from this class.
        HashMap<String, String> params = new HashMap<>();
        Api.getInstance().getApiTestService().getInteractionData(params)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<InteractionDataEntity>() {
                    @Override
                    public void OnSucceed(InteractionDataEntity entity) {
                        // Clears a failure layout that an earlier onError may have shown.
                        llIntentFailedInteraction.setVisibility(View.GONE);
                        // Removing the previous root first keeps exactly one header; on the first
                        // success mBinding is null and nothing is removed.
                        if (mBinding != null) {
                            rvInteraction.removeHeaderView(mBinding.getRoot());
                        }
                        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.header_interaction_viewflipper, null, false);
                        // Only an exactly empty image URL hides the bottom image; any other value
                        // is loaded, and its tap opens a web view on this fetch's link URL,
                        // captured through entity.
                        if (entity.getBottomImg().getImageUrl().equals("")) {
                            mBinding.ivBottom.setVisibility(View.GONE);
                        } else {
                            mBinding.ivBottom.setVisibility(View.VISIBLE);
                            //加载首页下方图片
                            ImageUtil.loadImage(entity.getBottomImg().getImageUrl(), mBinding.ivBottom);
                            mBinding.ivBottom.setOnClickListener(v -> {
                                SmartGo.from(mContext).toWebViewActivity()
                                        .setTitle("加载中")
                                        .setUrl(entity.getBottomImg().getLinkUrl())
                                        .go();
                            });
                        }
                        //资讯动画
                        mBinding.viewFilpper.removeAllViews();
                        // Each news string becomes one single-line TextView, ellipsized at the
                        // end, with 15dp converted by dp2px as right padding; the flipper then
                        // cycles through these children.
                        for (int i = 0; i < entity.getNews().size(); i++) {
                            TextView textView = new TextView(getActivity());
                            textView.setText(entity.getNews().get(i));
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setPadding(0, 0, DisplayUtil.dp2px(15), 0);
                            mBinding.viewFilpper.addView(textView);
                        }

                        mBinding.viewFilpper.startFlipping();
                        //签到
                        mBinding.llIntegralContainer.removeAllViews();
                        // The tile index picks the drawable family: index 0 uses bg_sign or
                        // bg_unsign, 1 the _5 pair, 2 the _30 pair, and every index from 3 on the
                        // _60 pair. For example, with five entries, the tiles at indexes 3 and 4
                        // both get a _60 drawable. isStatus chooses the done or not-done variant.
                        for (int i = 0; i < entity.getTodayIntegralInfos().size(); i++) {
                            InteractionDataEntity.TodayIntegralInfosBean todayIntegralInfosBean = entity.getTodayIntegralInfos().get(i);
                            ItemSignInBinding itemSignInBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_sign_in, null, false);
                            itemSignInBinding.tvNameSignIn.setText(todayIntegralInfosBean.getName());
                            // The integral value is concatenated with the suffix, so an int
                            // becomes text rather than being passed as a resource id.
                            itemSignInBinding.tvIntegralSignIn.setText(todayIntegralInfosBean.getIntegral() + "分");
                            if (i == 0) {
                                if (todayIntegralInfosBean.isStatus()) {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.bg_sign));
                                } else {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.bg_unsign));

                                }
                                // Only the first tile is clickable. It calls sign only when a
                                // uHome id is set and the status captured at build time is false.
                                itemSignInBinding.llBgSignIn.setOnClickListener(v -> {
                                    if (!TextUtils.isEmpty(UserInfoManager.getUHomeId())) {
                                        if (!todayIntegralInfosBean.isStatus()) {
                                            sign(itemSignInBinding.llBgSignIn);
                                        }
                                    }
                                });
                            } else if (i == 1) {
                                if (todayIntegralInfosBean.isStatus()) {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_clean_5));
                                } else {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_unclean_5));

                                }
                            } else if (i == 2) {
                                if (todayIntegralInfosBean.isStatus()) {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_clean_30));
                                } else {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_unclean_30));

                                }
                            } else {
                                if (todayIntegralInfosBean.isStatus()) {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_clean_60));
                                } else {
                                    itemSignInBinding.llBgSignIn.setBackground(getResources().getDrawable(R.drawable.iv_unclean_60));

                                }
                            }
                            mBinding.llIntegralContainer.addView(itemSignInBinding.getRoot());
                        }
                        //排行
                        if (!TextUtils.isEmpty(UserInfoManager.getUHomeId())) {
                            mBinding.llRankingContainer.removeAllViews();
                            for (int i = 0; i < entity.getRanks().size(); i++) {
                                ItemRankingBinding itemRankingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_ranking, null, false);
                                // Ranks 1, 2 and 3 get gold, silver and copper backgrounds; any
                                // other rank leaves the item's default background.
                                switch (entity.getRanks().get(i).getRank()) {
                                    case 1:
                                        itemRankingBinding.ivGardenItem.setBackground(getResources().getDrawable(R.drawable.iv_gold));
                                        break;
                                    case 2:
                                        itemRankingBinding.ivGardenItem.setBackground(getResources().getDrawable(R.drawable.iv_silver));
                                        break;
                                    case 3:
                                        itemRankingBinding.ivGardenItem.setBackground(getResources().getDrawable(R.drawable.iv_copper));
                                        break;
                                    default:
                                        break;
                                }
                                ImageUtil.loadAvatarImage(entity.getRanks().get(i).getAvatar(), itemRankingBinding.ivRankingAvatarItem, R.drawable.iv_avatar_default);
                                itemRankingBinding.tvNameRankingItem.setText(entity.getRanks().get(i).getNickName());
                                itemRankingBinding.tvTimeRankingItem.setText(DataUtil.IntToString(entity.getRanks().get(i).getCleanTime()));
                                mBinding.llRankingContainer.addView(itemRankingBinding.getRoot());
                            }
                        } else {
                            //隐藏
                            mBinding.tvMark2Filpper.setVisibility(View.GONE);
                            mBinding.llRankingContainer.setVisibility(View.GONE);
                            mBinding.dtvViewAll.setVisibility(View.GONE);
                            mBinding.dtvAllRanking.setVisibility(View.GONE);
                            mBinding.lineFilpper2.setVisibility(View.GONE);

                        }
                        //用户排行
                        ItemRankingBinding itemRankingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_ranking, null, false);
                        // INVISIBLE keeps the medal slot's space, so the numeric rank shown in
                        // llNum lines up with the medal rows above.
                        itemRankingBinding.ivGardenItem.setVisibility(View.INVISIBLE);
                        itemRankingBinding.llNum.setVisibility(View.VISIBLE);
                        ImageUtil.loadAvatarImage(entity.getUserRank().getAvatar(), itemRankingBinding.ivRankingAvatarItem, R.drawable.iv_avatar_default);
                        // Appending "" turns the int rank into text; setText with a bare int would
                        // be read as a string resource id.
                        itemRankingBinding.tvNum.setText(entity.getUserRank().getRank() + "");
                        itemRankingBinding.tvNameRankingItem.setText(entity.getUserRank().getNickName());
                        itemRankingBinding.tvTimeRankingItem.setText(DataUtil.IntToString(entity.getUserRank().getCleanTime()));

                        mBinding.llRankingContainer.addView(itemRankingBinding.getRoot());
                        //积分商品
                        mBinding.fflFilpper.removeAllViews();
                        // Each goods entry gets a freshly inflated item view. A tap checks login
                        // through mUserAccount: it shows a toast and opens LoginActivity when
                        // logged out, and otherwise opens the exchange screen with this entry's
                        // fields.
                        for (int i = 0; i < entity.getGoodsList().size(); i++) {
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            View view = inflater.inflate(R.layout.item_integral_exchange, null);
                            ImageView ivExchange = view.findViewById(R.id.iv_exchange);
                            TextView tvContentExchange = view.findViewById(R.id.tv_content_exchange);
                            InteractionDataEntity.GoodsListBean goodsListBean = entity.getGoodsList().get(i);
                            ImageUtil.loadAvatarImage(goodsListBean.getGoodsPicUrl(), ivExchange, R.drawable.iv_default);
                            tvContentExchange.setText(goodsListBean.getGoodsName());
                            ivExchange.setOnClickListener(v -> {
                                if (!mUserAccount.isLogin()) {
                                    ShowToast.show("您还没有登录，请先登录");
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                } else {
                                    SmartGo.from(getActivity()).toExchangeActivity()
                                            .setEquipmentImg(goodsListBean.getGoodsPicUrl())
                                            .setEquipmentName(goodsListBean.getGoodsName())
                                            .setIntegral(goodsListBean.getGoodsIntegral() + "")
                                            .setPrice(goodsListBean.getGoodsPrice())
                                            .setExchangeTitle(goodsListBean.getGoodsClassName())
                                            .setPartCode(goodsListBean.getPartCode()) //部件码
                                            .setIntegralGoodId(goodsListBean.getId())//积分商品ID
                                            .setGoodsStoreUrl(goodsListBean.getGoodsStoreUrl())//链接
                                            .go();
                                }
                            });

                            mBinding.fflFilpper.addView(view);
                        }
                        // The layout manager and adapter are recreated on every success. Each
                        // adapter shares the mDataList reference, so later rank pages appear
                        // through notifyDataSetChanged on whichever adapter is current.
                        rvInteraction.setLayoutManager(new LinearLayoutManager(mContext));
                        InteractionRankAdapter interactionRankAdapter = new InteractionRankAdapter(mContext, mDataList);
                        rvInteraction.setAdapter(interactionRankAdapter);
                        rvInteraction.addHeaderView(mBinding.getRoot());
                        // Runs last because initData and initBanner need the mBinding inflated
                        // above.
                        initData();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure shows the error layout but leaves any previously built header
                        // in the list.
                        llIntentFailedInteraction.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initData() {
        //轮播图高度为屏幕宽度的三分之一
        mBinding.banner.post(() -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.banner.getLayoutParams();
            layoutParams.height = (BaseApplication.screenWidth) / 3;
            mBinding.banner.setLayoutParams(layoutParams);
        });
        // The placeholder banner is started before the presenter exists, so loadBanner always
        // finds a running banner to update.
        initBanner();
        // A new presenter is built on every successful fetch, then init runs before getBanner.
        mPresenter = new InteractionPresenterImpl(this);
        mPresenter.init();
        mPresenter.getBanner();
        //积分明细
        mBinding.tvIntegralDetail.setOnClickListener(view -> {
            if (!mUserAccount.isLogin()) {
                ShowToast.show("您还没有登录，请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
        });
        //点击查看更多 进入查看排行榜
        mBinding.dtvViewAll.setOnClickListener(view -> startActivity(new Intent(getActivity(), AllRankingActivity.class)));
    }

    //轮播图初始化
    private void initBanner() {

        //设置自定义轮播
        mBinding.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                BannerEntity.CarouselFigureBean carouselFigureBean = (BannerEntity.CarouselFigureBean) path;
                //load
                if (TextUtils.isEmpty(carouselFigureBean.getImageUrl())) {
                    Glide.with(getActivity())
                            .load(R.drawable.iv_interaction_shop_banner)
                            .into(imageView);
                } else {
                    Glide.with(getActivity())
                            .load(carouselFigureBean.getImageUrl())
                            .into(imageView);
                }
            }
        });
        //设置图片点击事件
        mBinding.banner.setOnBannerClickListener(position -> {
            // The click position is treated as 1-based, so position 1 maps to the first image in
            // the list. An empty link makes the tap do nothing.
            BannerEntity.CarouselFigureBean banner = (BannerEntity.CarouselFigureBean) mBinding.banner.getImageUrl().get(position - 1);
            if (!TextUtils.isEmpty(banner.getLinkUrl())) {
                SmartGo.from(mContext).toWebViewActivity()
                        .setUrl(banner.getLinkUrl())
                        .setTitle("塔塔家清扫机器人")
                        .go();
            }
        });

        //设置图片地址
        List<BannerEntity.CarouselFigureBean> images = new ArrayList<>();
        // The starting image list is a single placeholder bean that sets only the drawable id,
        // leaving its URL and link unset by this code.
        BannerEntity.CarouselFigureBean bannerAdd = new BannerEntity.CarouselFigureBean();
        bannerAdd.setImageeId(R.drawable.iv_interaction_shop_banner);
        images.add(bannerAdd);
        mBinding.banner.setImages(images);
        mBinding.banner.setBannerStyle(1);
        //自动轮播图片
        mBinding.banner.isAutoPlay(true);
        //轮播间隔时间
        mBinding.banner.setDelayTime(3500);
        //指示器的位置
        mBinding.banner.setIndicatorGravity(6);
        //开始轮播
        mBinding.banner.start();
    }

    @Override
    public void loadBanner(List<BannerEntity.CarouselFigureBean> carouselFigure) {
        // A non-empty list replaces the images. A null or empty list falls back to the single
        // placeholder and removes the click listener, which the next successful fetch restores
        // through initBanner.
        if (carouselFigure != null && carouselFigure.size() != 0) {
            mBinding.banner.update(carouselFigure);
        } else {
            List<BannerEntity.CarouselFigureBean> images = new ArrayList<>();
            BannerEntity.CarouselFigureBean bannerAdd = new BannerEntity.CarouselFigureBean();
            bannerAdd.setImageeId(R.drawable.iv_interaction_shop_banner);
            images.add(bannerAdd);
            mBinding.banner.update(images);
            mBinding.banner.setOnBannerClickListener(null);
        }
    }

    @Override
    public void onLoadPersRankSuccess(RankPersEntity.RankVosBean persRank) {

    }

    @Override
    public void setPresenter(InteractionContract.Presenter presenter) {
        // Any presenter set here is replaced by the next initData call.
        this.mPresenter = presenter;
    }

    /**
     * This list backs every adapter created in getData. page is 1-based, rows is the page size,
     * and curType is sent as the rank type on each next-page request.
     */
    private List<RankUserEntity.RankVosBean> mDataList = new ArrayList<>();
    private int page = 1;
    private int rows = 20;
    private int curType;

    @Override
    public void onLoadUserRankSuccess(boolean isFirst, List<RankUserEntity.RankVosBean> dataList) {
        // A first page resets the page counter and drops the old rows before appending.
        if (isFirst) {
            page = 1;
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        srlInteraction.setRefreshing(false);
        // Requires an adapter, which exists only after a header fetch has succeeded.
        rvInteraction.getAdapter().notifyDataSetChanged();
        // A short page ends paging. With rows at 20, a page of 7 items marks loading complete and
        // removes the listener, and so does an empty page. A full page of 20 installs a listener
        // that increments page to 2 and asks the presenter for that page.
        if (dataList.size() < rows) {
            rvInteraction.loadMoreComplete(true);
            rvInteraction.setLoadDataListener(null);
        } else {
            rvInteraction.loadMoreComplete(false);
            rvInteraction.setLoadDataListener(() -> {
                page++;
                mPresenter.getRankData(curType, page, rows);
            });
        }
    }

    @Override
    public void onLoadRankFailure(String msg) {
        // The refresh indicator is stopped even though pull-to-refresh is disabled, and the
        // message is shown as a toast.
        srlInteraction.setRefreshing(false);
        ShowToast.show(msg);
    }
    //机器人列表图标点击，弹出设备列表
    @Override
    @SuppressLint("CheckResult")
    public void onAttachPresenter() {
        // throttleFirst passes a tap and drops the others for two seconds. For taps at 0s, 1s and
        // 2.5s, the first and third open the popup.
        RxView.clicks(ivRobotList).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindLifecycle())
                .subscribe(o -> {
                    try {
                        final List<DeviceBaseInfo> data = new ArrayList<>();
                        // The device array is read from the application singleton on each tap.
                        // When it is null the popup still opens, with an empty list.
                        if (BaseApplication.getInstance().getUserAccount().getDevicesOfAccount() != null) {
                            DeviceListEntity.EquipmentListBean[] deviceList = BaseApplication.getInstance().getUserAccount().getDevicesOfAccount();
                            for (DeviceListEntity.EquipmentListBean bean : deviceList) {
                                DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
                                deviceBaseInfo.setDeviceId(bean.getCode());
                                deviceBaseInfo.setNickName(bean.getNickName());
                                // Brand and model are joined directly with no separator.
                                deviceBaseInfo.setDeviceType(bean.getEquipmentBrand() + bean.getEquipmentModel());
                                deviceBaseInfo.setUrlDevImg(bean.getQrUrl());
                                data.add(deviceBaseInfo);
                            }
                        }
                        new DeviceListPopupWindow(mContext, data, new DeviceListPopupWindow.OnDialogListener() {
                            @Override
                            public void onPostClick(View v, int pos) {
                                ShowToast.show("连接到：" + data.get(pos).getNickName());
                                // The device is looked up by the code stored as the device id. The
                                // service listener is attached only when both the service and the
                                // device are available, while the reload event is posted in every
                                // case.
                                uSDKDevice device = uSDKDeviceManager.getSingleInstance().getDevice(data.get(pos).getDeviceId());
                                if (mUAccountService != null && device != null) {
                                    mUAccountService.setDeviceStatusListener(device);
                                }
                                EventBus.getDefault().post(new DeviceRelateEvent.RobotDeviceReloadEvent());
                            }

                            @Override
                            public void onSpecificFunc() {
                                // The add-device entry opens AddNewDeviceActivity for a logged-in
                                // account and LoginActivity otherwise.
                                if (BaseApplication.getInstance().getUserAccount().isLogin()) {
                                    startActivity(new Intent(mContext, AddNewDeviceActivity.class));
                                } else {
                                    startActivity(new Intent(mContext, LoginActivity.class));
                                }
                            }
                        }).showAtLocation(ivRobotList);
                    } catch (Exception e) {
                        L.e(e.getMessage());
                        ShowToast.show("获取设备列表发生错误");
                    }

                });
    }

    @Override
    public void onDetachPresenter() {

    }

    /**
     * Sends a sign request with no parameters. On success only the tile view passed in switches to
     * the signed background, and on failure the throwable is shown as a toast.
     */
    private void sign(View view) {
        HashMap<String, String> hashMap = new HashMap<>();

        Api.getInstance().getApiTestService().sign(hashMap)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        view.setBackground(getResources().getDrawable(R.drawable.bg_sign));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ShowToast.show(e);
                    }
                });
    }
}
