package discovery;

/** The arguments of refresh: the same fields as addServiceFilter's. */
public class RefreshArgs extends AddServiceFilterArgs {
}
