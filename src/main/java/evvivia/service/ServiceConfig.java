/*
 * Configuration holding a name that defaults to "Unnamed", a retry count of 20, and the entry list
 * exactly as passed in.
 */
package evvivia.service;

import java.util.ArrayList;
import java.util.List;

import config.ConfigBase;

public final class ServiceConfig extends ConfigBase {
    public String name = "Unnamed";
    public int retries = 20;
    public List entries;

    public ServiceConfig(ArrayList arrayList) {
        this.entries = arrayList;
    }
}
