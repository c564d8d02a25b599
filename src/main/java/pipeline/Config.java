package pipeline;

/** A load pipeline's settings. */
public interface Config {
}
