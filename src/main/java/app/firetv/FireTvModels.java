/*
 * Holds one shared array of model name strings; the private constructor keeps the class from being
 * instantiated.
 */
package app.firetv;

/** Model names of Fire TV devices, whose own DLNA renderers DeviceManager does not take. */
public final class FireTvModels {
    public static final String[] models = {"AFTB", "AFTM", "AFTT", "AFTS", "AFTN", "AFTMM", "AFTKA", "AFTKM", "AFTSS", "AFTSSS", "AFTA", "AFTR", "AFTRS"};

    private FireTvModels() {
    }
}
