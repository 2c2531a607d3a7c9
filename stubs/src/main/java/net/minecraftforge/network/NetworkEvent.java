// Stand-in for Forge's NetworkEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    /** What a packet handler gets: a way to queue work and the handled flag. */
    public static class Context {
        private boolean packetHandled;

        /** There is one thread here, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
