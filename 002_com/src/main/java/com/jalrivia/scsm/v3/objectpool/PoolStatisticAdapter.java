/*
 * Counts requests and creations for one ObjectPool. The constructor replaces the pool's spi with a
 * wrapper that increments creationCount before delegating create, and get increments requestCount
 * before delegating. Adapters are kept in a static queue of weak references, so searchInstance can
 * find the adapter for a given pool.
 */
package com.jalrivia.scsm.v3.objectpool;

import com.jalrivia.scsm.v3.util.Counter;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PoolStatisticAdapter<T> implements IObjectPool<T> {

    private Counter requestCount = new Counter();

    private Counter creationCount = new Counter();

    private ObjectPool<T> delegate;

    private static final ConcurrentLinkedQueue<WeakReference<PoolStatisticAdapter>> instances = new ConcurrentLinkedQueue();

    public PoolStatisticAdapter(ObjectPool<T> pool) {
        ObjectPool.SPI<T> delegateSPI = pool.spi;
        // Because the pool's own field is replaced, creates triggered by direct calls on the pool,
        // such as getPoolType, are counted as well. Requests made that way are not counted.
        pool.spi = new ObjectPool.SPI<T>() {
            @Override
            public void reset(T object) {
                delegateSPI.reset(object);
            }

            @Override
            public T create() {
                creationCount.inc();
                return delegateSPI.create();
            }
        };
        delegate = pool;

        Iterator iter = instances.iterator();
        while(iter.hasNext()) {
            WeakReference<PoolStatisticAdapter> ref = (WeakReference<PoolStatisticAdapter>)iter.next();
            if(Objects.isNull(ref.get())) {
                iter.remove();
            }
        }
        instances.add(new WeakReference(this));
    }

    public static PoolStatisticAdapter searchInstance(ObjectPool pool) {
        Iterator iter = instances.iterator();
        while(iter.hasNext()) {
            WeakReference<PoolStatisticAdapter> ref = (WeakReference<PoolStatisticAdapter>)iter.next();
            PoolStatisticAdapter adapter = ref.get();
            if(Objects.isNull(adapter)) {
                iter.remove();
            } else {
                // Pools are compared by identity, so only the exact wrapped pool matches; null is
                // returned when no live adapter wraps it.
                if(adapter.delegate == pool) {
                    return adapter;
                }
            }
        }
        return null;
    }

    @Override
    public void free(T obj) {
        delegate.free(obj);
    }

    @Override
    public T get() {
        requestCount.inc();
        return delegate.get();
    }

    public Counter getRequestCount() {
        return requestCount;
    }

    public Counter getCreationCount() {
        return creationCount;
    }

}
