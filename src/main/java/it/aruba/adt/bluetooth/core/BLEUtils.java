/*
 * Parses the advertising structures of a BLE scan record, each a length byte, a type byte and
 * data, collecting 16-bit and 128-bit service UUIDs and the local name. Multi-byte values are read
 * little-endian, as the record stores them, and unknown types are skipped.
 */
package it.aruba.adt.bluetooth.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class BLEUtils {

    //Parses the advertised service UUIDs and the local name from a BLE scan record
    public static BLEAdvertisementData parseAdvertisedData(byte[] data) {
        List<UUID> uuids = new ArrayList<>();
        String name = null;
        if (data == null)
            return new BLEAdvertisementData(uuids, name);

        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Stops once two or fewer bytes remain.
        while (buffer.remaining() > 2) {
            int length = buffer.get() & 0xFF;
            // A zero length marks the end of the significant part.
            if (length == 0) break;

            byte type = buffer.get();
            int dataLength = length - 1;
            // A structure claiming more bytes than remain stops parsing, keeping what was found so
            // far.
            if (dataLength > buffer.remaining()) break;
            // Start of the next structure, jumped to after each case however many bytes it
            // consumed.
            int end = buffer.position() + dataLength;

            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (dataLength >= 2) {
                        // The 16-bit value goes into the Bluetooth base UUID; for example, bytes
                        // 0F 18 read little-endian as 0x180F, giving
                        // 0000180f-0000-1000-8000-00805f9b34fb.
                        UUID parsedUuid = UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", buffer.getShort()));
                        uuids.add(parsedUuid);
                        dataLength -= 2;
                    }
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (dataLength >= 16) {
                        // The first eight little-endian bytes are the low half of the UUID, the
                        // next eight the high half.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        uuids.add(new UUID(msb, lsb));
                        dataLength -= 16;
                    }
                    break;

                // A complete name replaces any shortened name seen earlier.
                case 0x9: // Complete local name
                    byte[] completeNameBytes = new byte[dataLength];
                    buffer.get(completeNameBytes);
                    name = new String(completeNameBytes, StandardCharsets.UTF_8);
                    break;

                case 0x8: // Incomplete local name
                    byte[] shortNameBytes = new byte[dataLength];
                    buffer.get(shortNameBytes);
                    // A shortened name is kept only when no name has been found yet.
                    if (name == null)
                        name = new String(shortNameBytes, StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }
            ((Buffer) buffer).position(end);
        }

        return new BLEAdvertisementData(uuids, name);
    }
}
