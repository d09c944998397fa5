/*
 * Pool contract: get hands out an object and free returns one for reuse.
 */
package com.jalrivia.scsm.v3.objectpool;

public interface IObjectPool<T> {

    public T get();

    public void free(T object);
}
