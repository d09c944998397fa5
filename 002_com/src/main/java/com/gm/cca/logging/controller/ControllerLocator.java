package com.gm.cca.logging.controller;

/**
 * ControllerLocator to have a single instance and 
 * package access privilege
 *
 */
public final class ControllerLocator {
    
    
    /**
     * Default constructor to prevent client from instantiate.
     */
    private ControllerLocator() {
        
    }
    
    /**
     * WebServiceControllerHolder. Lazy loading pattern for the web service controller.
     */
    private static final class WebServiceControllerHolder {
        private static final WebServiceController INSTANCE = new WebServiceController();

        private WebServiceControllerHolder() {
        }
    } 
    
    /**
     *
     * Lazy loading pattern for the web service controller
     * @return The Singleton
     */
    static WebServiceController getMainController() {
        // This is package-private. The single controller is created once, on the first call, by
        // holder-class initialization.
        return WebServiceControllerHolder.INSTANCE;
    }
}
