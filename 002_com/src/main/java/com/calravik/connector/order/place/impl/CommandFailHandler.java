package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.ObjectMessageListener;
import com.google.common.collect.Ordering;

import fip.orders.common.command.Command;
import fip.orders.common.result.Result;
import fip.utils.core.collection.ConcurrentMultimap;

import java.util.Collection;

class CommandFailHandler implements ObjectMessageListener.ObjectListener<Result<Command, Object, Exception>> {
    private static final String tag;
    private final ConcurrentMultimap<Class<? extends Command>, CommandResultListener<?, ?>> processors;
    private final ConcurrentMultimap<String, CommandResultListener<?, ?>> listeners;
    final d outer;

    static {
        tag = toText(toChars(""));
    }

    CommandFailHandler(final d outer) {
        this.outer = outer;
        this.processors = new ConcurrentMultimap<Class<? extends Command>, CommandResultListener<?, ?>>(Ordering.natural().onResultOf(new CanonicalNameFunction(this)));
        this.listeners = ConcurrentMultimap.<String, CommandResultListener<?, ?>>create();
    }

    CommandFailHandler(final d outer, final ClosePositionCallback accessMarker) {
        this(outer);
    }

    public <C extends Command, R, E extends Exception> void addProcessor(final Class<C> clazz, final CommandResultListener<C, E> processor) {
        this.processors.put(clazz, processor);
    }

    public <CS extends Command, CR extends Command, R, E extends Exception> void addCallback(final CS command, final CommandResultListener<CR, E> callback) {
        this.listeners.put(command.getCommandId(), callback);
    }

    public <CS extends Command, CR extends Command, R, E extends Exception> void removeCallback(final CS command, final CommandResultListener<CR, E> callback) {
        this.listeners.remove(command.getCommandId(), callback);
    }

    public void onObjectMessage(final Result<Command, Object, Exception> result) {
        // Package-wide control flag; any non-zero value stops after the first handler.
        final int flag = OrderPlacementService.controlFlag;
        final Command causeCommand = result.getCauseCommand();
        final Collection commandProcessors = this.processors.get(causeCommand.getClass());
        for (final CommandResultListener processor : (Collection<CommandResultListener>) commandProcessors) {
            processor.onResult(result);
            if (flag != 0) {
                break;
            }
        }
        final Collection callbacks = this.listeners.get(causeCommand.getCommandId());
        for (final CommandResultListener callback : (Collection<CommandResultListener>) callbacks) {
            callback.onResult(result);
            if (flag != 0) {
                break;
            }
        }
        if (callbacks.isEmpty() && commandProcessors.isEmpty()) {
            d._access$4400(this.outer).info(CommandFailHandler.tag, result);
        }
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'k';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = 'I';
                    break;
                }
                case 1: {
                    key = '\u0007';
                    break;
                }
                case 2: {
                    key = '\u0006';
                    break;
                }
                case 3: {
                    key = '#';
                    break;
                }
                default: {
                    key = 'k';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}
