// Stand-in for the Firebase Sessions component factory as the code names it (inject.*).
package inject;

public interface InstanceProvider {
    Object createSessionPair();
}
