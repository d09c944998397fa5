/*
 * Checks several small utilities: the object pool with its request and creation counts, a counter
 * that grows past a long, and that counter's synchronized wrapper. It also covers version ordering
 * and equality, IDs that keep rising, serializable enum constants that stay single instances, the
 * system-properties adapter and the stop watch. Version and Color are minimal subclasses that
 * supply only what their abstract bases ask for.
 */
package com.jalrivia.scsm.v3.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalrivia.scsm.v3.idfactory.SystemTimeBasedIDFactory;
import com.jalrivia.scsm.v3.multiton.SerializableEnumBase;
import com.jalrivia.scsm.v3.objectpool.IObjectPool;
import com.jalrivia.scsm.v3.objectpool.ObjectPool;
import com.jalrivia.scsm.v3.objectpool.PoolStatisticAdapter;
import com.jalrivia.scsm.v3.propcfg.util.SystemPropertiesAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

    static final class Version extends AbstractVersionNumber {
        private final String[] parts;

        Version(String text) {
            parts = text.split("\\.");
        }

        @Override
        public String[] getParts() {
            // Returns a copy, so a caller cannot change the parts this version is compared by.
            return parts.clone();
        }

        @Override
        public String toString() {
            return String.join(".", parts);
        }
    }

    static final class Color extends SerializableEnumBase {
        private static final long serialVersionUID = 1L;
        static final Color RED = new Color();
        static final Color BLUE = new Color();
        /**
         * Declared after RED and BLUE so that static initialization has created both before the
         * array takes them; declared earlier, it would hold nulls.
         */
        private static final Color[] ALL = {RED, BLUE};

        @Override
        protected Object[] getInstanceArray() {
            return ALL;
        }
    }

    @Test
    void poolCountsRequestsAndCreations() {
        @SuppressWarnings("unchecked")
        IObjectPool<StringBuilder> pool = ObjectPool.createInstance(new ObjectPool.SPI<StringBuilder>() {
            @Override public StringBuilder create() { return new StringBuilder(); }
            @Override public void reset(StringBuilder object) { object.setLength(0); }
        });
        StringBuilder first = pool.get();
        first.append("used");
        pool.free(first);
        // The freed builder is handed out again, already cleared by reset.
        StringBuilder again = pool.get();
        assertSame(first, again);
        assertEquals("", again.toString());
        // The first builder is out again, so this third request needs a new object: three
        // requests, two creations.
        pool.get();

        // The test relies on the pool returned by createInstance also being a
        // PoolStatisticAdapter.
        PoolStatisticAdapter<?> stats = (PoolStatisticAdapter<?>) pool;
        assertEquals(BigInteger.valueOf(3), stats.getRequestCount().getCount());
        assertEquals(BigInteger.valueOf(2), stats.getCreationCount().getCount());
    }

    @Test
    void counterKeepsCountingPastALong() throws InterruptedException {
        Counter counter = new Counter();
        // Two additions of Long.MAX_VALUE - 1 and one decrement give 2^64 - 5, which is past the
        // long range, so the count is checked as a BigInteger.
        counter.inc(Long.MAX_VALUE - 1);
        counter.inc(Long.MAX_VALUE - 1);
        counter.dec();
        assertEquals(BigInteger.valueOf(Long.MAX_VALUE - 1).shiftLeft(1).subtract(BigInteger.ONE), counter.getCount());
        // A counter built from that count must equal it and hash alike.
        Counter same = new Counter(counter.getCount());
        assertEquals(counter, same);
        assertEquals(counter.hashCode(), same.hashCode());

        ICounter shared = Counter.synchronizedCounter(new Counter());
        CountDownLatch started = new CountDownLatch(1);
        Thread hashing = new Thread(() -> {
            started.countDown();
            while (!Thread.currentThread().isInterrupted()) {
                shared.hashCode();
            }
        });
        hashing.start();
        // The latch holds the main thread until the hashing thread is running, so the hashCode
        // calls really overlap the increments.
        started.await();
        for (int i = 0; i < 5_000_000; i++) {
            shared.inc();
        }
        // The interrupt ends the loop, and join waits for the thread to finish before the count is
        // read.
        hashing.interrupt();
        hashing.join();
        // Exactly 5,000,000 means no increment was lost while another thread called hashCode on
        // the same counter.
        assertEquals(BigInteger.valueOf(5_000_000), shared.getCount());
    }

    @Test
    void versionNumbersOrderNumericPartsByValue() {
        List<Version> versions = new ArrayList<>(List.of(new Version("1.10"), new Version("1.9"), new Version("1.2.1"),
                new Version("1.2"), new Version("1.b"), new Version("1.a")));
        Collections.sort(versions);
        // Numeric parts compare by value, so 1.9 sorts before 1.10. A version that is a prefix of
        // another sorts first, so 1.2 comes before 1.2.1. Here 1.a and 1.b come after every
        // numeric second part, and in text order.
        assertEquals("[1.2, 1.2.1, 1.9, 1.10, 1.a, 1.b]", versions.toString());
        assertEquals(new Version("2.0"), new Version("2.0"));
        assertEquals(new Version("2.0").hashCode(), new Version("2.0").hashCode());
        // An anonymous subclass with the same parts must equal a Version and hash alike, so
        // equality goes by parts, not by class.
        AbstractVersionNumber sameParts = new AbstractVersionNumber() {
            @Override public String[] getParts() { return new String[] {"2", "0"}; }
        };
        assertEquals(new Version("2.0"), sameParts);
        assertEquals(new Version("2.0").hashCode(), sameParts.hashCode());
        assertTrue(Util.onlyDigits("10"));
        // The empty string does not count as only digits.
        assertFalse(Util.onlyDigits(""));
    }

    @Test
    void idsOnlyIncrease() {
        SystemTimeBasedIDFactory ids = SystemTimeBasedIDFactory.getInstance();
        BigInteger previous = ids.createID();
        for (int i = 0; i < 1000; i++) {
            BigInteger next = ids.createID();
            // Each ID must be strictly greater than the one before, even across 1000 calls in
            // quick succession.
            assertTrue(next.compareTo(previous) > 0);
            previous = next;
        }
    }

    @Test
    void serializedEnumComesBackAsTheSameInstance() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(Color.BLUE);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Reading must give the very BLUE constant, not an equal copy.
            assertSame(Color.BLUE, in.readObject());
        }
    }

    @Test
    void configurationReadsSystemPropertiesAndStopWatchMeasures() throws InterruptedException {
        System.setProperty("scsm.test.key", "value");
        // The adapter must reflect a system property that was set at run time.
        assertEquals("value", SystemPropertiesAdapter.getInstance().getProperty("scsm.test.key"));
        assertTrue(SystemPropertiesAdapter.getInstance().getKeys().contains("scsm.test.key"));
        long start = StopWatch.start();
        Thread.sleep(20);
        // stop turns the value from start into the elapsed time; after a 20 ms sleep it must be at
        // least 20.
        assertTrue(StopWatch.stop(start) >= 20);
    }
}
