package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of a ranking with the user's own entry; rank 0 in userRankVo means unranked.
 */
public class RankPersEntity {

    private int pages;
    private RankVosBean userRankVo;
    private List<RankVosBean> rankVos;

    public int getPages() {
        return pages;
    }

    public RankVosBean getUserRankVo() {
        return userRankVo;
    }

    public List<RankVosBean> getRankVos() {
        return rankVos;
    }

    /**
     * cleanTime is minutes cleaned, score the enemies beaten.
     */
    public static class RankVosBean {

        private int rank;
        private String avatar;
        private String nickName;
        private int cleanTime;
        private int score;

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

        public int getScore() {
            return score;
        }
    }
}
