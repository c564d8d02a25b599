package app.util2;

import java.io.Serializable;

public abstract class LazyImmutableHolder {
  public static final lazy.ValueSupplier VALUE;

  static {
    lazy.ValueSupplier source = ImmutableMapBuilder.INSTANCE;
    // Wraps the source in a caching supplier unless it already caches.
    VALUE = !(source instanceof lazy.TransientCachingSupplier) && !(source instanceof lazy.CachingSupplier)
        ? source instanceof Serializable ? new lazy.CachingSupplier(source) : new lazy.TransientCachingSupplier(source) : source;
  }
}
