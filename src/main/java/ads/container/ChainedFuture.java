package ads.container;

/** A future that takes the value of the future that its function gives. */
public class ChainedFuture extends SettableFuture {
}
