/*
 * Two interchangeable entry points that both wrap a Provider through InstanceProvider.memoize.
 */
package ads.container;

public final class Memoizer {
    public static InstanceProvider memoize(Provider source) {
        return InstanceProvider.memoize(source);
    }

    public static InstanceProvider of(Provider source) {
        return InstanceProvider.memoize(source);
    }
}
