/*
 * Provides the model class for the robot trace contract; it declares no members of its own.
 */
package com.galdarix.tatahome.mvp.model;

import com.galdarix.tatahome.mvp.contract.RobotTraceContract;

public class RobotTraceModelImpl implements RobotTraceContract.Model {
}
