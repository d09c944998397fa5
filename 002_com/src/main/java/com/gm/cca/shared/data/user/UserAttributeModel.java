/*
 * Holds one typed UserAttributeData, given at construction or later through the setter; the
 * no-argument form leaves it null until it is set.
 */
package com.gm.cca.shared.data.user;

/**
 * A container model for a user attribute.
 * 
 */
public class UserAttributeModel<T> {

    private UserAttributeData<T> userAttribute;

    public UserAttributeModel(UserAttributeData<T> userAttribute) {
        this.userAttribute = userAttribute;
    }

    public UserAttributeModel() {
    }

    public UserAttributeData<T> getUserAttribute() {
        return userAttribute;
    }

    public void setUserAttribute(UserAttributeData<T> userAttribute) {
        this.userAttribute = userAttribute;
    }

}
