// Stand-in for Forge's ParallelDispatchEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        queued.add(work);
        // Never completed here, unlike Forge, which completes it.
        return new CompletableFuture<>();
    }

    /** Runs the queued work on the main thread, as the loader does after parallel setup. */
    public void runQueuedWork() {
        queued.forEach(Runnable::run);
        queued.clear();
    }
}
