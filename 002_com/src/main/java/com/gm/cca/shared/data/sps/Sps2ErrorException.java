package com.gm.cca.shared.data.sps;

/**
 * Unchecked, so methods may throw it without declaring it and callers are not forced to catch it.
 */
public class Sps2ErrorException extends RuntimeException {

  
  /**
  * Constructor for an error with a message.
  * @param message the error message.
  */
  public Sps2ErrorException(String message) {
    super(message);
  }
  
  
  /**
   * Constructor for an error with a message and root cause.
   * @param message the error message.
   * @param exception the root cause.
   */
  public Sps2ErrorException(String message, Throwable exception) {
    // Keeps the cause so getCause() and the stack trace show the underlying failure.
    super(message, exception);
  }
}
