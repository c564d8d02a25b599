/*
 * Implements the calling side of a request and reply registrar protocol that uses Thrift wire
 * conventions. Each interface method writes its arguments as one struct inside a call message
 * tagged with a new sequence id, flushes the output channel, then blocks until it has read one
 * reply from the input protocol. A reply of message type 3 is decoded into a TApplicationException
 * and thrown. A reply whose sequence id differs from the one just sent is rejected. Otherwise the
 * method parses the result struct, keeping only field 0, or hands the body to EmptyStruct when the
 * method returns nothing. The seqId counter and both protocols are shared by every method, so
 * calls on one instance must run strictly one after another, and every throwable leaves through
 * rethrow unchanged.
 */
package app.cymeren.client;

import protocol.ThriftProtocol;
import fields.ServiceMethodIds;
import ads.container.TMessage;
import fields.TField;
import fields.TList;
import app.channel.Channel;
import util.ProtocolUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TApplicationException;

/**
 * Client side of the registrar service. Each call writes a request message,
 * flushes the transport and reads the matching reply.
 */
public final class ServiceClient implements RegistrarInterface {
   // Sequence id of the last request sent
   public int seqId;
   /**
    * Every method reads exactly one reply message from this protocol, and only after its request
    * has been flushed; its binary member is what TApplicationException.readFrom decodes error
    * replies from.
    */
   public ThriftProtocol inputProtocol;
   /**
    * Requests are written here, and every method casts this protocol's transport to Channel in
    * order to flush it, so the transport must be a Channel or each call fails with a
    * ClassCastException after its request bytes were written.
    */
   public ThriftProtocol outputProtocol;

   /**
    * Both protocols are stored as given, with no null check; seqId starts at 0, so the first
    * request sent carries id 1.
    */
   public ServiceClient(ThriftProtocol inputProtocol, ThriftProtocol outputProtocol) {
      this.inputProtocol = inputProtocol;
      this.outputProtocol = outputProtocol;
   }

   /**
    * Sends the optional filter and returns the list from field 0 of the reply, each element
    * decoded as a Device2; a reply with no list in field 0 ends in an unknown-result error rather
    * than an empty list.
    */
   @Override
   public final ArrayList getKnownDevices(ServiceFilter serviceFilter) {
      try {
         // Message type 1 is Thrift's call type. The pre-increment makes the id on the wire equal
         // to seqId after this line, which the reply check depends on: with seqId at 4 the request
         // carries 5 and the reply must also carry 5. After 2147483647 the int wraps to a negative
         // value, and the comparison still holds because both sides use the same stored value.
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getKnownDevices"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null filter is left out entirely, so the server receives an argument struct with no
         // fields.
         if (serviceFilter != null) {
            output.writeFieldBegin(RegistrarFields.GET_KNOWN_DEVICES_FIELD);
            serviceFilter.write(output);
            output.writeFieldEnd();
         }
         // The stop marker is written even when no field was, so an empty argument struct is still
         // well formed.
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         // Reading starts only after the flush above has pushed the request out through the output
         // channel.
         TMessage message = this.inputProtocol.readMessageBegin();
         // Message type 3 carries an exception instead of a result
         if (message.type == 3) {
            // The exception is decoded from the same input and the message is closed before
            // throwing, so the input sits past this reply; the catch below hands the exception to
            // the caller unchanged.
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         // Code 4 is Thrift's bad-sequence-id error. The check runs before the body is read, so a
         // mismatched reply's body is not consumed here.
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getKnownDevices failed: out of sequence response");
         }
         // Stays null until field 0 arrives holding a list, which is how a missing result is told
         // apart from an empty one.
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            // The loop reads one field header per pass until the stop marker; order of fields on
            // the wire does not matter because each is matched by id and type.
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            // Field type 0 ends the struct
            if (fieldType == 0) {
               // The struct and the message are closed before the null check, so the reply is
               // fully consumed even when the call then fails with code 5, Thrift's missing-result
               // error.
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (list == null) {
                  throw new TApplicationException(5, "getKnownDevices failed: unknown result");
               }
               return list;
            }
            // Only field id 0 carries the result; any other id is skipped by its type, so extra
            // fields in a reply do not break parsing.
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  Device2 device = new Device2();
                  device.read(input);
                  list.add(device);
               }
               input.readListEnd();
            } else {
               // Field 0 with a type other than list is skipped, leaving list null unless a later
               // field 0 list follows; a second field 0 list would replace the first.
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         // rethrow never returns normally; writing throw here tells the compiler the path ends,
         // and the original throwable, including a checked one, reaches the caller without being
         // wrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the listener as the only argument; there is no result, so a normal return means only
    * that a matching reply that was not an exception arrived.
    */
   @Override
   public final void removeRegistrarListener(ServiceListener listener) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "removeRegistrarListener"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null listener leaves the argument struct empty instead of failing locally.
         if (listener != null) {
            output.writeFieldBegin(RegistrarFields.REMOVE_REGISTRAR_LISTENER_FIELD);
            listener.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         // The exception check precedes the sequence check, so an exception reply is thrown
         // whatever sequence id it carries.
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "removeRegistrarListener failed: out of sequence response");
         }
         // The reply body goes to EmptyStruct's read and no value is taken from it; readMessageEnd
         // must follow so the next call starts at a message boundary.
         new EmptyStruct(20).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the discoverable flag, the timeout and the optional explorer ids, then waits for a
    * reply with no result.
    */
   @Override
   public final void setDiscoverable(List explorerIds, int timeout, boolean discoverable) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "setDiscoverable"));
         // SetDiscoverableArgs takes timeout first and discoverable last, unlike this method's
         // parameter order; everything written below is read back from the args fields.
         SetDiscoverableArgs args = new SetDiscoverableArgs(timeout, explorerIds, discoverable);
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // The flag and the timeout are primitives, so they are written on every call; only the
         // explorer id list can be absent.
         output.writeFieldBegin(SetDiscoverableArgs.DISCOVERABLE_FIELD);
         output.writeBool(args.discoverable);
         output.writeFieldEnd();
         output.writeFieldBegin(SetDiscoverableArgs.TIMEOUT_FIELD);
         output.writeI32(args.timeout);
         output.writeFieldEnd();
         if (args.explorerIds != null) {
            output.writeFieldBegin(SetDiscoverableArgs.EXPLORER_IDS_FIELD);
            // Type 11 is Thrift's string type. The header count comes from size() before the loop,
            // so the list must not change while it is written or the count and the elements sent
            // would disagree.
            output.writeListBegin(new TList((byte) 11, args.explorerIds.size()));
            // The cast is unchecked; an element that is not a String fails with ClassCastException
            // partway through, after the list header has already been written.
            for (String explorerId : (List<String>) args.explorerIds) {
               output.writeString(explorerId);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         // Same reply handling as the other calls: exception first, then sequence id, then the
         // body.
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "setDiscoverable failed: out of sequence response");
         }
         // No result is expected; a normal return here only confirms the server answered this
         // exact request.
         new EmptyStruct(23).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends a description and the explorer ids it applies to, and returns the ServiceDescription
    * the server sends back in field 0.
    */
   @Override
   public final ServiceDescription registerService(ServiceDescription description, List explorerIds) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "registerService"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // The description and the id list are each omitted independently when null, so any of the
         // four combinations can be sent.
         if (description != null) {
            output.writeFieldBegin(RegisterServiceArgs.DESCRIPTION_FIELD);
            description.write(output);
            output.writeFieldEnd();
         }
         if (explorerIds != null) {
            output.writeFieldBegin(RegisterServiceArgs.EXPLORER_IDS_FIELD);
            // An empty non-null list is still sent, as a header with count 0 and no elements,
            // which differs from omitting the field.
            output.writeListBegin(new TList((byte) 11, explorerIds.size()));
            for (String explorerId : (List<String>) explorerIds) {
               output.writeString(explorerId);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "registerService failed: out of sequence response");
         }
         // Null until a struct arrives in field 0; the null check after the stop marker turns its
         // absence into code 5.
         ServiceDescription result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (result == null) {
                  throw new TApplicationException(5, "registerService failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 12) {
               result = new ServiceDescription();
               result.read(input);
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends a search for the description over the given explorers; the call returns after the
    * reply, with no result value.
    */
   @Override
   public final void search(ServiceDescription description, List explorerIds) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "search"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null description or null id list simply drops that field from the request.
         if (description != null) {
            output.writeFieldBegin(SearchArgs.DESCRIPTION_FIELD);
            description.write(output);
            output.writeFieldEnd();
         }
         if (explorerIds != null) {
            output.writeFieldBegin(SearchArgs.EXPLORER_IDS_FIELD);
            output.writeListBegin(new TList((byte) 11, explorerIds.size()));
            for (String explorerId : (List<String>) explorerIds) {
               output.writeString(explorerId);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         // An exception reply is decoded and thrown before any sequence check.
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "search failed: out of sequence response");
         }
         // The empty reply body is passed to EmptyStruct's read before the message is closed.
         new EmptyStruct(22).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes no arguments and returns the field 0 list, each element decoded as a DeviceServicePair.
    */
   @Override
   public final ArrayList getDevicesAndAllExplorerRoutes() {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getDevicesAndAllExplorerRoutes"));
         // With nothing to send, EmptyStruct writes the request body instead of the hand-written
         // struct used by the calls that take arguments.
         new EmptyStruct(17).write(this.outputProtocol);
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getDevicesAndAllExplorerRoutes failed: out of sequence response");
         }
         // Null until field 0 holds a list, so an absent result and an empty list are told apart.
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (list == null) {
                  throw new TApplicationException(5, "getDevicesAndAllExplorerRoutes failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  DeviceServicePair pair = new DeviceServicePair();
                  pair.read(input);
                  list.add(pair);
               }
               input.readListEnd();
            } else {
               // Field 0 of another type is skipped, leaving the result unset.
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends a description, explorer ids and a boolean flag, and waits for a reply with no result.
    */
   @Override
   public final void searchAll(ServiceDescription description, List explorerIds, boolean flag) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "searchAll"));
         // SearchAllArgs takes its values in the same order as this method; the writes below read
         // them back from its fields.
         SearchAllArgs args = new SearchAllArgs(description, explorerIds, flag);
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (args.description != null) {
            output.writeFieldBegin(SearchAllArgs.DESCRIPTION_FIELD);
            args.description.write(output);
            output.writeFieldEnd();
         }
         // The id list is optional, but when present its count header is taken from size() before
         // the elements are written.
         if (args.explorerIds != null) {
            output.writeFieldBegin(SearchAllArgs.EXPLORER_IDS_FIELD);
            output.writeListBegin(new TList((byte) 11, args.explorerIds.size()));
            for (String explorerId : (List<String>) args.explorerIds) {
               output.writeString(explorerId);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         // The flag is written after the optional fields and on every call, since a boolean cannot
         // be null.
         output.writeFieldBegin(SearchAllArgs.FLAG_FIELD);
         output.writeBool(args.flag);
         output.writeFieldEnd();
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "searchAll failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read and nothing is returned.
         new EmptyStruct(21).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes no arguments and returns the field 0 list, each element decoded as a
    * ServiceDescription.
    */
   @Override
   public final ArrayList getLocalRegisteredServices() {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getLocalRegisteredServices"));
         // The empty request body comes from EmptyStruct, as in the other calls without arguments.
         new EmptyStruct(18).write(this.outputProtocol);
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getLocalRegisteredServices failed: out of sequence response");
         }
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               // An absent field 0 fails with code 5 only after the whole reply was read.
               if (list == null) {
                  throw new TApplicationException(5, "getLocalRegisteredServices failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               // Each list element is read as its own struct; an error inside one element aborts
               // the call with that error and no partial list is returned.
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  ServiceDescription description = new ServiceDescription();
                  description.read(input);
                  list.add(description);
               }
               input.readListEnd();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional id string and returns the ServiceInfo found in field 0 of the reply.
    */
   @Override
   public final ServiceInfo getConnectionInfo(String id) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getConnectionInfo"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null id leaves the argument struct empty; no local check rejects it.
         if (id != null) {
            output.writeFieldBegin(ServiceMethodIds.GET_CONNECTION_INFO_FIELD);
            output.writeString(id);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getConnectionInfo failed: out of sequence response");
         }
         // Null until a struct arrives in field 0 of the reply.
         ServiceInfo result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (result == null) {
                  throw new TApplicationException(5, "getConnectionInfo failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 12) {
               result = new ServiceInfo();
               result.read(input);
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes no arguments and returns the field 0 list of DeviceServicePair, decoded as in
    * getDevicesAndAllExplorerRoutes.
    */
   @Override
   public final ArrayList getAllServices() {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getAllServices"));
         new EmptyStruct(15).write(this.outputProtocol);
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         // A reply meant for an earlier request is rejected with code 4 here.
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getAllServices failed: out of sequence response");
         }
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (list == null) {
                  throw new TApplicationException(5, "getAllServices failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               // The list is sized from the header count before any element is read.
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  DeviceServicePair pair = new DeviceServicePair();
                  pair.read(input);
                  list.add(pair);
               }
               input.readListEnd();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the optional filter and returns the field 0 list of ServiceDescription.
    */
   @Override
   public final ArrayList getFilteredServices(ServiceFilter serviceFilter) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getFilteredServices"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // The filter is written as a nested struct under its field header when not null.
         if (serviceFilter != null) {
            output.writeFieldBegin(RegistrarFields.GET_FILTERED_SERVICES_FIELD);
            serviceFilter.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getFilteredServices failed: out of sequence response");
         }
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               // A reply without field 0 fails with code 5 rather than yielding null.
               if (list == null) {
                  throw new TApplicationException(5, "getFilteredServices failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  ServiceDescription description = new ServiceDescription();
                  description.read(input);
                  list.add(description);
               }
               input.readListEnd();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the callback's id, name, security, version and flags, and returns the ServiceListener
    * from field 0 of the reply.
    */
   @Override
   public final ServiceListener registerCallback(String serviceId, String name, int security, short version, int flags) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "registerCallback"));
         // RegisterCallbackArgs receives the values in this method's order; the writes below read
         // them back from its fields.
         RegisterCallbackArgs args = new RegisterCallbackArgs(serviceId, name, security, version, flags);
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // The two strings are optional and omitted when null; the three numbers after them are
         // written on every call.
         if (args.serviceId != null) {
            output.writeFieldBegin(RegisterCallbackArgs.SERVICE_ID_FIELD);
            output.writeString(args.serviceId);
            output.writeFieldEnd();
         }
         if (args.name != null) {
            output.writeFieldBegin(RegisterCallbackArgs.NAME_FIELD);
            output.writeString(args.name);
            output.writeFieldEnd();
         }
         output.writeFieldBegin(RegisterCallbackArgs.SECURITY_FIELD);
         output.writeI32(args.security);
         output.writeFieldEnd();
         output.writeFieldBegin(RegisterCallbackArgs.VERSION_FIELD);
         // version is written as a 16-bit integer, matching its short type, while security and
         // flags use 32 bits.
         output.writeI16(args.version);
         output.writeFieldEnd();
         output.writeFieldBegin(RegisterCallbackArgs.FLAGS_FIELD);
         output.writeI32(args.flags);
         output.writeFieldEnd();
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "registerCallback failed: out of sequence response");
         }
         // Null until a struct arrives in field 0.
         ServiceListener result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (result == null) {
                  throw new TApplicationException(5, "registerCallback failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 12) {
               result = new ServiceListener();
               result.read(input);
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes no arguments and returns nothing; only an exception reply or a sequence mismatch makes
    * it fail.
    */
   @Override
   public final void clearDiscoveredCache() {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "clearDiscoveredCache"));
         // EmptyStruct writes the request body, and another EmptyStruct reads the reply body
         // below.
         new EmptyStruct(10).write(this.outputProtocol);
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "clearDiscoveredCache failed: out of sequence response");
         }
         new EmptyStruct(11).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Takes no arguments and returns the field 0 list whose elements are plain strings.
    */
   @Override
   public final ArrayList getAvailableExplorers() {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getAvailableExplorers"));
         new EmptyStruct(16).write(this.outputProtocol);
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getAvailableExplorers failed: out of sequence response");
         }
         // Null until field 0 holds a list; an empty list is returned as is.
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (list == null) {
                  throw new TApplicationException(5, "getAvailableExplorers failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  // Elements are read straight from the input as strings, with no wrapper struct
                  // per element.
                  list.add(input.readString());
               }
               input.readListEnd();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends a list of devices and waits for a reply with no result.
    */
   @Override
   public final void verifyConnectivity(List devices) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "verifyConnectivity"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (devices != null) {
            output.writeFieldBegin(VerifyConnectivityArgs.DEVICES_FIELD);
            // Type 12 marks the elements as structs; each Device2 writes itself in list order, and
            // the count comes from size() before the loop.
            output.writeListBegin(new TList((byte) 12, devices.size()));
            // An element that is not a Device2 fails with ClassCastException after the list header
            // has been written.
            for (Device2 device : (List<Device2>) devices) {
               device.write(output);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "verifyConnectivity failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read and nothing is returned.
         new EmptyStruct(24).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the listener as the only argument and waits for a reply with no result.
    */
   @Override
   public final void addRegistrarListener(ServiceListener listener) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "addRegistrarListener"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null listener leaves the argument struct empty.
         if (listener != null) {
            output.writeFieldBegin(ServiceMethodIds.ADD_REGISTRAR_LISTENER_FIELD);
            listener.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "addRegistrarListener failed: out of sequence response");
         }
         // A normal return confirms only that the matching reply was not an exception.
         new EmptyStruct(8).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional device and returns the field 0 list of ServiceDescription; the declared
    * return type is List, and the value is an ArrayList.
    */
   @Override
   public final List getServicesByDevice(Device2 device) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getServicesByDevice"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // The device is written as a nested struct under its field header when not null.
         if (device != null) {
            output.writeFieldBegin(RegistrarFields.GET_SERVICES_BY_DEVICE_FIELD);
            device.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getServicesByDevice failed: out of sequence response");
         }
         ArrayList list = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               // An absent list fails with code 5 after the reply has been fully read.
               if (list == null) {
                  throw new TApplicationException(5, "getServicesByDevice failed: unknown result");
               }
               return list;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 15) {
               TList listHeader = input.readListBegin();
               list = new ArrayList<>(listHeader.size);
               for (int i = 0; i < listHeader.size; i++) {
                  ServiceDescription description = new ServiceDescription();
                  description.read(input);
                  list.add(description);
               }
               input.readListEnd();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional id string and returns the Device2 found in field 0 of the reply.
    */
   @Override
   public final Device2 getDevice(String uuid) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getDevice"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (uuid != null) {
            output.writeFieldBegin(RegistrarFields.GET_DEVICE_FIELD);
            output.writeString(uuid);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getDevice failed: out of sequence response");
         }
         // Null until a struct arrives in field 0; a reply without one ends in code 5.
         Device2 result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (result == null) {
                  throw new TApplicationException(5, "getDevice failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 12) {
               // A new Device2 is filled from the input; a repeated field 0 would replace it.
               result = new Device2();
               result.read(input);
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the listener to deregister and waits for a reply with no result.
    */
   @Override
   public final void deregisterCallback(ServiceListener listener) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "deregisterCallback"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (listener != null) {
            output.writeFieldBegin(ServiceMethodIds.DEREGISTER_CALLBACK_FIELD);
            listener.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "deregisterCallback failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read before the message is closed.
         new EmptyStruct(12).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends a description and optional explorer ids, with the same argument layout as
    * registerService, but expects no result back.
    */
   @Override
   public final void registerDataExporter(ServiceDescription description, List explorerIds) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "registerDataExporter"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (description != null) {
            output.writeFieldBegin(RegisterDataExporterArgs.DESCRIPTION_FIELD);
            description.write(output);
            output.writeFieldEnd();
         }
         if (explorerIds != null) {
            output.writeFieldBegin(RegisterDataExporterArgs.EXPLORER_IDS_FIELD);
            // The string list carries its count in the header, so an empty non-null list is still
            // sent.
            output.writeListBegin(new TList((byte) 11, explorerIds.size()));
            for (String explorerId : (List<String>) explorerIds) {
               output.writeString(explorerId);
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "registerDataExporter failed: out of sequence response");
         }
         // No value is read from the reply; EmptyStruct's read handles the body.
         new EmptyStruct(19).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional id string and returns the ServiceInfo from field 0, parsed as in
    * getConnectionInfo.
    */
   @Override
   public final ServiceInfo getConnectionInfo2(String id) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getConnectionInfo2"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (id != null) {
            output.writeFieldBegin(ServiceMethodIds.GET_CONNECTION_INFO2_FIELD);
            output.writeString(id);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getConnectionInfo2 failed: out of sequence response");
         }
         ServiceInfo result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               // A reply without a struct in field 0 fails with code 5.
               if (result == null) {
                  throw new TApplicationException(5, "getConnectionInfo2 failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 12) {
               result = new ServiceInfo();
               result.read(input);
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional id string and returns the string carried in field 0 of the reply.
    */
   @Override
   public final String getAppId(String id) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "getAppId"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (id != null) {
            output.writeFieldBegin(ServiceMethodIds.GET_APP_ID_FIELD);
            output.writeString(id);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "getAppId failed: out of sequence response");
         }
         // Null until field 0 arrives with string type; the null check turns its absence into code
         // 5.
         String result = null;
         ThriftProtocol input = this.inputProtocol;
         input.readStructBegin();
         while (true) {
            TField field = input.readFieldBegin();
            byte fieldType = field.type;
            if (fieldType == 0) {
               input.readStructEnd();
               this.inputProtocol.readMessageEnd();
               if (result == null) {
                  throw new TApplicationException(5, "getAppId failed: unknown result");
               }
               return result;
            }
            if (field.id != 0) {
               ProtocolUtil.skip(input, fieldType);
            } else if (fieldType == 11) {
               result = input.readString();
            } else {
               ProtocolUtil.skip(input, fieldType);
            }
            input.readFieldEnd();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the description to deregister and waits for a reply with no result.
    */
   @Override
   public final void deregisterService(ServiceDescription description) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "deregisterService"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         // A null description leaves the argument struct empty.
         if (description != null) {
            output.writeFieldBegin(ServiceMethodIds.DEREGISTER_SERVICE_FIELD);
            description.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "deregisterService failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read and nothing is returned.
         new EmptyStruct(14).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends an optional id string and waits for a reply with no result.
    */
   @Override
   public final void cymerenConsumerInit(String id) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "cymerenConsumerInit"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (id != null) {
            output.writeFieldBegin(RegistrarFields.CYMEREN_CONSUMER_INIT_FIELD);
            output.writeString(id);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "cymerenConsumerInit failed: out of sequence response");
         }
         // A normal return means only that the matching reply was not an exception.
         new EmptyStruct(25).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the explorer ids whose searches are to stop, written as a string list, and waits for a
    * reply with no result.
    */
   @Override
   public final void cancelSearch(ArrayList explorerIds) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "cancelSearch"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (explorerIds != null) {
            output.writeFieldBegin(ServiceMethodIds.CANCEL_SEARCH_FIELD);
            // The count header comes from size() before iterating, so the list must stay unchanged
            // while it is written.
            output.writeListBegin(new TList((byte) 11, explorerIds.size()));
            Iterator iterator = explorerIds.iterator();
            while (iterator.hasNext()) {
               // Each element is cast to String; any other element type fails with
               // ClassCastException after the header is written.
               output.writeString((String) iterator.next());
            }
            output.writeListEnd();
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "cancelSearch failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read before the message is closed.
         new EmptyStruct(9).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Sends the description to deregister and waits for a reply with no result.
    */
   @Override
   public final void deregisterDataExporter(ServiceDescription description) {
      try {
         this.outputProtocol.writeMessageBegin(new TMessage((byte) 1, ++this.seqId, "deregisterDataExporter"));
         ThriftProtocol output = this.outputProtocol;
         output.writeStructBegin();
         if (description != null) {
            output.writeFieldBegin(ServiceMethodIds.DEREGISTER_DATA_EXPORTER_FIELD);
            description.write(output);
            output.writeFieldEnd();
         }
         output.writeFieldStop();
         output.writeStructEnd();
         this.outputProtocol.writeMessageEnd();
         ((Channel) this.outputProtocol.transport).flush();
         TMessage message = this.inputProtocol.readMessageBegin();
         if (message.type == 3) {
            TApplicationException e = TApplicationException.readFrom(this.inputProtocol.binary);
            this.inputProtocol.readMessageEnd();
            throw e;
         }
         if (message.seqid != this.seqId) {
            throw new TApplicationException(4, "deregisterDataExporter failed: out of sequence response");
         }
         // The reply body is passed to EmptyStruct's read and nothing is returned.
         new EmptyStruct(13).read(this.inputProtocol);
         this.inputProtocol.readMessageEnd();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without the caller having to declare it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At each call site T is inferred as RuntimeException, and the cast to a type variable is
      // erased, so no check runs and the original throwable is thrown as it is. The
      // RuntimeException return type is never produced; it only lets callers write throw
      // rethrow(...).
      throw (T) thrown;
   }
}
