package interaction;

/** The interaction a callback acts for. */
public interface Interactor {
}
