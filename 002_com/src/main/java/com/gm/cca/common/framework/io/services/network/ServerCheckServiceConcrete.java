/*
 * Implements ServerCheckService with no members, so it carries neither state nor behavior.
 */
package com.gm.cca.common.framework.io.services.network;

public class ServerCheckServiceConcrete implements ServerCheckService {
}
