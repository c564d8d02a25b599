/*
 * Reads the first line of an HTTP message for HeaderProtocol. With kind 0 it expects a request
 * line starting with P or G; with any other kind it expects a response status line starting with
 * H. The value it returns tells readHeaderLines how much of the closing CR LF CR LF has already
 * been seen.
 */
package app.transport;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

public final class HttpHeaderProtocol extends HeaderProtocol {
    public final int kind;

    public HttpHeaderProtocol(Channel channel, int kind) {
        super(channel);
        this.kind = kind;
    }

    @Override
    public final int readStatusLine(ByteArrayOutputStream stream) throws TProtocolException, TTransportException {
        int mode = this.kind;
        int count = 0;
        if (mode == 0) {
            // Request line: method, URI and the HTTP version
            ((Channel) this.transport).readAll(this.scratch, 1);
            byte first = this.scratch[0];
            // Only the first byte is checked, for ASCII 'P' (80) or 'G' (71); any other byte fails
            // before it is stored.
            if (first != 80 && first != 71) {
                throw new TWPProtocolException(this.scratch[0], "HTTP request must start with POST or GET");
            }
            stream.write(this.scratch, 0, 1);
            int spaces = 0;
            int length = 0;
            while (spaces != 2) {
                ((Channel) this.transport).readAll(this.scratch, 1);
                byte[] buffer = this.scratch;
                if (buffer[0] == 32) {
                    spaces++;
                }
                stream.write(buffer, 0, 1);
                int next = length + 1;
                // Counts every byte after the first, up to and including the second space; the
                // 265th such byte fails with 414.
                if (next > 264) {
                    throw new WPTException(414, "URI too long when reading HTTP header");
                }
                length = next;
            }
            ((Channel) this.transport).readAll(this.scratch, 8);
            stream.write(this.scratch, 0, 8);
            return 0;
        }
        // Status line of a response, read up to its line end
        ((Channel) this.transport).readAll(this.scratch, 1);
        // Expects ASCII 'H' (72), then takes the next eight bytes without checking them.
        if (this.scratch[0] != 72) {
            throw new TWPProtocolException(this.scratch[0], "Response header must start with HTTP");
        }
        stream.write(this.scratch, 0, 1);
        ((Channel) this.transport).readAll(this.scratch, 8);
        stream.write(this.scratch, 0, 8);
        int state = 0;
        while (true) {
            count++;
            if (count >= 8192) {
                throw new TProtocolException(0, "Response header text too long");
            }
            ((Channel) this.transport).readAll(this.scratch, 1);
            stream.write(this.scratch, 0, 1);
            if (state == 0) {
                if (this.scratch[0] == 13) {
                    state = 1;
                }
            } else if (state != 1) {
                throw new TProtocolException(0, "Unknown state reading header.");
            } else {
                if (this.scratch[0] == 10) {
                    // Returns 2 because the status line's CR LF is already consumed, so
                    // readHeaderLines stops at the very next CR LF when no headers follow.
                    return 2;
                }
                state = 0;
            }
        }
    }
}
