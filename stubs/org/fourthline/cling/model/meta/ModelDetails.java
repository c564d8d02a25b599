// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.model.meta;

import java.net.URI;

public class ModelDetails {
    private final org.jupnp.model.meta.ModelDetails jupnp;

    public ModelDetails(org.jupnp.model.meta.ModelDetails jupnp) {
        this.jupnp = jupnp;
    }

    public String getModelName() {
        return jupnp.getModelName();
    }

    public URI getModelURI() {
        return jupnp.getModelURI();
    }

    public String getModelNumber() {
        return jupnp.getModelNumber();
    }

    public String getModelDescription() {
        return jupnp.getModelDescription();
    }
}
