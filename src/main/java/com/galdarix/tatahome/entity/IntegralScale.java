/*
 * Holds one int integral scale value with a getter and setter; it reads 0 until set.
 */
package com.galdarix.tatahome.entity;

public class IntegralScale {
    /**
     * 积分比例
     */
    private int integralScale;

    public int getIntegralScale() {
        return integralScale;
    }

    public void setIntegralScale(int integralScale) {
        this.integralScale = integralScale;
    }
}
