package discovery;

/** The arguments of removeServiceFilter: the same fields as addServiceFilter's. */
public class RemoveServiceFilterArgs extends AddServiceFilterArgs {
}
