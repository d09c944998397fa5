/*
 * Offers four ways to obtain a User backed by UserConcrete: defaults, parsed JSON, explicit field
 * values, or a copy of another User.
 */
package com.gm.cca.shared.data.user;

import com.gm.cca.shared.data.acl.AclData;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class UserFactory {

    private UserFactory() {
        // Nothing to do here.
    }

    public static User createUser() {
        return new UserConcrete();
    }

    public static User createUser(final String jsonString) {
        return (User) BaseSharedDataObject.createFromJsonString(UserConcrete.class, jsonString);
    }

    public static User createUser(final String userId, final boolean authenticated, final AclData aclData, final String sessionID, final String secId,
                                  final String portalURL, final String tisJsessionId) {
        return new UserConcrete(userId, authenticated, aclData, sessionID, secId, portalURL, tisJsessionId);
    }
    
    /**
     * Copies by turning the source into JSON with toString and parsing that text back, so the
     * result is a new object, or null if parsing fails; a null user throws NullPointerException.
     */
    public static User createUser(final User user) {
        return createUser(user.toString());
    }
}
