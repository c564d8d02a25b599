/*
 * Performs a one-time device handshake on top of another channel before normal traffic flows. On
 * the client side, open() opens the inner channel if needed, then sends a presence flag followed
 * by the local device. On the server side, it reads that flag and, when it is set, reads the
 * peer's device into the device field. The connected and written flags make later open() calls
 * skip the handshake, and reads and writes go straight to the inner channel.
 */
package app.transport;

import java.io.IOException;

import logging.Logger2;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

import app.cymeren.client.Device2;

import app.channel.Channel;
import app.protocol.ProtocolHandler;

public final class BridgeTransport extends DelegatingTransport {
    /**
     * Set on the server side once the peer's flag, and its device if any, has been read; it stays
     * false after a failed read, so a later open() tries again.
     */
    public boolean connected;
    public boolean written;
    public Device2 device;
    public boolean server;

    public BridgeTransport(Channel channel, Device2 device, boolean server) {
        super(channel);
        this.device = device;
        this.server = server;
    }

    @Override
    public final void open() throws TTransportException {
        if (!this.inner.isOpen() && !this.server) {
            this.inner.open();
        }
        if (this.server) {
            if (!this.connected) {
                try {
                    ProtocolHandler protocolHandler = new ProtocolHandler(this.inner);
                    // The client announces whether a device description follows
                    if (protocolHandler.readBool()) {
                        Device2 device = new Device2();
                        this.device = device;
                        device.read(protocolHandler);
                    }
                    this.connected = true;
                } catch (TException e) {
                    Logger2.e("TBridgeTransport", "Open Server Error:", e);
                    throw new TTransportException("Bad read of Device", e);
                }
            }
        } else if (!this.written) {
            try {
                ProtocolHandler protocolHandler = new ProtocolHandler(this.inner);
                // Writes 1 when a device follows and 0 when none does; the server side reads this
                // back as its boolean flag.
                protocolHandler.writeByte(this.device == null ? (byte) 0 : 1);
                Device2 currentDevice = this.device;
                if (currentDevice != null) {
                    currentDevice.write(protocolHandler);
                }
                this.written = true;
            } catch (TException e) {
                Logger2.e("TBridgeTransport", "Open Client Error:", e);
                throw new TTransportException("Bad write of Device", e);
            }
        }
    }
}
