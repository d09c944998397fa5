/*
 * Holds a JavaFX Pane for a UI client; when built with the no-argument constructor, getPane
 * returns null.
 */
package com.gm.cca.secdo.client;

import javafx.scene.layout.Pane;

public class UiClientInstance {
    private Pane pane;

    public UiClientInstance(Pane pane) {
        this.pane = pane;
    }

    public UiClientInstance() {}

    public final Pane getPane() {
        return pane;
    }
}
