package com.galdarix.tatahome.entity;

/**
 * EventBus event that restarts the control pad chronometer. It carries no data.
 */
public class ChronometerEntity {
}
