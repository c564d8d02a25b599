package stages;

/** One stage (executor) of a load pipeline. */
public interface Stage {
}
