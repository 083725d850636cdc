package com.galdarix.tatahome.entity;

/**
 * One cell of the cleaning map. status: 0 cleaned, 1 robot, 254 obstacle.
 */
public class MapPoint {

    private int x;
    private int y;
    private int status;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
