/*
 * Sends one SNTP request over UDP, stamped with the local wall clock, and estimates the server's
 * time at the moment of the answer from the four timestamps of the exchange. The result and the
 * elapsedRealtime reading of that moment are kept together, so the current server time can later
 * be had as getNtpTime plus elapsedRealtime minus getNtpTimeReference. The static helpers convert
 * between milliseconds since 1970 and the 64-bit NTP timestamp format.
 */
package com.solvotec.ui.core.misc.timesync;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks an NTP server for the time (SNTP, RFC 4330) and keeps the answer with the monotonic clock
 * reading at which it was valid.
 */
public class SntpClient {
    private static final String LOGTAG = "SntpClient";
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    // seconds from 1900-01-01 (NTP) to 1970-01-01 (Java)
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    /**
     * Server time in milliseconds since 1970 at the last successful answer; 0 before any,
     * unchanged after a failure.
     */
    private long ntpTime;
    private long ntpTimeReference;

    /**
     * True when the server answered within the timeout; the time is then in getNtpTime.
     */
    public boolean requestTime(String host, int timeout) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // Mode takes the low three bits and version the next three: 3 | (3 << 3) = 27.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The server copies this transmit timestamp into its originate field, which is read
            // back below.
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

            // The answer is received into the same buffer, overwriting the request.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Derived from the monotonic clock, so a wall clock change during the exchange doesn't
            // skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Mean of the two one-way differences: originate 1000, receive 1600, transmit 1610 and
            // response 1210 give (600 + 400) / 2 = 500, so ntpTime becomes 1710.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
            return true;
        } catch (Exception e) {
            Log.d(LOGTAG, "request failed: " + e);
            return false;
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    private static long read32(byte[] buffer, int offset) {
        // Big-endian unsigned read; masking with 0xFFL keeps a byte such as 0x80 from
        // sign-extending into a negative long.
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction is a binary fraction of a second: 0x80000000 becomes 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        // Inverse of readTimeStamp: 1500 ms gives seconds 1 plus the offset and fraction 500 *
        // 2^32 / 1000 = 0x80000000.
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        // Fills both words from their last byte backwards, so each ends up big-endian.
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
