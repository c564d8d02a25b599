/*
 * Empty class with no state, passed to MetadataEntry.applyMetadata.
 */
package ads.container;

public class MetadataBuilder {
}
