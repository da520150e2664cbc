// Replacement for the network library's task manager: runs each worker off the calling thread.
package com.xyz.network.task;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void run(Worker worker) {
        new Thread(worker::work).start();
    }
}
