package events;

// Stand-in for a library's background-task starter as the code names it (events.*).
public interface EventSinkCallback {
    boolean startAsyncTask(String name);
}
