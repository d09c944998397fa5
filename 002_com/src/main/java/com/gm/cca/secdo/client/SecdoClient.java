package com.gm.cca.secdo.client;

import com.gm.cca.secdo.actions.TaskAction;
import com.gm.cca.secdo.comm.CommunicationsSystem;

/** Initializes, drives and exits a SecDo client. */
public interface SecdoClient {
    /**
     * Initialize SecDo client with the communication system.
     *
     * @param id client id
     * @param communicationsSystem communication system with SecDo.
     * @return initialization result
     */
    int init(String id, CommunicationsSystem communicationsSystem);

    /**
     * Exits the client. Unlike init and handleAction, it returns no result code.
     */
    void exit();
    /**
     * Handles the given task action.
     *
     * @param action TaskAction
     * @return handling result
     */
    int handleAction(TaskAction action);
}
