/*
 * Holds the interaction tab's whole answer in one object: a single bottom image, news lines,
 * today's point tasks, a ranking list with the user's own row, and goods. Every nested bean is
 * read-only, and any list or object may be null when its key is absent.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Everything the interaction tab shows: bottom image, news, today's point tasks,
 * rankings with the user's own rank, and goods.
 */
public class InteractionDataEntity {

    /**
     * A single object rather than a list; null when the answer has none.
     */
    private BottomImgBean bottomImg;
    /**
     * Plain strings, one news line each.
     */
    private List<String> news;
    /**
     * Listed in server order; callers treat the first entry as the sign-in task.
     */
    private List<TodayIntegralInfosBean> todayIntegralInfos;
    private List<RanksBean> ranks;
    /**
     * The same type as the ranking rows, so the user's own row can be shown with the same layout;
     * it is null if the key is missing.
     */
    private RanksBean userRank;
    /**
     * A different shape from the points shop goods: the picture is goodsPicUrl here, not goodsImg.
     */
    private List<GoodsListBean> goodsList;

    public BottomImgBean getBottomImg() {
        return bottomImg;
    }

    public List<String> getNews() {
        return news;
    }

    public List<TodayIntegralInfosBean> getTodayIntegralInfos() {
        return todayIntegralInfos;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public RanksBean getUserRank() {
        return userRank;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class BottomImgBean {

        private String imageUrl;
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * One task of today; status is true once done. The first one is the sign-in.
     */
    public static class TodayIntegralInfosBean {

        private String name;
        /**
         * Points given for finishing the task.
         */
        private int integral;
        private boolean status;

        public String getName() {
            return name;
        }

        public int getIntegral() {
            return integral;
        }

        public boolean isStatus() {
            return status;
        }
    }

    public static class RanksBean {

        /**
         * The position in the ranking as the server sent it; nothing here sorts or numbers the
         * rows.
         */
        private int rank;
        private String avatar;
        private String nickName;
        /**
         * Minutes cleaned.
         */
        private int cleanTime;

        public int getRank() {
            return rank;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCleanTime() {
            return cleanTime;
        }
    }

    public static class GoodsListBean {

        private String id;
        private String goodsName;
        private String goodsPicUrl;
        /**
         * The cost in points; goodsPrice holds the money value as text.
         */
        private int goodsIntegral;
        private String goodsPrice;
        private String goodsClassName;
        /**
         * A part code read as it stands; nothing here interprets it.
         */
        private String partCode;
        /**
         * The store page that a caller can open for this good.
         */
        private String goodsStoreUrl;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPicUrl() {
            return goodsPicUrl;
        }

        public int getGoodsIntegral() {
            return goodsIntegral;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsClassName() {
            return goodsClassName;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getGoodsStoreUrl() {
            return goodsStoreUrl;
        }
    }
}
