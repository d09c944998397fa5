package com.gm.cca.logging.controller;

import com.gm.cca.logging.services.ServiceLocator;
import com.gm.cca.logging.services.logpost.WebCommunicationService;

import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Controller class for WS task
 *
 */
public final class WebServiceController {

    private static final Logger LOGGER = LogManager.getLogger(WebServiceController.class);

    /**
     * Flag to indicate success
     */
    private boolean webCommunicationResult;

    /**
     * Task that posts the log data
     */
    private Task<Void> dataFetchingTask;

    //~ Default constructor

    public WebServiceController() {

    }

    /**
     * To start the thread to run web service
     */
    public final void init() {
        // Begin daemon thread that posts the log data
        dataFetchingTask = new WebCommunicationTask();
        // Each call starts a new thread and replaces dataFetchingTask, and earlier tasks keep
        // running untracked.
        final Thread webCommunicationThread = new Thread(this.dataFetchingTask);
        // A daemon thread lets the JVM exit without waiting for a post in progress.
        webCommunicationThread.setDaemon(true);
        webCommunicationThread.start();
    }

    /**
     * Starts a daemon thread that posts the log data.
     */
    public void wsCall() {
        
        // Same steps as init(), and either may be called repeatedly.
        dataFetchingTask = new WebCommunicationTask();
        final Thread webCommunicationThread = new Thread(this.dataFetchingTask);
        webCommunicationThread.setDaemon(true);
        webCommunicationThread.start();
    }

    /**
     * Background task that posts the log data.
     *
     */
    private static final class WebCommunicationTask extends Task<Void> {

        @Override
        protected Void call() throws Exception {
            
            final WebCommunicationService webService = ServiceLocator.getWebCommunicationService();
            webService.postLogData();
            return null;
        }

        @Override
        protected void failed() {
            // JavaFX calls failed() when call() throws. Logging getException() records the cause
            // before the default handling.
            LOGGER.error("WebCommunicationTask failed", getException());
            super.failed();
        }
    }
}
