/*
 * Handles the result of a command that fetches not-acknowledged messages for the owning
 * OrderPlacementService. Cancel and failure are each reported through one owner accessor with a
 * fixed text, and failure also passes the command's error. On success it reports the batch size,
 * then replays the messages in order to the owner's listeners. Before each message it checks an
 * owner condition and stops at the first message for which that check is false.
 */
package com.calravik.connector.order.place.impl;

import fip.message.common.IMessage;

class MessageBatchCallback implements com.calravik.connector.core.concurrent.CommandListener
{
    /**
     * Indexes 0 and 1 serve failure and cancel, 2 and 3 wrap the batch count, and 4 prefixes the
     * per-message progress text.
     */
    private static final String[] messages = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
    };

    final OrderPlacementService owner;

    MessageBatchCallback(OrderPlacementService owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        OrderPlacementService._access$1000(this.owner, messages[1]);
    }

    @Override
    public void onFail(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        OrderPlacementService._access$1100(this.owner, messages[0], future.getError());
    }

    @Override
    public void onSuccess(com.calravik.connector.core.concurrent.AbstractCommand future)
    {
        // The cast assumes the finished command is a NotAcknowledgedMessagesCall; any other type
        // throws ClassCastException here. This local array shadows the static text table, hence
        // the class-qualified references below.
        final IMessage[] messages = ((NotAcknowledgedMessagesCall) future).getResult();
        OrderPlacementService._access$500(this.owner, MessageBatchCallback.messages[2] + messages.length + MessageBatchCallback.messages[3]);
        for (int i = 0; i < messages.length; i++) {
            if (OrderPlacementService._access$600(this.owner)) {
                // Progress uses a 1-based index: in a batch of 3, the second message reports 2
                // followed directly by 3, with only an empty string between them.
                OrderPlacementService._access$700(this.owner, MessageBatchCallback.messages[4] + (i + 1) + "" + messages.length);
                OrderPlacementService._access$900(this.owner, messages[i], OrderPlacementService._access$800(this.owner).getListeners());
            } else {
                // Once the check fails, the remaining messages are skipped, not held for later.
                break;
            }
        }
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets its first character XORed here, before decode applies its
            // key.
            chars[0] ^= 0x64;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        // The key depends on the index modulo 5, so indexes 0, 5 and 10 all use the case 0 key.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 116; break;
                case 1: key = 104; break;
                case 2: key = 45; break;
                case 3: key = 126; break;
                default: key = 100; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
