/*
 * Exposes the JVM system properties through the Configuration interface as one lazily created
 * shared instance. It holds the Properties object returned by System.getProperties when it is
 * built, so later changes to that object show up in lookups. Keys are returned without any prefix.
 */
package com.jalrivia.scsm.v3.propcfg.util;

import com.jalrivia.scsm.v3.propcfg.Configuration;

import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

public class SystemPropertiesAdapter implements Configuration {

  private static SystemPropertiesAdapter instance = null;

  private Properties env = null;
  
  private SystemPropertiesAdapter() {
    env = System.getProperties();
  }
  
  public synchronized static SystemPropertiesAdapter getInstance() {
    if(Objects.isNull(instance)) {
      instance = new SystemPropertiesAdapter();
    }
    return instance;
  }

	public String getFullKey(String key) {
		return key;  
	}

	public Set<String> getKeys() {
		// Keys are turned into strings with toString, and a new set is built on each call.
		return env.keySet().stream().map(Object::toString).collect(Collectors.toSet());
	}

	public String getProperty(String key) {
		return env.getProperty(key);
	}
  
  public long getModificationTimestamp() {
    return 0;
  }
}
