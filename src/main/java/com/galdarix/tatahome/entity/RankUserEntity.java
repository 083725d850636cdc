/*
 * Holds one page of ranking entries, each with avatar, nickname, minutes cleaned and score. Unlike
 * RankPersEntity, it carries no rank number, no page count and no entry for the user.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of a ranking.
 */
public class RankUserEntity {

    /**
     * Nothing initialises it, so a page without entries can leave it null.
     */
    private List<RankVosBean> rankVos;

    public List<RankVosBean> getRankVos() {
        return rankVos;
    }

    /**
     * cleanTime is minutes cleaned, score the enemies beaten.
     */
    public static class RankVosBean {

        private String avatar;
        private String nickName;
        private int cleanTime;
        private int score;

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
