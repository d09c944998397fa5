/*
 * Abstract JavaFX pane for plugins: subclasses define mouse handling and can use the Node consumer
 * supplied through setConsumerNode.
 */
package com.gm.cca.secdo.client;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public abstract class UiPluginInstance extends Pane {
    /**
     * Stays null until setConsumerNode is called.
     */
    protected Consumer<Node> consumer;

    public final void setConsumerNode(Consumer<Node> consumerNode) {
        this.consumer = consumerNode;
    }

    public abstract void handleMouseEvent();
}
