package ads.container;

/** A future that takes the value that its function gives. */
public class TransformedFuture extends SettableFuture {
}
