/*
 * Holds a message of packed int entries, three strings and an optional section, following the lite
 * message pattern. A shared default instance is registered at class load, and builders and parsers
 * come from it. dynamicMethod answers framework requests by the ordinal of the requested
 * operation. Mutators are static and take the target message, so callers change a given instance
 * in place.
 */
package ads.container;

import java.util.Arrays;

public final class ConfigMessage extends LiteBase {
    /**
     * Built and registered in the static block below; newBuilder and dynamicMethod cases 2 and 5
     * hand out this same object.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked locking in dynamicMethod case 6 publishes a fully built
     * parser to other threads.
     */
    private static volatile MessageParser PARSER;
    private static final ListConverter ENTRIES_CONVERTER = new IndexedConverter(6, 0);
    /**
     * Presence bits; setLabel sets bit 0x1.
     */
    private int bitField0_;
    private IntValues entries_;
    private String label_;
    private String hostName_;
    private String description_;
    private SectionMessage section_;

    public ConfigMessage() {
        this.entries_ = PackedIntList.EMPTY;
        this.label_ = "";
        this.hostName_ = "";
        this.description_ = "";
    }

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        LiteBase.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Copy-on-write: an immutable list, such as the shared empty one, is copied first and the
     * value 2 is then appended, while an already mutable list is appended to directly.
     */
    public static void growEntries(final ConfigMessage config) {
        final IntValues entries = config.entries_;
        if (!((MutableListBase)entries).mutable) {
            final PackedIntList list = (PackedIntList)entries;
            final int size = list.size;
            // copy into a mutable list with doubled capacity (10 when empty)
            final int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            // Catches int overflow of the doubling, e.g. a size of 1,500,000,000 doubles past
            // Integer.MAX_VALUE to a negative capacity.
            if (capacity < size) {
                throw new IllegalArgumentException();
            }
            config.entries_ = new PackedIntList(Arrays.copyOf(list.elements, capacity), list.size, true);
        }
        ((PackedIntList)config.entries_).addInt(2);
    }

    public static void setLabel(final ConfigMessage config, final String label) {
        // Throws NullPointerException on a null label before any field changes.
        label.getClass();
        config.bitField0_ |= 0x1;
        config.label_ = label;
    }

    public final SectionMessage getSection() {
        // An unset section reads as the section default instance instead of null.
        return this.section_ == null ? SectionMessage.getDefaultInstance() : this.section_;
    }

    public static void setSection(final ConfigMessage config, final SectionMessage section) {
        // Unlike setLabel, this sets no presence bit and accepts null, which getSection then reads
        // as the default.
        config.section_ = section;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) ConfigMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final MessageOp operation, final LiteBase obj) {
        switch (operation.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                return new MessageSchemaInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", EntryVerifier.INSTANCE, "", "", "" });
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder();
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser;
                if ((parser = ConfigMessage.PARSER) == null) {
                    synchronized (ConfigMessage.class) {
                        if ((parser = ConfigMessage.PARSER) == null) {
                            parser = new DefaultMessageParser();
                            ConfigMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
