/*
 * Declares the contract for registering a Protocol per ProtocolType, switching a type to its
 * default, looking one up, and receiving a TaskAction with an int result.
 */
package com.gm.cca.secdo.comm;

import com.gm.cca.secdo.actions.TaskAction;
import com.gm.cca.secdo.comm.protocols.Protocol;
import com.gm.cca.secdo.comm.protocols.ProtocolType;

public interface CommunicationsService {

    Protocol registerProtocol( ProtocolType type );

    boolean useDefaultProtocol( ProtocolType type );

    Protocol getProtocol( ProtocolType protocolType );

    int receive( TaskAction action );
}
