/*
 * Checks the shared data model's JSON round trips, its copying factories and its VIN rules.
 * Objects are built through their factories, turned into JSON by toString and rebuilt by the
 * factory overloads that take that text. The equality tests check equals together with hashCode,
 * because equal objects must hash alike for hash-based collections to find them.
 */
package com.gm.cca.shared.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gm.cca.shared.data.acl.AclData;
import com.gm.cca.shared.data.acl.AclDataFactory;
import com.gm.cca.shared.data.feature.Feature;
import com.gm.cca.shared.data.preferences.PreferencesFactory;
import com.gm.cca.shared.data.rpo.RpoFactory;
import com.gm.cca.shared.data.session.AppInstance;
import com.gm.cca.shared.data.session.ApplicationState;
import com.gm.cca.shared.data.session.ApplicationStateFactory;
import com.gm.cca.shared.data.session.MpcInstanceFactory;
import com.gm.cca.shared.data.user.User;
import com.gm.cca.shared.data.user.UserFactory;
import com.gm.cca.shared.data.vehicle.Vehicle;
import com.gm.cca.shared.data.vehicle.VehicleFactory;
import com.gm.cca.shared.data.vin.Vin;
import com.gm.cca.shared.data.vin.VinFactory;
import com.gm.cca.shared.data.vin.VinValidator;
import com.gm.cca.shared.data.ymm.YearMakeModelFactory;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SharedDataTest {

    private static final String VIN = "1G1YY22G965104112";

    @Test
    void nestedApplicationStateComesBackEqualFromJson() {
        AclData acl = AclDataFactory.getAclData();
        acl.setFeature(Feature.SPS, true);
        User user = UserFactory.createUser("tech1", true, acl, "s-1", "sec", "http://127.0.0.1/portal", "tis-1");
        Vehicle vehicle = VehicleFactory.createVehicle(VinFactory.createVin(VIN), Vehicle.VinSource.READ_FROM_VEHICLE,
                YearMakeModelFactory.createYearMakeModel("2006", "Chevrolet", "Corvette"));
        // The 5 nanoseconds in the modified timestamp make the check at the end fail if the JSON
        // form keeps only seconds or milliseconds.
        ApplicationState state = ApplicationStateFactory.createApplicationState(Instant.ofEpochSecond(1000, 5), "GDS2", null,
                "tlc-1", "tis-1", user, vehicle, "1.0", PreferencesFactory.createPreferences("en_US", "North America", "NA"),
                "home", "pkg", new ArrayList<>(), Instant.ofEpochSecond(2000));

        // toString yields the JSON text that the string overload of createApplicationState reads
        // back.
        String json = state.toString();
        ApplicationState back = ApplicationStateFactory.createApplicationState(json);

        // Equal text means every nested part (user, ACL data, vehicle and preferences) came back
        // the same, down to field order.
        assertEquals(json, back.toString());
        assertEquals("tech1", back.getUser().getUserID());
        assertTrue(back.getUser().getAclData().isFeatureEnabled(Feature.SPS));
        // SI was never set, so it must come back disabled rather than picking up the SPS flag.
        assertFalse(back.getUser().getAclData().isFeatureEnabled(Feature.SI));
        assertEquals(VIN, back.getVehicle().getVin().getVinString());
        assertEquals(Instant.ofEpochSecond(1000, 5), back.getModifiedTimestamp());
    }

    @Test
    void copiesAreEqualButSeparate() {
        User user = UserFactory.createUser("tech1", false, AclDataFactory.getAclData(), "s-1", "sec", "", "");
        // The copy factory must give a separate object: renaming the copy below must leave the
        // original's user ID as it was.
        User copy = UserFactory.createUser(user);
        assertNotSame(user, copy);
        assertEquals(user.toString(), copy.toString());
        copy.setUserID("other");
        assertEquals("tech1", user.getUserID());
    }

    @Test
    void appInstanceKeepsItsClassThroughJson() {
        AppInstance instance = MpcInstanceFactory.createMpcInstance(3, "mpc-1");
        // The test requires the concrete class name under @class in the JSON, and then that this
        // text rebuilds an instance with the same order and ID.
        String json = ((Object) instance).toString();
        assertTrue(json.contains("\"@class\":\"com.gm.cca.shared.data.session.MpcInstance\""), json);
        AppInstance back = MpcInstanceFactory.createMpcInstance(json);
        assertEquals(3, back.getOrder());
        assertEquals("mpc-1", back.getId());
    }

    @Test
    void vinChecksAcceptOnlySeventeenAlphanumerics() {
        assertTrue(VinValidator.isValidVinString(VIN));
        // Sixteen characters is too short. The next string has seventeen but ends in a hyphen, so
        // length alone is not enough to pass.
        assertFalse(VinValidator.isValidVinString("1G1YY22G96510411"));
        assertFalse(VinValidator.isValidVinString("1G1YY22G96510411-"));
        // null must give false, not an exception.
        assertFalse(VinValidator.isValidVinString(null));

        Vin vin = VinFactory.createVin(VIN);
        assertEquals(VIN, vin.getVinString());
        // An invalid string makes the factory return null instead of throwing.
        assertNull(VinFactory.createVin("short"));
    }

    @Test
    void vinsEqualIgnoringCaseHashAlike() {
        Vin upper = VinFactory.createVin(VIN);
        // equals ignores case, so hashCode must too; otherwise these two equal VINs could land in
        // different hash buckets.
        Vin lower = VinFactory.createVin(VIN.toLowerCase());
        assertEquals(upper, lower);
        assertEquals(upper.hashCode(), lower.hashCode());
    }

    @Test
    void vehicleNeverKeepsANullVin() {
        Vehicle vehicle = VehicleFactory.createVehicle();
        // setVin(null) must not leave the vehicle without a VIN; the test expects the same VIN
        // string that the no-argument createVin gives.
        vehicle.setVin(null);
        assertEquals(VinFactory.createVin().getVinString(), vehicle.getVin().getVinString());
    }

    @Test
    void vehicleWithRposEqualsItsCopyAndItsJsonButNotOneWithAnotherRpo() {
        Vehicle vehicle = VehicleFactory.createVehicle(VinFactory.createVin(VIN), Vehicle.VinSource.READ_FROM_VEHICLE,
                YearMakeModelFactory.createYearMakeModel("2006", "Chevrolet", "Corvette"));
        vehicle.setRpoList(new ArrayList<>(List.of(RpoFactory.createRpoData("Z06", "Performance package"),
                RpoFactory.createRpoData("LS7", "7.0 L V8"))));
        Vehicle copy = VehicleFactory.createVehicle(vehicle);
        // Rebuilt from the vehicle's JSON text, so equality must also hold for RPO lists that were
        // serialized and read back.
        Vehicle back = VehicleFactory.createVehicle(vehicle.toString());
        assertEquals(vehicle, copy);
        assertEquals(vehicle, back);
        assertEquals(vehicle.hashCode(), back.hashCode());
        // Changing only the second RPO's description, through the list that getRpoList returns,
        // must break equality. So equals compares each RPO's description, not just its code or the
        // list size.
        back.getRpoList().set(1, RpoFactory.createRpoData("LS7", "7.0 L V8, dry sump"));
        assertNotEquals(vehicle, back);
    }
}
