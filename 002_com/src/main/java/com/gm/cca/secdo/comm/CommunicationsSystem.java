/*
 * Exposes a ScriptEngine and creates a CommunicationsService for a given int service id.
 */
package com.gm.cca.secdo.comm;

import com.gm.cca.secdo.scriptengine.ScriptEngine;

public interface CommunicationsSystem {

    ScriptEngine getScriptEngine();

    CommunicationsService createCommunicationsService( int serviceId );
}
