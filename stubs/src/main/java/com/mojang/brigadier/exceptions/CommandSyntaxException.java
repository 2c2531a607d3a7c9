// Stand-in for Brigadier's CommandSyntaxException: written from this mod's calls, not the real implementation.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    private static final int CONTEXT_AMOUNT = 10;
    private final String rawMessage;
    private String input;
    private int cursor = -1;

    public CommandSyntaxException(String rawMessage) {
        super(rawMessage, null, false, false);
        this.rawMessage = rawMessage;
    }

    public CommandSyntaxException(String rawMessage, String input, int cursor) {
        this(rawMessage);
        withInput(input, cursor);
    }

    /** Records where in the command line the error sits; returns this exception. */
    public CommandSyntaxException withInput(String input, int cursor) {
        // Only the first call counts; Brigadier fixes input and cursor at construction.
        if (this.input == null) {
            this.input = input;
            this.cursor = cursor;
        }
        return this;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }

    /** The input up to the error, as "...tail<--[HERE]", or null when no input is known. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        int end = Math.min(input.length(), cursor);
        StringBuilder builder = new StringBuilder();
        if (end > CONTEXT_AMOUNT) {
            builder.append("...");
        }
        builder.append(input, Math.max(0, end - CONTEXT_AMOUNT), end);
        builder.append("<--[HERE]");
        return builder.toString();
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? rawMessage : rawMessage + " at position " + cursor + ": " + context;
    }
}
