/*
 * Builder for SectionMessage, seeded through MessageBuilder with the shared default instance.
 */
package ads.container;

public final class SectionBuilder extends MessageBuilder {
    public SectionBuilder() {
        super(0, SectionMessage.getDefaultInstance());
    }
}
