/*
 * Shows a paged leaderboard for one period (week, month or all time) next to the signed-in user's
 * own rank card, and lets the user share a snapshot of the screen. The activity asks its presenter
 * for data and gets the results back through onLoadPersRankSuccess, onLoadUserRankSuccess and
 * onLoadRankFailure. Every load path shares the fields page, rows and curType. A period change or
 * pull-to-refresh resets page to 1, load-more raises it, and a failed load lowers it again.
 * Sharing draws shareViewLl into a PNG file and hands that file to the share SDK.
 */
package com.galdarix.tatahome.activity;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.InteractionRankAdapter;
import com.galdarix.tatahome.databinding.ActivityRankingListBinding;
import com.galdarix.tatahome.entity.RankPersEntity;
import com.galdarix.tatahome.entity.RankUserEntity;
import com.galdarix.tatahome.mvp.contract.RankingListContact;
import com.galdarix.tatahome.mvp.presenter.RankListPresenterImpl;
import com.galdarix.tatahome.util.DisplayUtil;
import com.galdarix.tatahome.util.ImageUtil;
import com.galdarix.tatahome.util.ShowToast;
import com.galdarix.tatahome.util.UserInfoManager;
import com.galdarix.tatahome.widget.AutoRecyclerView;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RankingListActivity extends BaseActivity implements RankingListContact.View {
    private ActivityRankingListBinding mBinding;
    private RankingListContact.Presenter mPresenter;
    /**
     * The adapter holds this same list instance. Results are added here and then announced with
     * notifyDataSetChanged, instead of being handed to the adapter.
     */
    private List<RankUserEntity.RankVosBean> mDataList = new ArrayList<>();
    /**
     * 1-based page number sent with each list request.
     */
    private int page = 1;
    /**
     * Page size sent with each request. It also marks the last page: a reply shorter than this
     * ends paging.
     */
    private int rows = 20;
    /**
     * Sent to both presenter calls and used as an index into the label array in onAttachPresenter,
     * so it must stay within 0 to 2.
     */
    private int curType;// 0当前周排名
    // 1 当前月排名
    // 2 当前总排名


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_ranking_list, null, false);
        setContentView(mBinding.getRoot());
        setTitleBar();
        initList();
        // Every view callback below writes into mBinding, which is ready by this point.
        mPresenter = new RankListPresenterImpl(this);
        mPresenter.init();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorForSwipeBack(this, ContextCompat.getColor(mContext, R.color.blue_default), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unInit();
        }
    }

    private void setTitleBar() {
        Toolbar toolbar = mBinding.titleBar.getToolbar();
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A negative left padding of 8 dp pulls the navigation icon toward the screen edge. The
        // other sides keep their current padding, with end padding reused for the right.
        toolbar.setPadding(-DisplayUtil.dp2px(8.0f), toolbar.getPaddingTop(), toolbar.getPaddingEnd(), toolbar.getPaddingBottom());
        mBinding.titleBar.setTitleBarText("战绩排行榜");
        toolbar.inflateMenu(R.menu.menu_ranking_list_share);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_ranking_list_share) {
                    // Swaps the period selector for the share title before the dialog opens, so
                    // the snapshot taken in getShareImage shows the title. Closing the popup swaps
                    // them back.
                    mBinding.rlShareTitle.setVisibility(View.VISIBLE);
                    mBinding.rgRankType.setVisibility(View.GONE);
                    showShareDialog();
                    return true;
                }
                return false;
            }
        });
    }

    private void initList() {
        mBinding.srlRankingList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from the first page and reloads both the personal card
                // and the list for the current period.
                page = 1;
                mPresenter.getPersRank(curType);
                mPresenter.getRankData(curType, page, rows);
            }
        });
        mBinding.rvRankingList.setLayoutManager(new LinearLayoutManager(this));
        InteractionRankAdapter adapter=new InteractionRankAdapter(this,mDataList);
        mBinding.rvRankingList.setAdapter(adapter);
    }

    private void showShareDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setTouchable(true);
        // Outside touches plus a background drawable let a tap outside the popup close it, which
        // fires the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans_black2)));

        // Opens full width directly below the title bar, with no offset.
        popupWindow.showAsDropDown(mBinding.titleBar, 0, 0);
        // A tap outside closes the popup with no platform picked, and a picked one can fail before
        // any share callback. Posted, so a picked platform's snapshot is taken with the title.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.rlShareTitle.setVisibility(View.GONE);
                        mBinding.rgRankType.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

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
    }

    private void doShareAction(SHARE_MEDIA share_media) {
        // Thin wrapper. All share work, including error handling, happens in getShareImage.
        getShareImage(share_media);
    }

    private void getShareImage(SHARE_MEDIA share_media) {
        // The bitmap takes the current on-screen size of shareViewLl, so the view must already be
        // laid out. RGB_565 drops alpha and uses 2 bytes per pixel, half of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(mBinding.shareViewLl.getWidth(),
                mBinding.shareViewLl.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Renders the view tree as it is now: share title visible, period selector gone.
        mBinding.shareViewLl.draw(canvas);
        try {
            // The file goes to a robot folder at the root of external storage, which is created on
            // first use.
            File fileDir = new File(Environment.getExternalStorageDirectory(), "robot");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The same share.png is overwritten on every share, so only the latest snapshot is
            // kept.
            FileOutputStream fos = new FileOutputStream(fileDir.getAbsolutePath() + File.separator + "share.png");
            // PNG is lossless, so Android ignores the quality value of 30 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, fos);
            fos.close();
            // The share SDK reads the image back from the file just written. The outcome of the
            // share is reported to shareListener.
            ShareAction shareAction = new ShareAction(mActivity);
            shareAction
                    .setPlatform(share_media)
                    .withText("塔塔家机器人")
                    .withMedia(new UMImage(mContext, new File(fileDir.getAbsolutePath(), "share.png")))
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            // Any failure while writing the file or starting the share ends here with a failure
            // toast. The popup's dismiss listener has already queued the view restore.
            e.printStackTrace();
            ShowToast.show("分享失败");
        }
    }


    @Override
    public void setPresenter(RankingListContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAttachPresenter() {
        // RxBinding emits the group's current checked id on subscribe and then on each change.
        // bindToLifecycle ends the stream with the activity.
        RxRadioGroup.checkedChanges(mBinding.rgRankType)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    private String[] texts = new String[]{"当前周排名", "当前月排名", "当前总排名"};

                    @Override
                    public void accept(Integer checkedId) throws Exception {
                        // Any id other than the three buttons, such as -1 when nothing is checked,
                        // leaves this at 0 and so loads the week ranking.
                        int curClickPosition = 0;
                        switch (checkedId) {
                            case R.id.rb_week:
                                curClickPosition = 0;
                                break;
                            case R.id.rb_month:
                                curClickPosition = 1;
                                break;
                            case R.id.rb_all:
                                curClickPosition = 2;
                                break;
                        }
                        curType = curClickPosition;
                        page = 1;
                        // A period change starts over at page 1 with 20 rows. The refresh flag
                        // passed to onLoadUserRankSuccess decides whether the old rows are
                        // cleared.
                        rows = 20;
                        mBinding.tvRankType.setText(texts[curType]);
                        mPresenter.getPersRank(curType);
                        mPresenter.getRankData(curType, page, rows);
                    }
                });
        // Checking week makes the subscriber above load the week ranking, unless week is already
        // checked, in which case the group reports no change.
        mBinding.rbWeek.setChecked(true);
        ImageUtil.loadImage(UserInfoManager.getAvatar(), mBinding.ivHeader, R.drawable.iv_avatar_default);
        mBinding.tvName.setText(UserInfoManager.getNickName());
    }

    @Override
    public void onDetachPresenter() {

    }

    @Override
    public void onLoadPersRankSuccess(RankPersEntity.RankVosBean persBean) {
        // Score, clean time in minutes and rank fill the personal card. Locale.CHINA fixes how the
        // numbers are formatted.
        mBinding.tvEnemy.setText(String.format(Locale.CHINA, "%d 个", persBean.getScore()));
        mBinding.tvFightTime.setText(String.format(Locale.CHINA, "%d min", persBean.getCleanTime()));
        mBinding.tvRankNo.setText(String.valueOf(persBean.getRank()));
    }

    @Override
    public void onLoadUserRankSuccess(boolean refresh, List<RankUserEntity.RankVosBean> list) {
        // refresh comes from the presenter. True replaces the rows; false appends the new page
        // after them.
        if (refresh) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        mBinding.srlRankingList.setRefreshing(false);
        mBinding.rvRankingList.getAdapter().notifyDataSetChanged();
        // A short page marks the end. With rows at 20, a reply of 13 items stops paging and
        // removes the load-more listener. A reply of exactly 20 keeps the listener, so the next
        // page is requested, and if that one comes back empty, paging ends then.
        if (list.size() < rows) {
            mBinding.rvRankingList.loadMoreComplete(true);
            mBinding.rvRankingList.setLoadDataListener(null);
        } else {
            mBinding.rvRankingList.loadMoreComplete(false);
            mBinding.rvRankingList.setLoadDataListener(new AutoRecyclerView.LoadDataListener() {
                @Override
                public void onLoadMore() {
                    // page only grows here. Refresh and period changes reset it to 1, and a failed
                    // page steps it back.
                    page++;
                    mPresenter.getRankData(curType, page, rows);
                }
            });
        }
    }

    @Override
    public void onLoadRankFailure(String msg) {
        // Undoes the page++ from load-more so the same page is requested again. A failure on page
        // 3 sets page to 2, and the next scroll asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Stops both the load-more footer and the refresh spinner, whichever one started the
        // request.
        mBinding.rvRankingList.loadMoreComplete(false);
        mBinding.srlRankingList.setRefreshing(false);
        ShowToast.show(msg);
    }

    /**
     * Each outcome restores the period selector, as the dismiss listener also does. Setting the
     * same visibility twice has no further effect.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            mBinding.rlShareTitle.setVisibility(View.GONE);
            mBinding.rgRankType.setVisibility(View.VISIBLE);
            ShowToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mBinding.rlShareTitle.setVisibility(View.GONE);
            mBinding.rgRankType.setVisibility(View.VISIBLE);
            ShowToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mBinding.rlShareTitle.setVisibility(View.GONE);
            mBinding.rgRankType.setVisibility(View.VISIBLE);
            ShowToast.show("分享取消");
        }
    };
}
