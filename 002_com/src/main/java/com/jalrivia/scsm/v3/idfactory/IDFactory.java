package com.jalrivia.scsm.v3.idfactory;

/**
 * Uniqueness is defined by each implementation's own scope.
 */
public interface IDFactory<T> {

    /**
     * creates a new (unique) id
     */
    public T createID();
}
