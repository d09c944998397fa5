package com.gm.cca.shared.data.preferences;

/**
 * The screen layout kept in the preference history.
 */
public enum ScreenMode {
    QUAD
}
