package app.reveal;

/**
 * Resource ID constants.
 */
public final class ResourceIds {

    // Primary arrays
    public static final int[] ids = {
            2130903427,
            2130903503,
            2130903832,
            2130903844
    };

}
