package com.gm.cca.shared.data.user;

/**
 * The value of one user attribute, held by a UserAttributeModel.
 */
public class UserAttributeData<T> {

    private T value;

    public UserAttributeData() {
    }

    public UserAttributeData(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
