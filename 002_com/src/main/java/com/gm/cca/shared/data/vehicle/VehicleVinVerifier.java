/*
 * Repairs a vehicle whose VIN is null by setting an empty VIN from VinFactory. Before the repair
 * it logs a warning and then the current thread's stack trace, one indented frame per line. A null
 * vehicle or a non-null VIN is left untouched.
 */
package com.gm.cca.shared.data.vehicle;

import com.gm.cca.shared.data.vin.VinFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.util.Supplier;

public final class VehicleVinVerifier {
    private static final Logger LOGGER = LogManager.getLogger(VehicleVinVerifier.class);

    private VehicleVinVerifier() {
    }

    static void verifyVehicleVinOnWrite(Vehicle vehicle) {
        if (vehicle != null) {
            // A missing VIN is logged with the caller's stack trace and replaced by an empty VIN
            if (vehicle.getVin() == null) {
                LOGGER.warn((Supplier<Object>) () -> "Attempting to write NULL VIN to vehicle, resetting VIN, stack trace:");
                StackTraceElement[] currentStackTrace = Thread.currentThread().getStackTrace();
                // The builder is filled before logging, whatever the log level; the supplier only
                // defers turning it into a string.
                StringBuilder stringBuilder = new StringBuilder();

                for (StackTraceElement element : currentStackTrace) {
                    stringBuilder.append("  ").append(element.toString()).append("\n");
                }

                LOGGER.warn((Supplier<Object>) () -> stringBuilder.toString());
                vehicle.setVin(VinFactory.createVin());
            }

        }
    }
}
