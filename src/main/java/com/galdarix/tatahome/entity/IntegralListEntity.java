package com.galdarix.tatahome.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of the points shop, split by whether the user's points cover them.
 */
public class IntegralListEntity {

    private List<SatisfyListBean> satisfyList;
    private List<SatisfyListBean> unsatisfyList;

    public List<SatisfyListBean> getSatisfyList() {
        return satisfyList;
    }

    public List<SatisfyListBean> getUnsatisfyList() {
        return unsatisfyList;
    }

    /**
     * One good. Serializable because it is passed to the exchange screen.
     * goodsIntegral is its cost in points; goodsPrice its money value as text.
     */
    public static class SatisfyListBean implements Serializable {

        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsPrice;
        private int goodsIntegral;
        private String goodsStoreUrl;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsIntegral() {
            return goodsIntegral;
        }

        public String getGoodsStoreUrl() {
            return goodsStoreUrl;
        }
    }
}
