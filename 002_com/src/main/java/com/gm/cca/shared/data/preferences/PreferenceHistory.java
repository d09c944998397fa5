/*
 * Contract for one user's saved preference record: locale, GSI region code and name, saved
 * sessions as a single string, and screen mode.
 */
package com.gm.cca.shared.data.preferences;

public interface PreferenceHistory {
	/**
	 * Interface constants bounding the session history size, from 1 to 10 inclusive.
	 */
	public static final int MIN_ALLOWED_SESSION_HISTORY_SIZE = 1;
	public static final int MAX_ALLOWED_SESSION_HISTORY_SIZE = 10;

    public String getLocale();

    public void setLocale(final String locale);

    public String getUserId();

    public void setUserId(final String user);

    public String getGsiRegion();

    public void setGsiRegion(final String region);

    public String getGsiRegionName();

    public void setGsiRegionName(final String regionName);

    public String getSessionsSaved();

    public void setSessionsSaved(final String sessionsSaved);

	public void setScreenMode(final ScreenMode screenMode);

	public ScreenMode getScreenMode();
}
