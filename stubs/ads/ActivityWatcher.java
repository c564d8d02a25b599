// Stand-in for the ads SDK's activity watcher under the name the code uses.
package ads;

public interface ActivityWatcher extends ActivityListener {
}
