/*
 * Provides the model class for the robot control pad contract; it declares no members of its own.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.mvp.contract.RobotControlPadContract;

public class RobotControlPadModelImpl implements RobotControlPadContract.Model{
}
