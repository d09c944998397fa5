/*
 * Counter that steps up and down by long amounts, reports its total as a BigInteger or a long, and
 * can be reset with setCount.
 */
package com.jalrivia.scsm.v3.util;

import java.math.BigInteger;

public interface ICounter extends Comparable<ICounter> {

  public void inc();
  
  public void inc(long increment);
  
  public void dec();
  
  public void dec(long decrement);
  
  public BigInteger getCount();
  
  public long getCountAsLong();
  
  public void setCount(BigInteger count);
}
