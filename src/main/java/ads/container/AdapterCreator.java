/*
 * Interface extending IAdapterCreator with methods that check for, and create, mediation and RTB
 * adapters by class name.
 */
package ads.container;

public interface AdapterCreator extends IAdapterCreator {
    MediationAdapter createAdapter(String className);

    boolean hasAdapter(String className);

    RtbAdapter createRtbAdapter(String className);

    boolean hasRtbAdapter(String className);
}
