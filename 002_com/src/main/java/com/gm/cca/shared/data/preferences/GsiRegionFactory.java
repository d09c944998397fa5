package com.gm.cca.shared.data.preferences;

/**
 See {@link GsiRegion} on how to get a GsiRegion instance.
 */
public class GsiRegionFactory {


    // ============================================================
    //          Private Constructor / Access Methods
    // ============================================================  

    // Private Constructor.
    private GsiRegionFactory() {
    }

    // ============================================================
    //          Public Access Methods
    // ============================================================   
    /**
     * creates an empty version of {@link GsiRegion}
     */
    public static GsiRegion createGsiRegion() {
        return new GsiRegionConcrete();
    }

    /**
     * Creates a {@link GsiRegion} from the 'region' parameters.
     *
     * @return A {@link GsiRegion}.
     */
    public static GsiRegion createGsiRegion(final int id,
            final String region,
            final String code) {
        // Passes id, region name, then code. Name and code are both Strings, so swapping them
        // compiles without warning.
        return new GsiRegionConcrete(id, region, code);
    }
   
}
