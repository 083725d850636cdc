/*
 * Tests CommandUtil.isPacketValid on packets built by makeGeneralPacket. It tells apart a
 * well-formed packet, one whose final check byte is wrong, and one that is too short, null or has
 * a different first byte.
 */
package com.galdarix.tatahome.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Arrays;

public class CommandUtilTest {

    /**
     * Each call builds a fresh packet from two one-byte arguments and two data bytes, so changes
     * made in one test don't carry into another.
     */
    private static byte[] packet() {
        return CommandUtil.makeGeneralPacket((byte) 0x01, (byte) 0x02, Arrays.asList((byte) 0x10, (byte) 0x20));
    }

    @Test
    public void aPacketMadeByTheRuleIsValid() {
        assertEquals(CommandUtil.PACKET_VALID, CommandUtil.isPacketValid(packet()));
    }

    @Test
    public void aPacketWithABrokenCheckIsBrokenAndNotValid() {
        byte[] broken = packet();
        // Overwriting only the last byte breaks the check while the rest stays well-formed; this
        // relies on the correct check byte not already being 0x07.
        broken[broken.length - 1] = 0x07;
        assertEquals(CommandUtil.PACKET_BROKEN, CommandUtil.isPacketValid(broken));
        assertNotEquals(CommandUtil.PACKET_VALID, CommandUtil.isPacketValid(broken));
    }

    @Test
    public void aShortOrForeignPacketIsInvalid() {
        byte[] foreign = packet();
        foreign[0] = 0x00;
        assertEquals(CommandUtil.PACKET_INVALID, CommandUtil.isPacketValid(foreign));
        // A 7-byte prefix of a valid packet is reported as invalid, not as broken.
        assertEquals(CommandUtil.PACKET_INVALID, CommandUtil.isPacketValid(Arrays.copyOf(packet(), 7)));
        assertEquals(CommandUtil.PACKET_INVALID, CommandUtil.isPacketValid(null));
    }
}
