// Stand-in for Cling (org.fourthline.cling), which no registry serves: only the members the app
// calls, handing on to jUPnP (org.jupnp), which does the UPnP work.
package org.fourthline.cling.support.model;

/** The AVTransport TransportState values; a value outside them is CUSTOM, carrying its text. */
public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    PAUSED_RECORDING,
    RECORDING,
    NO_MEDIA_PRESENT,
    CUSTOM;

    private String value;

    TransportState() {
        this.value = name();
    }

    public String getValue() {
        return value;
    }

    public static TransportState valueOrCustomOf(String s) {
        try {
            return TransportState.valueOf(s);
        } catch (IllegalArgumentException e) {
            CUSTOM.value = s;
            return CUSTOM;
        }
    }
}
