package app.cymeren.client;

/** Arguments of registerDataExporter: the same fields and wire form as SearchArgs. */
public class RegisterDataExporterArgs extends SearchArgs {
}
