// Stand-in for Glide's Request under the name the code uses.
package request;

public interface LoadRequest {
    void begin();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();
}
