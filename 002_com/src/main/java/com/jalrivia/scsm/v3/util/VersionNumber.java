package com.jalrivia.scsm.v3.util;

/**
 * A version number that orders against other version numbers.
 */
@SuppressWarnings("rawtypes")
public interface VersionNumber extends Comparable {
}
