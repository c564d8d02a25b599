package pager;

/** Stand-in for a pager library's page selector (outside code, renamed). */
public interface PageSwitcher {
    void select(int index);
}
