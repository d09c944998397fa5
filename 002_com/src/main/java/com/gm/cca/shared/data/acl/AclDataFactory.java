/*
 * Creates AclData objects, either empty or parsed from JSON via
 * BaseSharedDataObject.createFromJsonString into AclDataConcrete; callers see only the interface.
 */
package com.gm.cca.shared.data.acl;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

public final class AclDataFactory {

    private AclDataFactory() {
        // Do NOT instantiate this class.
    }

    public static AclData getAclData() {
        return new AclDataConcrete();
    }

    public static AclData getAclData(String jsonString) {
        return (AclData) BaseSharedDataObject.createFromJsonString(AclDataConcrete.class, jsonString);
    }
}
