/*
 * Declares a client that has a URL and runs a Task, returning its result or throwing IOException.
 */
package com.jalrivia.gm.tis2web.proxy.api;

import com.jalrivia.gm.tis2web.share.Task;

import java.io.IOException;
import java.net.URL;

public interface ITaskExecutionClient {

    public URL getURL();

    public Object execute(Task task) throws IOException;

}
