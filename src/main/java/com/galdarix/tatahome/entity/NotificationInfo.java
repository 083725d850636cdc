package com.galdarix.tatahome.entity;

/**
 * Push message. type 1 is a share request, 2 a notice, 5 a points limit reached.
 */
public class NotificationInfo {

    private int type;
    /**
     * Epoch milliseconds.
     */
    private long sendDate;
    private String equipmentName;
    private String integralEnergy;

    public int getType() {
        return type;
    }

    public long getSendDate() {
        return sendDate;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getIntegralEnergy() {
        return integralEnergy;
    }
}
