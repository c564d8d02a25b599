package script;

/** Stand-in for the scope of the embedded tag-script interpreter (outside code, renamed). */
public final class ScriptContext {
}
