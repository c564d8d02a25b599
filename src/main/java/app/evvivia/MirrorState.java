/*
 * The mirroring and media casting states.
 */
package app.evvivia;

/** The mirroring and media casting states that MirrorSdk.mirrorState holds. */
public enum MirrorState {
    MIRRORING_TO_TV_TRANSITIONING,
    MIRRORING_TO_TV_PLAYING,
    MIRRORING_TO_TV_STOPPED,
    MEDIA_LOADING,
    MEDIA_CASTING_PLAYING,
    MEDIA_CASTING_PAUSED,
    MEDIA_CASTING_STOPPED
}
