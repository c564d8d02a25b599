package app.cymeren.client;

/** Arguments of registerService: the same fields and wire form as SearchArgs. */
public class RegisterServiceArgs extends SearchArgs {
}
