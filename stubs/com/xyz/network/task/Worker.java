// Replacement for the network library's task: the work TaskManager runs.
package com.xyz.network.task;

public interface Worker {
    void work();
}
