/*
 * Runs each task synchronously on the caller's thread and returns what its execute method returns.
 * getURL answers null because no remote endpoint is used.
 */
package com.jalrivia.gm.tis2web.common;

import com.jalrivia.gm.tis2web.proxy.api.ITaskExecutionClient;
import com.jalrivia.gm.tis2web.share.Task;

import java.net.URL;

/**
 * Executes tasks in this JVM; it has no remote URL.
 */
public final class TaskExecutionClient implements ITaskExecutionClient {

    private TaskExecutionClient() {
    }

    public static ITaskExecutionClient createTaskExecutionClient() {
        return new TaskExecutionClient();
    }

    @Override
    public URL getURL() {
        return null;
    }

    @Override
    public Object execute(Task task) {
        return task.execute();
    }
}
