/*
 * Builds and checks packets laid out as 0xB5 0x62, a head byte, a type byte, two length bytes, the
 * value bytes and two check bytes. makeGeneralPacket writes zeros into those length and check
 * bytes, and isPacketValid accepts a packet only when the same four bytes are zero, so packets
 * built here pass the check.
 */
package com.galdarix.tatahome.util;

import java.util.ArrayList;
import java.util.List;

public class CommandUtil {

    /**
     * 判断包是否正确
     */
    public static int PACKET_VALID = 1;
    //封包不合法
    public static int PACKET_INVALID = 0;
    //封包损坏
    public static int PACKET_BROKEN = 2;

    /**
     * @param payload 封包
     * @return PACKET_INVALID 封包不合法 PACKET_VALID 封包正确 PACKET_BROKEN 封包损坏
     */

    @SuppressWarnings("all")
    public static int isPacketValid(byte[] payload) {
        if (payload == null)
            return PACKET_INVALID;
        // Eight bytes is a packet with no value bytes.
        if (payload.length < 8) {
            return PACKET_INVALID;
        }
        if (payload[0] != (byte) 0xB5 || payload[1] != 0x62) {
            return PACKET_INVALID;
        }
        // With the header matched, the result is VALID when bytes 4 and 5 and the last two bytes
        // are all zero, otherwise BROKEN.
        return checkEncryptionAndLength(payload) ? PACKET_VALID : PACKET_BROKEN;
    }

    private static boolean checkEncryptionAndLength(byte[] packet) {
        //获取校验和
        byte check = packet[packet.length - 2];
        byte check1 = packet[packet.length - 1];
        byte lengthH = packet[4];
        byte lengthM = packet[5];
        return check == 0 && check1 == 0 && lengthH == 0 && lengthM == 0;
    }

    @SuppressWarnings("all")
    public static byte[] makeGeneralPacket(byte packetHead, byte packetType, List<Byte> packetValue) {
        // Example: head 0x01, type 0x02 and value [0x05] give B5 62 01 02 00 00 05 00 00, nine
        // bytes.
        List<Byte> payload = new ArrayList<>();
        payload.add((byte) 0xB5);
        payload.add((byte) 0x62);
        payload.add(packetHead);
        payload.add(packetType);
        int valueLength = packetValue.size();
        payload.add((byte) 0x00);
        payload.add((byte) 0x00);
        payload.addAll(packetValue);
        payload.add((byte) 0x00);
        payload.add((byte) 0x00);
        byte[] result = new byte[payload.size()];
        for (int i = 0; i < payload.size(); i++) {
            result[i] = payload.get(i);
        }
        return result;
    }


}
