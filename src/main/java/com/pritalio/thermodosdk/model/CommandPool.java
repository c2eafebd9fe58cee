/*
 * Reuses Command objects: obtain overwrites a queued instance, or allocates when the queue is
 * empty. Recycle queues a batch and empties the given collection.
 */
package com.pritalio.thermodosdk.model;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;

public class CommandPool {

    private Queue<Command> pool = new ArrayDeque<>();

    public Command obtain(short opcode, int address, int value, Limit limit) {
        if (pool.isEmpty()) {
            return new Command(opcode, address, value, limit);
        }

        Command command = pool.remove();
        return command.set(opcode, address, value, limit);
    }

    public void recycle(Collection items) {
        // The unchecked cast makes any non-Command element throw ClassCastException here.
        for (Command command : (Collection<Command>) items) {
            pool.add(command);
        }
        items.clear();
    }
}
