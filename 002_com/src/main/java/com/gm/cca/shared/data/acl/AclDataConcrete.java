/*
 * Keeps the enabled Feature values for an application in a set that starts empty; setFeature adds
 * or removes one and isFeatureEnabled tests membership.
 */
package com.gm.cca.shared.data.acl;

import com.gm.cca.shared.data.feature.Feature;
import com.gm.cca.shared.data.util.BaseSharedDataObject;

import java.util.HashSet;
import java.util.Set;

public class AclDataConcrete extends BaseSharedDataObject implements AclData {

    private Set<Feature> appEnabledSet;

    AclDataConcrete() {
        appEnabledSet = new HashSet<Feature>();
    }

    @Override
    public final void setFeature(Feature feature, boolean enabled) {
        if (enabled) {
            this.appEnabledSet.add(feature);
        } else {
            this.appEnabledSet.remove(feature);
        }
    }

    @Override
    public final boolean isFeatureEnabled(Feature feature) {
        return this.appEnabledSet.contains(feature);
    }


    public final Set<Feature> getAppEnabledSet() {
        return appEnabledSet;
    }

    /**
     * Keeps the given set itself, not a copy; a null set makes setFeature and isFeatureEnabled
     * throw NullPointerException.
     */
    public final void setAppEnabledSet(Set<Feature> appEnabledSet) {
        this.appEnabledSet = appEnabledSet;
    }

}
