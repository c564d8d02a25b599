/*
 * Converts a list of service descriptions to and from bytes as one struct holding a single list
 * field. A shared serializer and a shared deserializer are reused across calls, each guarded by
 * its own lock so concurrent callers cannot interleave on the shared buffer or protocol.
 */
package app.util;

import serialization.Deserializer;
import serialization.Serializer;

import factories.WireProtocolFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import protocol.ThriftProtocol;

import transport.InputStreamTransport;

import wire.ReaderFactory;
import fields.TList;

import org.apache.thrift.TException;

import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceList;

public abstract class ListCodec {
    public static final Serializer serializer = new Serializer(new WireProtocolFactory());
    /**
     * Held for the whole of serialize, because the serializer's output buffer is reset and reused
     * on every call.
     */
    public static final ReentrantLock serializeLock = new ReentrantLock();
    public static final Deserializer deserializer = new Deserializer(24, new WireProtocolFactory());
    public static final ReentrantLock deserializeLock = new ReentrantLock();

    /**
     * A null list writes only the stop marker, while an empty list writes the field with zero
     * elements.
     */
    public static byte[] serialize(List<ServiceDescription> services) throws TException {
        Serializer activeSerializer;

        serializeLock.lock();
        try {
            // The reset clears bytes left from the previous call; without it, outputs would
            // accumulate.
            activeSerializer = serializer;
            ((ByteArrayOutputStream) activeSerializer.buffer).reset();
            ThriftProtocol oprot = activeSerializer.protocol;
            oprot.writeStructBegin();
            if (services != null) {
                oprot.writeFieldBegin(ServiceList.LIST_FIELD);
                // Element type 12 is the Thrift struct type, matching each ServiceDescription
                // written below.
                oprot.writeListBegin(new TList((byte) 12, services.size()));
                for (ServiceDescription service : services) {
                    service.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            // toByteArray returns a fresh array, so the result stays valid after the lock is
            // released and the buffer is reused.
            return ((ByteArrayOutputStream) activeSerializer.buffer).toByteArray();
        } finally {
            serializeLock.unlock();
        }
    }

    /**
     * Each call reads into a new ServiceList, so only the protocol factory is shared; the returned
     * list is that wrapper's services field.
     */
    public static List deserialize(byte[] data) throws IOException, TException {
        ReaderFactory readerFactory;
        ServiceList wrapper = new ServiceList();
        deserializeLock.lock();
        try {
            readerFactory = (ReaderFactory) deserializer.protocolFactory;
            wrapper.read(readerFactory.getProtocol(new InputStreamTransport(new ByteArrayInputStream(data))));
        } finally {
            deserializeLock.unlock();
        }
        return wrapper.services;
    }

}
