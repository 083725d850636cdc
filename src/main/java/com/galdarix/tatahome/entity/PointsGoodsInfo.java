package com.galdarix.tatahome.entity;

/**
 * No caller reads a member of this answer, so it declares none.
 */
public class PointsGoodsInfo {
}
