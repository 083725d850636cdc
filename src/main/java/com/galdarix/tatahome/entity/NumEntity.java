package com.galdarix.tatahome.entity;

/**
 * EventBus event with the number of cleaned cells of the map.
 */
public class NumEntity {

    private int num;

    public NumEntity(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
