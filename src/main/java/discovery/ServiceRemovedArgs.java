package discovery;

/** The arguments of a registrar callback's serviceRemoved: the same fields as serviceAdded's. */
public class ServiceRemovedArgs extends ServiceAddedArgs {
}
