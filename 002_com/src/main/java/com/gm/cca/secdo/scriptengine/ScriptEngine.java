/*
 * Declares two calls: send a message by location and type ids, or a TaskAction.
 */
package com.gm.cca.secdo.scriptengine;

import com.gm.cca.secdo.actions.TaskAction;

public interface ScriptEngine {
    void sendMessage(Integer messageDisplayLocationId, Integer messageTypeId, String messageBodyText);

    void sendAction(TaskAction taskAction);
}
