/*
 * Reuses objects. get polls a concurrent queue and calls the SPI's create when the queue is empty,
 * while free resets a non-null object through the SPI and queues it. Each pool registers itself as
 * a weak reference in a static queue, so getActivePools and clearAllPools can reach live pools
 * without keeping them alive. Dead references are pruned on construction and during those scans.
 * createInstance wraps each new pool in a PoolStatisticAdapter.
 */
package com.jalrivia.scsm.v3.objectpool;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ObjectPool<T> implements IObjectPool<T> {

    /**
     * Package-private and non-final so that PoolStatisticAdapter can replace it after
     * construction; get and free read it on every call.
     */
    SPI<T> spi;

    private final Queue<T> objects = new ConcurrentLinkedQueue<T>();

    private final long tsCreation;


    /**
     * holds references to all (still 'alive') ObjectPool instances in the system
     */
    private static final ConcurrentLinkedQueue<WeakReference<ObjectPool>> instances = new ConcurrentLinkedQueue();


    private ObjectPool(SPI<T> spi) {
        this.spi = spi;
        tsCreation = System.currentTimeMillis();
        // Removes references to collected pools before adding this one, so the static queue does
        // not fill with dead entries.
        instances.removeIf(ref -> null == ref.get());
        instances.add(new WeakReference(this));
    }

    public static <T> IObjectPool createInstance(SPI<T> spi) {
        return new PoolStatisticAdapter(new ObjectPool(spi));
    }

    public long getCreationTime() {
        return tsCreation;
    }

    /**
     * Borrows an object to read its class and returns it in the finally block. If the pool is
     * empty, this triggers a create.
     */
    public Class getPoolType() {
        T obj = get();
        try {
            return obj.getClass();
        } finally {
            free(obj);
        }
    }

    public int size() {
        return objects.size();
    }

    @Override
    public T get() {
        T ret = objects.poll();
        if(null == ret) {
            ret = spi.create();
        }
        return ret;
    }

    @Override
    public void free(T object) {
        // Null is ignored, so reset never sees null. Nothing checks for duplicates, so freeing the
        // same object twice queues it twice.
        if(null != object) {
            spi.reset(object);
            objects.add(object);
        }
    }

    public void clear() {
        objects.clear();
    }

    protected boolean traceFailedInsertion() {
        return false;
    }


    public static Collection<ObjectPool> getActivePools() {
        Collection<ObjectPool> ret = new LinkedList<ObjectPool>();
        Iterator iter = instances.iterator();
        while(iter.hasNext()) {
            WeakReference<ObjectPool> ref = (WeakReference<ObjectPool>)iter.next();
            ObjectPool pool = ref.get();
            if(null != pool) {
                ret.add(pool);
            } else {
                iter.remove();
            }
        }
        return ret;
    }

    public static ClearanceResult clearAllPools() {
        int count = 0;
        int size = 0;
        Iterator iter = instances.iterator();
        while(iter.hasNext()) {
            WeakReference<ObjectPool> ref = (WeakReference<ObjectPool>)iter.next();
            ObjectPool pool = ref.get();
            if(null != pool) {
                // For example, live pools holding 3 and 5 queued objects yield a pool count of 2
                // and an entry count of 8. Sizes are read just before each clear.
                count++;;
                size+=pool.size();
                pool.clear();
            } else {
                iter.remove();
            }
        }

        final int poolCount = count;
        final int entryCount = size;

        return new ClearanceResult() {

            @Override
            public int getEntryCount() {
                return entryCount;
            }

            @Override
            public int getPoolCount() {
                return poolCount;
            }
        };
    }

    public static interface ClearanceResult {

        public int getPoolCount();
        public int getEntryCount();
    }


    public static interface SPI<T> {

        public T create();
        public void reset(T object);
    }


}
