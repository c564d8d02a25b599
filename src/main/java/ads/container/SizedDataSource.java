package ads.container;

/**
 * {@link BaseComponent} of kind 2 that carries a single int value.
 */
public final class SizedDataSource extends BaseComponent {
    public final int size;

    public SizedDataSource(int maxRequestSize) {
        super(2);
        this.size = maxRequestSize;
    }
}
