/*
 * Immutable bundle of the pipeline's four stages, its two settings objects and its clock. The
 * constructor only stores references and checks none of them, so any may be null.
 */
package pipeline;

import stages.Stage;
import time.Clock;

/** A load pipeline: its four stages, settings and clock. */
public final class Pipeline {
    public final Stage source;
    public final Stage disk;
    public final Stage active;
    public final Stage animation;
    public final Config config;
    public final ProcessorConfig processorConfig;
    public final Clock clock;

    public Pipeline(Stage source, Stage disk, Stage active, Stage animation, Config config, ProcessorConfig processorConfig, Clock clock) {
        this.source = source;
        this.disk = disk;
        this.active = active;
        this.animation = animation;
        this.config = config;
        this.processorConfig = processorConfig;
        this.clock = clock;
    }
}
