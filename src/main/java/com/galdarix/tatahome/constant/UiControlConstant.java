package com.galdarix.tatahome.constant;

/**
 * UI state shared between the robot's control screens.
 */
public class UiControlConstant {
    /**
     * Set when the control pad is pressed.
     */
    public static boolean isLongPress = false;
}
