/*
 * Mutable holder for two StreamChannel references, both null until assigned.
 */
package evvivia.service;

import app.util2.StreamChannel;

public final class ChannelPair {
    public StreamChannel first;
    public StreamChannel second;
}
