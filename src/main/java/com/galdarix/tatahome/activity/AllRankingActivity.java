/*
 * Shows a paged leaderboard with week, month and total boards. getDatas picks the endpoint from
 * tag, asks for 10 rows of the current page, and its success callback fills a top-three header,
 * the user's own rank row and the list behind the adapter. Tab clicks call clear and set tag
 * before fetching, pull-to-refresh fetches page 1 again, and load-more raises page and fetches
 * again. page and tag are fields shared by all these paths, so each request uses whatever values
 * they hold when it is built. The share button opens a popup of platforms, and picking one renders
 * llParent into a PNG file that is handed to the Umeng share action.
 */
package com.galdarix.tatahome.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.AllRankingAdapter;
import com.galdarix.tatahome.databinding.ActivityAllRankingBinding;
import com.galdarix.tatahome.databinding.HeaderAllRankingBinding;
import com.galdarix.tatahome.databinding.HeaderMyRankingBinding;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.DataUtil;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部排行页
 */
public class AllRankingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Binding for the root layout; its llParent view is also what gets captured as the share
     * image.
     */
    private ActivityAllRankingBinding mBinging;
    private HeaderAllRankingBinding headerAllRankingBinding;
    private HeaderMyRankingBinding headerMyRankingBinding;
    private View headerView;
    /**
     * Rows shown below the top three. The adapter holds this same instance, so it is only changed
     * in place and then followed by notifyDataSetChanged.
     */
    private List<RankPersEntity.RankVosBean> list = new ArrayList<>();
    /**
     * 1-based page index sent with each request. Refresh and tab switches reset it to 1, load-more
     * raises it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Selected board: 0 is week, 1 is month, and any other value uses the total endpoint (the year
     * tab sets 2).
     */
    private int tag = 0;

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent over this screen's content.
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinging = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_all_ranking, null, false);
        setContentView(mBinging.getRoot());
        headerAllRankingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_all_ranking, null, false);
        headerMyRankingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_my_ranking, null, false);
        mBinging.arvAllRanking.setLayoutManager(new LinearLayoutManager(this));
        mBinging.arvAllRanking.setAdapter(new AllRankingAdapter(this, list));
        // The user's own rank row is a list header, so it scrolls with the rows. The top-three
        // header is put in llContainer instead and stays outside the list.
        mBinging.arvAllRanking.addHeaderView(headerMyRankingBinding.getRoot());
        mBinging.llContainer.addView(headerAllRankingBinding.getRoot());
        //点击事件
        headerAllRankingBinding.llBack.setOnClickListener(this);
        headerAllRankingBinding.llWeek.setOnClickListener(this);
        headerAllRankingBinding.llMonth.setOnClickListener(this);
        headerAllRankingBinding.llYear.setOnClickListener(this);
        headerAllRankingBinding.ivShare.setOnClickListener(this);
        //下拉刷新监听
        mBinging.srlAllRanking.setOnRefreshListener(() -> {
                    // Refresh keeps the current tag and asks for page 1, so the response rebuilds
                    // both headers and replaces the list.
                    page = 1;
                    getDatas(tag);
                }

        );
        //开始请求网络，获取初始化数据
        getDatas(tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键
            case R.id.ll_back:
                finish();
                break;
            //周排行榜
            case R.id.ll_week:
                // clear runs first so that only the chosen tab's indicator ends up visible and
                // paging restarts at page 1 for the new board.
                clear();
                headerAllRankingBinding.viewWeek.setVisibility(View.VISIBLE);
                tag = 0;
                getDatas(tag);
                break;
            //月排行榜
            case R.id.ll_month:
                clear();
                headerAllRankingBinding.viewMonth.setVisibility(View.VISIBLE);
                tag = 1;
                getDatas(tag);
                break;
            //年排行榜
            case R.id.ll_year:
                clear();
                headerAllRankingBinding.viewYear.setVisibility(View.VISIBLE);
                tag = 2;
                getDatas(tag);
                break;
            //分享按钮
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    /**
     * 排行榜切换清空状态
     */
    private void clear() {
        // Resets the indicators and goes back to page 1, so the next response rebuilds the
        // header and the list.
        page = 1;
        headerAllRankingBinding.viewWeek.setVisibility(View.INVISIBLE);
        headerAllRankingBinding.viewMonth.setVisibility(View.INVISIBLE);
        headerAllRankingBinding.viewYear.setVisibility(View.INVISIBLE);
    }

    /**
     * 请求网络，获取数据
     */
    private void getDatas(int tag) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 10, so a first page leaves at most 7 list rows once the top three
        // move to the header.
        map.put("rows", 10);
        map.put("page", page);
        // Raw type, so any of the three service calls can be assigned; the subscriber below reads
        // the result as RankPersEntity.
        Observable observable;
        if (tag == 0) {
            observable = Api.getInstance().getApiTestService().getUserRankWeek(map);

        } else if (tag == 1) {
            observable = Api.getInstance().getApiTestService().getUserRankMonth(map);

        } else {
            observable = Api.getInstance().getApiTestService().getUserRankTotal(map);

        }
        // The loading indicator is dismissed in both OnSucceed and onError.
        showLoading();
        observable.compose(bindLifecycle()).compose(Http.httpTransformer()).subscribe(new HttpSubscriber<RankPersEntity>() {
            @Override
            public void OnSucceed(RankPersEntity rankPersEntity) {
                dismissLoading();
                //如果是刷新更新头部数据
                if (page == 1) {
                    //判断我的排行的叶子显示与否
                    if (rankPersEntity.getUserRankVo().getRank() == 0) {
                        headerMyRankingBinding.llAllRankingContainer.setVisibility(View.GONE);
                        headerMyRankingBinding.viewAllRankingContainer.setVisibility(View.GONE);
                    } else {
                        headerMyRankingBinding.llAllRankingContainer.setVisibility(View.VISIBLE);
                        headerMyRankingBinding.viewAllRankingContainer.setVisibility(View.VISIBLE);
                    }
                    //第一条数据有的情况
                    if (rankPersEntity.getRankVos().size() >= 1) {
                        RankPersEntity.RankVosBean first = rankPersEntity.getRankVos().get(0);
                        // The avatar is loaded only when its URL is non-null.
                        if (first.getAvatar()!=null){
                            ImageUtil.loadAvatarImage(first.getAvatar(), headerAllRankingBinding.ctivAvatarFirstHeaderAllRanking, R.drawable.iv_avatar_default);
                        }
                        headerAllRankingBinding.tvNameFirstHeaderAllRanking.setText(first.getNickName());
                        headerAllRankingBinding.tvTimeFirstHeaderAllRanking.setText(DataUtil.IntToString(first.getCleanTime()));
                    }else {
                        //第一条数据为空的情况
                        ImageUtil.loadAvatarImage("", headerAllRankingBinding.ctivAvatarFirstHeaderAllRanking, R.drawable.iv_avatar_default);
                        headerAllRankingBinding.tvNameFirstHeaderAllRanking.setText("");
                        headerAllRankingBinding.tvTimeFirstHeaderAllRanking.setText("");
                    }
                    //第二条数据有的情况
                    if (rankPersEntity.getRankVos().size() >= 2) {
                        RankPersEntity.RankVosBean second = rankPersEntity.getRankVos().get(1);
                        if (second.getAvatar()!=null){
                            ImageUtil.loadAvatarImage(second.getAvatar(), headerAllRankingBinding.ctivAvatarSecondHeaderAllRanking, R.drawable.iv_avatar_default);
                        }
                        headerAllRankingBinding.tvNameSecondHeaderAllRanking.setText(second.getNickName());
                        headerAllRankingBinding.tvTimeSecondHeaderAllRanking.setText(DataUtil.IntToString(second.getCleanTime()));
                    }else {
                        //第二条数据为空的情况
                        ImageUtil.loadAvatarImage("", headerAllRankingBinding.ctivAvatarSecondHeaderAllRanking, R.drawable.iv_avatar_default);
                        headerAllRankingBinding.tvNameSecondHeaderAllRanking.setText("");
                        headerAllRankingBinding.tvTimeSecondHeaderAllRanking.setText("");
                    }
                    //第三条数据有的情况
                    if (rankPersEntity.getRankVos().size() >= 3) {
                        RankPersEntity.RankVosBean third = rankPersEntity.getRankVos().get(2);
                        if (third.getAvatar()!=null){
                            ImageUtil.loadAvatarImage(third.getAvatar(), headerAllRankingBinding.ctivAvatarThirdHeaderAllRanking, R.drawable.iv_avatar_default);
                        }
                        headerAllRankingBinding.tvNameThirdHeaderAllRanking.setText(third.getNickName());
                        headerAllRankingBinding.tvTimeThirdHeaderAllRanking.setText(DataUtil.IntToString(third.getCleanTime()));
                    }else {
                        //第三条数据为空的情况
                        ImageUtil.loadAvatarImage("", headerAllRankingBinding.ctivAvatarThirdHeaderAllRanking, R.drawable.iv_avatar_default);
                        headerAllRankingBinding.tvNameThirdHeaderAllRanking.setText("");
                        headerAllRankingBinding.tvTimeThirdHeaderAllRanking.setText("");
                    }
                    //我的排行列表数据
                    if (rankPersEntity.getUserRankVo().getAvatar()!=null){
                        ImageUtil.loadAvatarImage(rankPersEntity.getUserRankVo().getAvatar(), headerMyRankingBinding.ctivAvatarMyHeaderAllRanking, R.drawable.iv_avatar_default);
                    }
                    headerMyRankingBinding.tvNameMyHeaderAllRanking.setText(rankPersEntity.getUserRankVo().getNickName());
                    headerMyRankingBinding.tvTimeMyHeaderAllRanking.setText(DataUtil.IntToString(rankPersEntity.getUserRankVo().getCleanTime()));
                    headerMyRankingBinding.tvNumMyHeaderAllRanking.setText(rankPersEntity.getUserRankVo().getRank() + "");

                    // Page 1 replaces the list with all rows, then drops up to three from the
                    // front because the podium header already shows them. For example, 10 rows
                    // leave 7 and 2 rows leave 0.
                    list.clear();
                    list.addAll(rankPersEntity.getRankVos());
                    if (list.size() >= 1) {
                        list.remove(0);
                    }
                    if (list.size() >= 1) {
                        list.remove(0);
                    }
                    if (list.size() >= 1) {
                        list.remove(0);
                    }
                } else {
                    //页码非1  加载更多
                    list.addAll(rankPersEntity.getRankVos());
                }
                //判断加载更多的结束与是否加载更多
                if (page != rankPersEntity.getPages() && rankPersEntity.getPages() != 0) {
                    mBinging.arvAllRanking.loadMoreComplete(false);
                    // The lambda captures the tag parameter of this call, not the field, so the
                    // next page is fetched for the board that produced this response.
                    mBinging.arvAllRanking.setLoadDataListener(() -> {
                        page = page + 1;
                        //开始请求网络，下一页数据
                        getDatas(tag);
                    });
                } else {
                    mBinging.arvAllRanking.loadMoreComplete(true);
                    mBinging.arvAllRanking.setLoadDataListener(null);
                }
                //更新列表的数据
                mBinging.arvAllRanking.getAdapter().notifyDataSetChanged();
                //加载更多
                mBinging.arvAllRanking.loadMoreComplete(page == rankPersEntity.getPages() || rankPersEntity.getPages() == 0);
                //刷新状态
                mBinging.srlAllRanking.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                // A failed load-more steps page back so that the next load-more asks for the same
                // page again. Failing on page 3 leaves page at 2, and page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                // Stops the load-more and refresh spinners before the error goes on to
                // HttpSubscriber's own handling.
                mBinging.arvAllRanking.loadMoreComplete(false);
                mBinging.srlAllRanking.setRefreshing(false);
                super.onError(e);
            }
        });
    }

    /**
     * 显示分享的对话框
     */
    private void showShareDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        // The popup fills the whole window with the trans_black2 background, and its content is
        // shown anchored at the bottom.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans_black2)));

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //设置监听
        contentView.findViewById(R.id.ic_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN);
            }
        });
        contentView.findViewById(R.id.ic_share_moment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        contentView.findViewById(R.id.ic_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.QQ);
            }
        });
        contentView.findViewById(R.id.ic_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                doShareAction(SHARE_MEDIA.SINA);
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 是按钮分享事件，进行截图操作
     *
     * @param shareMedia
     */
    private void doShareAction(SHARE_MEDIA shareMedia) {
        // Only a wrapper; all of the capture and sharing happens in getShareImage.
        getShareImage(shareMedia);
    }


    /**
     * 截取页面生成图片并分享
     */
    private void getShareImage(SHARE_MEDIA shareMedia) {
        // The bitmap matches llParent's current laid-out size. RGB_565 keeps no alpha and uses 2
        // bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(mBinging.llParent.getWidth(), mBinging.llParent.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Renders llParent and its children as they are currently laid out.
        mBinging.llParent.draw(canvas);
        try {
            // The image goes to robot/share.png in external storage and replaces the previous one
            // each time; the same path is passed to UMImage below.
            File dirFile = new File(Environment.getExternalStorageDirectory(), "robot");
            if (!dirFile.exists()){
                dirFile.mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(dirFile.getAbsolutePath() + File.separator + "share.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, outputStream);

            // The stream is closed before sharing, so the file is fully written when the share SDK
            // reads it.
            outputStream.close();
            //开启分享
            new ShareAction(mActivity)
                    .setPlatform(shareMedia)
                    .withText("塔塔家机器人")
                    .withMedia(new UMImage(mContext, new File(dirFile.getAbsolutePath(), "share.png")))
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            // Any exception from writing the file or starting the share ends in a toast instead of
            // a crash.
            e.printStackTrace();
            ShowToast.show("分享失败");
        }

    }

    /**
     * These callbacks only report the outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ShowToast.show("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ShowToast.show("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ShowToast.show("分享取消");
        }
    };
}
