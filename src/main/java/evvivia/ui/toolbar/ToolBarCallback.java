/*
 * Receives toolbar actions dispatched by ToolBarClickListener: back, selection change and refresh.
 */
package evvivia.ui.toolbar;

public interface ToolBarCallback {
    void onBack();

    void onSelectionChanged(boolean selected);

    void onRefresh();
}
