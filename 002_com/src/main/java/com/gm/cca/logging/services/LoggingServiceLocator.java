/*
 * Hands out lazily created single instances of the analytics, session-state and session-retrieve
 * services. Each instance is built on the first call to its getter through a holder class.
 */
package com.gm.cca.logging.services;

public final class LoggingServiceLocator {

    // Explicit no-arg private constructor.
    private LoggingServiceLocator() {
        // None to do!
    }

    public static AnalyticsService getAnalyticsService() {
    	return AnalyticsServiceHolder.INSTANCE ;
    }

    /**
     * These instances are separate from the ones ServiceLocator creates, so code that mixes both
     * locators works with two objects of each service.
     */
    private static final class AnalyticsServiceHolder {
        private static final AnalyticsService INSTANCE = new AnalyticsServiceConcrete();
    }

    public static SessionStateService getSessionStateService() {
        return SessionStateServiceHolder.INSTANCE ;
    }

    private static final class SessionStateServiceHolder {
        private static final SessionStateService INSTANCE = new SessionStateServiceConcrete();
    }

    public static SessionRetrieveService getSessionRetrieveService() {
    	return SessionRetrieveServiceHolder.INSTANCE ;
    }

    private static final class SessionRetrieveServiceHolder {
        private static final SessionRetrieveService INSTANCE = new SessionRetrieveServiceConcrete();
    }

}
