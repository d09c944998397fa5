/*
 * Provides one lazily created instance each of the application, analytics, session-state,
 * session-retrieve and web-communication services. Each getter reads a static field of its own
 * nested holder class, which the JVM initialises on first access. An instance is therefore created
 * only when first requested, and only once even when several threads make the first call at the
 * same time.
 */
package com.gm.cca.logging.services;

import com.gm.cca.logging.services.logpost.WebCommunicationService;
import com.gm.cca.logging.services.logpost.WebCommunicationServiceConcrete;

public final class ServiceLocator {

    // Explicit no-arg private constructor.
    private ServiceLocator() {
        // None to do!
    }

    public static ApplicationService getApplicationService() {
    	return ApplicationServiceHolder.INSTANCE ;
    }

    /**
     * This ApplicationService is the one AnalyticsServiceConcrete reads from, so state set here
     * shows up in analytics entries from either locator.
     */
    private static final class ApplicationServiceHolder {
        private static final ApplicationService INSTANCE = new ApplicationServiceConcrete();
    }

    public static AnalyticsService getAnalyticsService() {
    	return AnalyticsServiceHolder.INSTANCE ;
    }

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

    public static WebCommunicationService getWebCommunicationService() {
    	return WebCommunicationServiceHolder.INSTANCE ;
    }

    private static final class WebCommunicationServiceHolder {
        private static final WebCommunicationService INSTANCE = new WebCommunicationServiceConcrete() ;
    }


}
