/*
 * Sends one SSDP search on a multicast socket and logs every answer on the caller's thread. It
 * blocks until the socket's read timeout ends the search or an I/O error stops it, and it always
 * closes the socket.
 */
package app.background;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import app.evvivia.FileLogger;

/**
 * Kind 8: the SSDP search of DiscoveryRequest.startSearch on its socket: sends the M-SEARCH
 * packet, then logs each answer until the socket's timeout passes with none, and closes it.
 */
public final class BackgroundTask implements Runnable {
    public final Object owner;
    public final Object socket;
    public final Object packet;
    public final int kind;

    public BackgroundTask(Object owner, Object socket, Object packet, int kind) {
        this.owner = owner;
        this.socket = socket;
        this.packet = packet;
        this.kind = kind;
    }

    @Override
    public void run() {
        MulticastSocket multicast = (MulticastSocket) socket;
        try {
            multicast.send((DatagramPacket) packet);
            // DatagramPacket cuts off any answer longer than 2048 bytes, and the logged text then
            // shows only the first 2048 bytes.
            byte[] buffer = new byte[2048];
            while (true) {
                // A fresh packet is made on each pass because receive shrinks a packet's length to
                // the last answer, which would cut off longer answers that follow.
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                // This blocks until an answer arrives or the socket timeout passes; the loop has
                // no exit other than an exception.
                multicast.receive(answer);
                FileLogger.log("DiscoveryRequest", "SSDP answer from " + answer.getAddress() + ": "
                        + new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
            }
        } catch (SocketTimeoutException e) {
            FileLogger.log("DiscoveryRequest", "SSDP search done");
        } catch (IOException e) {
            FileLogger.log("DiscoveryRequest", "SSDP search failed: " + e);
        } finally {
            // This runs on every path, so the socket cannot be reused after run returns.
            multicast.close();
        }
    }
}
