package events;

/** A listener of a flow's end (a marker: the flow's completion callback does the work). */
public interface Listener {
}
