package com.gm.cca.logging.services.logpost;

/**
 * WebCommunicationService is an interface for external clients to directly communicate
 * with the Web communication service
 */
public interface WebCommunicationService {
    /**
     * Transmits the correspondent log data file(s) to the correspondent Web logging
     * service Web application. This method returns an indication of whether the post
     * operation was successful
     *
     * @return indicator whether the post operation was successful
     */
    boolean postLogData();
}
