package com.jalrivia.scsm.v3.propcfg;

import java.util.Set;

/**
 * Read access to key/value settings; writes go through the nested Modifyable interface.
 */
public interface Configuration {

  interface Modifyable {
    public void setProperty(String key, String value);
    
    public void remove(String key);
  }

  /**
   * retrieve configuration value of the specicifed key.
   * 
   * @return configuration value or null if not specified
   */
  String getProperty(String key);

  /**
   * return the set of keys - each of which specfies a property with the method getProperty(key)
   */
  Set<String> getKeys();

  /**
   * @return the full key (for a configuration bean invocation of getKeys()). For instance, might return
   * 'MyApplicationName.SomeKey' for an key 'SomeKey'. Note that an actual implementation may return the
   * key unmodified, if there is no mechanism to prefix the keys
   */
  String getFullKey(String key);
}
