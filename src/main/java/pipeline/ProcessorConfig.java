package pipeline;

/** A load pipeline's processor settings. */
public interface ProcessorConfig {
}
