package com.gm.cca.common.framework.io.services.network;

/**
 * Handed out by FrameworkIoServiceLocator.getServerCheckService.
 */
public interface ServerCheckService {
}
