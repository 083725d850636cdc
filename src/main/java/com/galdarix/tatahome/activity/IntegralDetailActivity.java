/*
 * Shows the user's points balance, a one-week sign-in strip and a paged list of point records, all
 * from one stat request. getData sends the current page with 10 rows. The first successful
 * response builds the header, with one tile per week entry styled by getBg. Each response either
 * replaces the shared list (page 1) or extends it, and then the adapter is notified.
 * Pull-to-refresh resets page to 1, the load-more listener raises it, and onError steps it back.
 * Tapping today's unsigned tile calls sign, which restyles that tile once the request succeeds.
 */
package com.galdarix.tatahome.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.galdarix.tatahome.R;
import com.galdarix.tatahome.adapter.IntegralDetailAdapter;
import com.galdarix.tatahome.databinding.ActivityIntegralDetailBinding;
import com.galdarix.tatahome.databinding.HeaderIntegralDetailBinding;
import com.galdarix.tatahome.databinding.ItemIntegralSignInBinding;
import com.galdarix.tatahome.entity.Data;
import com.galdarix.tatahome.entity.IntegralStatEntity;
import com.galdarix.tatahome.http.Api;
import com.galdarix.tatahome.http.Http;
import com.galdarix.tatahome.http.HttpSubscriber;
import com.galdarix.tatahome.util.ShowToast;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralDetailActivity extends BaseActivity {

    private ActivityIntegralDetailBinding mBinding;
    /**
     * Backing list handed to IntegralDetailAdapter once in onCreate; it is cleared and extended in
     * place and the adapter notified, so the reference must stay the same object.
     */
    private List<IntegralStatEntity.UserIntegralDetailsBean> list = new ArrayList<>();
    /**
     * One-based page index sent as "page"; raised by load-more, reset by refresh, and stepped back
     * when a request fails.
     */
    private int page = 1;
    private HeaderIntegralDetailBinding headerIntegralDetailBinding;
    /**
     * Set when the header is first built, so refreshes and later pages neither add a second header
     * nor repeat the week tiles.
     */
    private boolean tag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_integral_detail, null, false);
        setContentView(mBinding.getRoot());
        mBinding.rvIntegralDetail.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvIntegralDetail.setAdapter(new IntegralDetailAdapter(this, list));
        headerIntegralDetailBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_integral_detail, null, false);
        // First request, for page 1; the header and list fill in when it answers.
        getData();


        mBinding.imbIntegralDetailBack.setOnClickListener((v) -> finish());
        mBinding.tvIntegralRule.setOnClickListener((v) -> startActivity(new Intent(this, IntegralRuleActivity.class)));
        // Refresh restarts at page 1; OnSucceed then clears the list before adding, so older pages
        // are dropped.
        mBinding.srlIntegralDetail.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 10 rows per request.
        map.put("rows", 10);
        map.put("page", page);
        // bindLifecycle ties the request to the activity's lifecycle before Http.httpTransformer
        // is applied; results arrive in OnSucceed or onError below.
        Api.getInstance().getApiTestService().getIntegralStatList(map)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<IntegralStatEntity>() {
                    @Override
                    public void OnSucceed(IntegralStatEntity integralStatEntity) {
                        String week;
                        String signIntegralStr;
                        Boolean status;
                        Boolean afterToday;
                        String signIntegral = integralStatEntity.getSignIntegral();
                        // The header is built only from the first successful response, so the week
                        // tiles and balance keep that response's values after later refreshes.
                        if (!tag) {
                            tag = true;
                            headerIntegralDetailBinding = DataBindingUtil.
                                    inflate(getLayoutInflater(), R.layout.header_integral_detail,
                                            null,
                                            false);
                            headerIntegralDetailBinding.tvSignIntegral.setText(signIntegral);
                            for (int i = 0; i < integralStatEntity.getWeekSignIntegralDetails().size(); i++) {
                                IntegralStatEntity.WeekSignIntegralDetailsBean weekSignIntegralDetailsBean = integralStatEntity.getWeekSignIntegralDetails().get(i);
                                final ItemIntegralSignInBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_integral_sign_in, null, false);
                                week = weekSignIntegralDetailsBean.getWeek();
                                signIntegralStr = weekSignIntegralDetailsBean.getSignIntegralStr();
                                status = weekSignIntegralDetailsBean.getStatus();
                                afterToday = weekSignIntegralDetailsBean.getAfterToday();
                                // getBg writes the tile's amount and day label and picks its
                                // colours from status and afterToday.
                                getBg(binding.tvContentItemIntegralSignIn, binding.tvTimeItemIntegralSignIn, afterToday, status, signIntegralStr, week);
                                /**
                                 * 签到
                                 * */
                                if (weekSignIntegralDetailsBean.getWeek().equals("今日") && !weekSignIntegralDetailsBean.getStatus()) {
                                    binding.llItemIntegralSignIn.setOnClickListener((v) -> {
                                        sign(binding.tvContentItemIntegralSignIn, binding.tvTimeItemIntegralSignIn);
                                    });
                                }
                                headerIntegralDetailBinding.fflFilpperHeaderIntegralDetail.addView(binding.getRoot());
                            }
                            // Added after every tile is in place, so the complete strip sits above
                            // the first record.
                            mBinding.rvIntegralDetail.addHeaderView(headerIntegralDetailBinding.getRoot());
                        }
                        // Page 1 means a first load or a refresh, so the old rows are discarded
                        // before the new ones are appended.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(integralStatEntity.getUserIntegralDetails());

                        // Last-page check: with 3 pages, the responses for pages 1 and 2 install
                        // the load-more listener and page 3 removes it. A count of 0 pages (no
                        // records) is also treated as the end.
                        if (page == integralStatEntity.getPages() || integralStatEntity.getPages() == 0) {
                            mBinding.rvIntegralDetail.loadMoreComplete(true);
                            mBinding.rvIntegralDetail.setLoadDataListener(null);
                        } else {
                            mBinding.rvIntegralDetail.loadMoreComplete(false);
                            // The listener raises page before requesting; onError lowers it again
                            // if that request fails.
                            mBinding.rvIntegralDetail.setLoadDataListener(() -> {
                                page++;
                                getData();
                            });
                        }
                        mBinding.rvIntegralDetail.getAdapter().notifyDataSetChanged();
                        mBinding.rvIntegralDetail.loadMoreComplete(page == integralStatEntity.getPages() || integralStatEntity.getPages() == 0);
                        // Stops the refresh spinner whether the request came from a refresh, the
                        // first load or load-more.
                        mBinding.srlIntegralDetail.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Example: load-more moved page from 2 to 3 and the request failed, so
                        // page goes back to 2 and the next load-more asks for 3 again. Page never
                        // drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        mBinding.rvIntegralDetail.loadMoreComplete(false);
                        mBinding.srlIntegralDetail.setRefreshing(false);
                    }
                });
    }

    /**
     * Styles one tile: signed shows a red oval with white text. Unsigned today uses the today
     * background. An unsigned earlier day (afterToday false) uses the plain unsigned background,
     * and an unsigned later day uses the after-today background and time colour. Both Boolean
     * flags are unboxed, so they must be non-null.
     */
    private void getBg(TextView tv, TextView tvTime, Boolean finalAfterToday, Boolean finalStatus, String finalSignIntegralStr, String finalWeek) {
        tv.setText(finalSignIntegralStr);
        tvTime.setText(finalWeek);
        if (!finalStatus) {
            // The today check comes before afterToday, so today's unsigned tile gets the today
            // style whatever afterToday holds.
            if (finalWeek.equals("今日")) {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_circle_un_sign_today));
                tvTime.setTextColor(getResources().getColor(R.color.text_default));
                tv.setTextColor(getResources().getColor(R.color.text_default));
            } else if (!finalAfterToday) {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_circle_un_sign));
                tvTime.setTextColor(getResources().getColor(R.color.text_default));
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_circle_un_sign_after_today));
                tvTime.setTextColor(getResources().getColor(R.color.text_unsign_after_today));
            }
        } else {
            tv.setBackground(getResources().getDrawable(R.drawable.shape_oval_red));
            tv.setTextColor(getResources().getColor(R.color.white));
            tvTime.setTextColor(getResources().getColor(R.color.text_default));
        }
    }

    /**
     * Sends sign with an empty parameter map. On success it gives the tile the same signed style
     * getBg uses; on failure it only shows the error as a toast and leaves the tile unchanged.
     */
    private void sign(TextView tv, TextView tvTime) {
        HashMap<String, String> map = new HashMap<>();
        Api.getInstance().getApiTestService().sign(map)
                .compose(bindLifecycle())
                .compose(Http.httpTransformer())
                .subscribe(new HttpSubscriber<Data>() {
                    @Override
                    public void OnSucceed(Data data) {
                        tv.setBackground(getResources().getDrawable(R.drawable.shape_oval_red));
                        tv.setTextColor(getResources().getColor(R.color.white));
                        tvTime.setTextColor(getResources().getColor(R.color.text_default));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ShowToast.show(throwable);
                    }
                });
    }


    /**
     * 沉浸式状态栏
     */
    @Override
    protected void setStatusBar() {
        // Passing null as the view lets the layout draw under a transparent status bar.
        StatusBarUtil.setTransparentForImageView(this, null);
    }


}
