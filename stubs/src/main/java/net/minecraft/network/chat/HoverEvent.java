// Stand-in for Minecraft's HoverEvent: written from this mod's calls, not the real implementation.
package net.minecraft.network.chat;

public final class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public Action<?> getAction() {
        return action;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HoverEvent that && action == that.action && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return 31 * action.hashCode() + value.hashCode();
    }

    public static final class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>("show_text");

        private final String name;

        private Action(String name) {
            this.name = name;
        }

        /**
         * Gives the bare name, while the game's Action prints it wrapped as "<action name>".
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
