/*
 * Narrows the inherited ServiceFilter by setting only its sid field; every other field keeps what
 * ServiceFilter gives it.
 */
package app.util;

import app.cymeren.client.ServiceFilter;

/** A filter on a service id alone (null: any service). */
public final class SimpleServiceFilter extends ServiceFilter {
    public SimpleServiceFilter(String sid) {
        this.sid = sid;
    }
}
