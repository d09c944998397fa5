package com.gm.cca.shared.data.machine;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 See {@link com.gm.cca.shared.data.machine.Machine} on how to get a Machine instance.
 */
public final class MachineFactory {

    // ============================================================
    //          Private Constructor / Access Methods
    // ============================================================  

    // Private Constructor.
    private MachineFactory() {
    }


    // ============================================================
    //          Public Access Methods
    // ============================================================   
    public static Machine createMachine() {
        // All fields keep their defaults: empty strings and zero sizes.
        return new MachineConcrete();
    }

    /**
     * Creates a {@link com.gm.cca.shared.data.machine.Machine} from the given attributes.
     *
     * @return A {@link com.gm.cca.shared.data.machine.Machine}
     */
    public final static Machine createMachine(final String machineName, final String ipAddress,final String osName, final String osVersion, final String screenResolution, final long ramRemaining,
            final long driveSpaceRemaining,
            final long driveSpaceUsed,
            final String javaVersion,
            final String javaLocation) {
        // Ten arguments, with Strings and longs in runs. A swapped pair of same-typed arguments
        // still compiles, so keep this order matched to the MachineConcrete constructor.
        return new MachineConcrete(machineName, ipAddress, osName, osVersion, screenResolution, ramRemaining, driveSpaceRemaining, driveSpaceUsed, javaVersion, javaLocation);
    }

    /**
     * Creates an {@link com.gm.cca.shared.data.machine.Machine} from a JSON String.
     *
     * @return A {@link com.gm.cca.shared.data.machine.Machine} object.
     */
    public final static Machine createMachine(final String machineJson) {
        // A single String is parsed as JSON, not taken as the machine name.
        return (Machine)BaseSharedDataObject.createFromJsonString(MachineConcrete.class, machineJson);
    }

}
