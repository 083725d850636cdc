/*
 * Holds three cleaning totals as ints (time, area and count) through plain getters and setters;
 * unset values read as 0, and the code fixes no units.
 */
package com.galdarix.tatahome.entity;

public class CleanHistoryStatisticEntity {
    private int cleanTime;   //累计清扫时间
    private int cleanEnemy;  //累计清扫面积

    public int getCleanTime() {
        return cleanTime;
    }

    public void setCleanTime(int cleanTime) {
        this.cleanTime = cleanTime;
    }

    public int getCleanEnemy() {
        return cleanEnemy;
    }

    public void setCleanEnemy(int cleanEnemy) {
        this.cleanEnemy = cleanEnemy;
    }

    public int getCleanCount() {
        return cleanCount;
    }

    public void setCleanCount(int cleanCount) {
        this.cleanCount = cleanCount;
    }

    private int cleanCount;  // 清扫次数
}
