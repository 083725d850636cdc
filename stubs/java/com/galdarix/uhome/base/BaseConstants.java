package com.galdarix.uhome.base;

/**
 * Replacement for the SDK's base constants class, which module constants (BleConstants) extend.
 */
public class BaseConstants {
}
