package ads.container;

/** A factory that needs no instance state: a constant of the graph. */
public interface StaticFactory extends ProviderFactory {
}
