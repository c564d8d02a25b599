/*
 * End-to-end Thrift test over loopback. The registrar is placed in NullTransport's client cache, a
 * DeviceManagerService is hosted by SystemServiceHost, and a DeviceConnection to the local inet
 * route's unsecure port writes calls by hand. getDeviceServices must return this device with the
 * device manager among its services. remoteServicesFound must add a peer's service to the
 * registrar's store. The finally block removes the explorer and stops the host and the channel.
 */
package app.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ads.container.TMessage;
import app.cymeren.client.Device2;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.EmptyStruct;
import app.cymeren.client.ServiceDescription;
import app.manager.DiscoveryManager2;
import app.platform.SystemServiceHost;
import app.transport.NullTransport;
import app.util.DeviceConnection;
import app.util.TestPlatform;
import evvivia.service.ServiceConfig;
import fields.TField;
import fields.TList;
import helpers.ProtocolFactory;
import pooling.LockPool;
import protocol.ThriftProtocol;

public class DeviceManagerServiceTest {
    /** An explorer the test names, standing for the one that found the remote services. */
    @Test(timeout = 15000)
    public void theDeviceManagerAnswersFromThePlatformsStateOverLoopback() throws Exception {
        TestPlatform platform = TestPlatform.install();
        RegistrarService registrar = new RegistrarService();
        NullTransport.clientCache.put("amzn.reg", registrar);
        DeviceManagerService deviceManager = new DeviceManagerService(registrar.discoveryManager);
        // Registered under the same name that the remoteServicesFound call below passes as its
        // explorer field.
        DiscoveryManager2.explorers.put("test-explorer", TestPlatform.explorer("test-explorer"));
        // The device manager is the only service the host runs, and the registrar is handed in
        // alongside it.
        SystemServiceHost host = new SystemServiceHost(new ServiceConfig(new ArrayList(Arrays.asList(deviceManager))), registrar);
        // The registrar is reached in-process ("cache"); only the device manager listens on the
        // channel (no ServiceRouter yet picks a service per connection, see the notes).
        host.startServices();
        try {
            // Connects under a peer uuid to the local unsecure port, so calls pass through the
            // real listener on loopback.
            DeviceConnection connection = new DeviceConnection(platform.peerAt("tv-uuid", platform.inet.getLocalRoute().unsecurePort),
                    ProtocolFactory.createCacheDescription(), new LockPool(0));
            connection.connect();
            ThriftProtocol protocol = new ThriftProtocol(connection.transport);

            // getDeviceServices: this device and the services it hosts.
            protocol.writeMessageBegin(new TMessage((byte) 1, 1, "getDeviceServices"));
            // The message is a Thrift CALL (type 1) with seqid 1, and getDeviceServices takes no
            // arguments, hence the empty struct.
            new EmptyStruct(1).write(protocol);
            protocol.writeMessageEnd();
            // flush sends the buffered bytes; without it, the read below would block until the
            // test's timeout.
            connection.transport.flush();
            TMessage reply = protocol.readMessageBegin();
            // Type 3 is a Thrift EXCEPTION; it is read and rethrown so a failure shows the
            // server's message.
            if (reply.type == 3) {
                throw org.apache.thrift.TApplicationException.readFrom(protocol.binary);
            }
            // A REPLY (type 2) must echo seqid 1.
            assertEquals(2, reply.type);
            assertEquals(1, reply.seqid);
            protocol.readStructBegin();
            // The result struct's field 0 is Thrift's success slot; the second readFieldBegin
            // consumes the STOP field that ends the struct.
            TField field = protocol.readFieldBegin();
            DeviceServicePair pair = new DeviceServicePair();
            pair.read(protocol);
            protocol.readFieldEnd();
            protocol.readFieldBegin();
            protocol.readStructEnd();
            protocol.readMessageEnd();
            assertEquals(0, field.id);
            assertEquals("phone-uuid", pair.device.uuid);
            List<String> ids = new ArrayList<>();
            for (Object service : pair.services) {
                ids.add(((ServiceDescription) service).sid);
            }
            // ids.toString() is the failure message, listing the service ids that came back.
            assertTrue(ids.toString(), ids.contains(ProtocolFactory.DEVICE_MANAGER_SID));

            // remoteServicesFound: a peer's install service joins the registrar's store.
            Device2 tv = new Device2("firetv-uuid", "Fire TV", 2);
            // seqid 2 marks this call. Its arguments are written by hand: field 1 device as a
            // struct (12), field 2 services as a list (15) of one struct, and field 3 explorer as
            // a string (11).
            protocol.writeMessageBegin(new TMessage((byte) 1, 2, "remoteServicesFound"));
            protocol.writeStructBegin();
            protocol.writeFieldBegin(new TField("device", (byte) 12, (short) 1));
            tv.write(protocol);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(new TField("services", (byte) 15, (short) 2));
            protocol.writeListBegin(new TList((byte) 12, 1));
            new ServiceDescription("amzn.wp.install", 0, (short) 1).write(protocol);
            protocol.writeListEnd();
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(new TField("explorer", (byte) 11, (short) 3));
            protocol.writeString("test-explorer");
            protocol.writeFieldEnd();
            // The STOP field ends the argument struct; without it the server would keep reading
            // fields.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            protocol.writeMessageEnd();
            connection.transport.flush();
            reply = protocol.readMessageBegin();
            // The reply body is consumed as an empty struct, and only the message type is checked.
            new EmptyStruct(4).read(protocol);
            protocol.readMessageEnd();
            assertEquals(2, reply.type);
            // Exactly the one service sent must now be stored for the peer, showing the call
            // reached the registrar.
            List found = registrar.getServicesByDevice(tv);
            assertEquals(1, found.size());
            assertEquals("amzn.wp.install", ((ServiceDescription) found.get(0)).sid);
            connection.close();
        } finally {
            // Cleanup runs in finally because the static explorer map and the running host would
            // otherwise carry over into other tests.
            DiscoveryManager2.explorers.remove("test-explorer");
            host.stopServices();
            platform.inet.stop();
        }
    }
}
