/*
 * One mutable Boolean, false by default, so a search covers all devices.
 */
package app.search;

/** What a discovery search looks for: only devices of the same account, or all. */
public final class DiscoveryFilter {
    public Boolean sameAccount = Boolean.FALSE;
}
