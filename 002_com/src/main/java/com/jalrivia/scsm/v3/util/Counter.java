package com.jalrivia.scsm.v3.util;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Counter implementation for mostly incremental changes. A call to getCount will consolidate the accumulated steps, meaning
 * that the counter of multiple calls is faster - but the result is the same (if there's no concurrent updates in-between of course)
 */
public class Counter implements ICounter, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the flushed total; the real count is backend + diff.
     */
    private BigInteger backend;

    /**
     * Pending change kept in a long to avoid a BigInteger addition on every step.
     */
    private long diff = 0;

    public Counter(BigInteger value) {
        this.backend = value;
    }
    
    public Counter() {
      this(BigInteger.ZERO);
    }

    public void dec() {
        dec(1);
    }

    public void dec(long decrement) {
        // If subtracting would go past Long.MIN_VALUE, the pending diff is moved into backend and
        // the step is retried with diff at 0.
        if (Long.MIN_VALUE + decrement < diff) {
            this.diff -= decrement;
        } else { // prevent overflow
            flush();
            dec(decrement);
        }
    }

    public void inc() {
        inc(1);
    }

    public void inc(long increment) {
        // If adding would reach Long.MAX_VALUE, the pending diff is flushed and the step is
        // retried.
        if (Long.MAX_VALUE - increment > diff) {
            this.diff += increment;
        } else { // prevent overflow
            flush();
            inc(increment);
        }
    }

    public BigInteger getCount() {
        flush();
        return backend;
    }

    private void flush() {
        if (diff != 0) {
            this.backend = backend.add(BigInteger.valueOf(diff));
            diff = 0;
        }
    }

    /**
     * Wraps any ICounter so that every count operation holds the wrapper's lock; Counter itself
     * has no locking.
     */
    public static ICounter synchronizedCounter(ICounter counter) {
        return new ICounter() {

            public synchronized void inc(long increment) {
                counter.inc(increment);
            }

            public synchronized void inc() {
                counter.inc();
            }

            public synchronized BigInteger getCount() {
                return counter.getCount();
            }

            public synchronized void dec(long decrement) {
                counter.dec(decrement);

            }

            public synchronized void dec() {
                counter.dec();
            }

            public synchronized int compareTo(ICounter o) {
                return counter.compareTo(o);
            }

            public synchronized long getCountAsLong() {
            	return counter.getCountAsLong();
            }

        	public synchronized void setCount(BigInteger count) {
        		counter.setCount(count);
        	}

        	// Synchronized as well, since the wrapped counter's hashCode flushes its pending steps.
        	public synchronized int hashCode() {
        		return counter.hashCode();
        	}
        	
			public synchronized boolean equals(Object obj) {
        		return counter.equals(obj);
			}
        };
    }
    
    public void setCount(BigInteger count) {
        this.backend = count;
        // Drops pending steps so they are not added onto the new value.
        this.diff = 0;
    }
    
	public String toString() {
		return getCount().toString();
	}

	public int hashCode() {
		int ret = Counter.class.hashCode();
		ret = HashCalc.addHashCode(ret, getCount());
		return ret;	
	}

	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else {
			if(obj instanceof ICounter) {
				// Equal to any ICounter with the same count, whatever its class.
				return getCount().equals(((ICounter)obj).getCount());
			} else {
				return false;
			}
		}
	}

	public int compareTo(ICounter other) {
		return getCount().compareTo(other.getCount());
	}
	
	/**
	 * @return this counter while not a single operation since the construction (new Counter(0)) exceeded a long value, the count is
	 * returned without using BigInteger calculations
	 */
    public long getCountAsLong() {
      // While backend is still zero the count fits in diff, so no flush or BigInteger work is
      // needed.
      if(BigInteger.ZERO.equals(backend)) {
        return diff;
      } else {
        return getCount().longValue();
      }     
    }
  
}
