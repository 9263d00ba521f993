/*
 * Sends one SNTP request over UDP and works out the offset between the local wall clock and the
 * server's clock. requestTime sets the three fields that the getters return. They stay zero until
 * a request succeeds. A failed request leaves earlier values as they were, since the fields are
 * assigned only after the reply is read. writeTime and readTime convert to and from the 64-bit NTP
 * timestamp format, and read32 assembles the big-endian words.
 */
package com.sztz;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** SNTP client (RFC 4330): asks a time server once and keeps its answer and the clock offset. */
public class SntpClient {
    private static final int PORT = 123;
    /**
     * Seconds from 1900 to 1970: 70 years of 365 days plus the 17 leap days in that span, which is
     * 25,567 days or 2,208,988,800 seconds.
     */
    private static final long OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L;

    private long ntpTime;
    private long ntpTimeReference;
    private long clockOffset;

    public boolean requestTime(String host, int timeoutMs) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1b; // no leap warning, version 3, client mode
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), PORT);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTime(buffer, 40, requestTime);
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The arrival time comes from the monotonic elapsed-time delta rather than a second
            // wall-clock read, so a wall-clock change during the round trip cannot skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            // The same buffer now holds the reply; offset 24 is the server's echo of the transmit
            // timestamp written at offset 40.
            long originateTime = readTime(buffer, 24);
            long receiveTime = readTime(buffer, 32);
            long transmitTime = readTime(buffer, 40);
            // Offset ((receive - originate) + (transmit - response)) / 2; for example originate
            // 1000, receive 1600, transmit 1610 and response 1050 give (600 + 560) / 2 = 580 ms.
            clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            ntpTime = responseTime + clockOffset;
            // Pairs ntpTime with elapsedRealtime, so the current time is ntpTime +
            // (elapsedRealtime() - ntpTimeReference).
            ntpTimeReference = responseTicks;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static long readTime(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts units of 2^-32 s; 0x80000000 gives 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    private static void writeTime(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        // For example, 250 ms becomes 250 * 2^32 / 1000 = 0x40000000.
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}
