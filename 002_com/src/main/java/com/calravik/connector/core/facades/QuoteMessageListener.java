/*
 * Routes JMS quote-cache messages to per-id MMQuoteProcessor instances, which are kept in a
 * concurrent sorted map filled once at construction. A new-quote message is keyed by a long
 * message property and passed to addQuote, with an optional debug wrapper. A transformation-set
 * diff message is keyed by its DD id and passed to addTransformationEvent. A message whose id has
 * no processor is logged and dropped, and other payload types are ignored. stop() shuts down every
 * processor, empties the map, and makes later messages return at once.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.Quote;
import fip.quotes.common.QuoteHelper;
import fip.quotes.common.QuoteWithDebug;
import fip.quotes.common.quotecache.ChangeTSetDiffMessage;
import fip.quotes.common.quotecache.NewQuoteMessage;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuoteMessageListener implements MessageListener {
    private static final Logger logger = LoggerFactory.getLogger(QuoteMessageListener.class);
    /**
     * Holds a copy of the constructor's map, so later changes to the caller's map do not affect
     * routing. Its keys serve both as MM ids read from the quote property and as DD ids taken from
     * diff messages.
     */
    private final ConcurrentMap<Long, MMQuoteProcessor> mmQuoteProcessors = new ConcurrentSkipListMap<Long, MMQuoteProcessor>();
    /**
     * Volatile so that a stop() called on one thread is seen by delivery threads at their next
     * onMessage.
     */
    private volatile boolean isStopped;
    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))};

    public QuoteMessageListener(Map<Long, MMQuoteProcessor> mmQuoteProcessors) {
        this.mmQuoteProcessors.putAll(mmQuoteProcessors);
        isStopped = false;
    }

    @Override
    public void onMessage(Message message) {
        try {
            if (isStopped) {
                return;
            }
            // A message that is not an ObjectMessage throws ClassCastException here, and the outer
            // catch handles it.
            Serializable payload = ((ObjectMessage) message).getObject();
            if (payload instanceof NewQuoteMessage) {
                // If this property cannot be read as a long, the JMS call throws and the outer
                // catch logs the failure.
                long mmId = message.getLongProperty(STRINGS[2]);
                MMQuoteProcessor mmQuoteProcessor = mmQuoteProcessors.get(mmId);
                if (mmQuoteProcessor != null) {
                    Quote quote = (Quote) ((NewQuoteMessage) payload).getQuote();
                    Quote q = quote;
                    // With debug enabled, a plain quote is wrapped so that the JMS timestamp and a
                    // second marker can be attached to it. A quote that already carries debug data
                    // is reused as it is.
                    if (QuoteHelper.QUOTES_DEBUG_ENABLED) {
                        if (!(quote instanceof QuoteWithDebug)) {
                            q = new QuoteWithDebug(quote);
                        } else {
                            q = quote;
                        }
                        ((QuoteWithDebug) q).addDebugObject(message.getJMSTimestamp(), STRINGS[3]);
                        ((QuoteWithDebug) q).addDebugObject(STRINGS[5]);
                    }
                    mmQuoteProcessor.addQuote(q);
                } else {
                    logger.error(STRINGS[1], mmQuoteProcessors.keySet(), mmId, message);
                }
            } else if (payload instanceof ChangeTSetDiffMessage) {
                ChangeTSetDiffMessage diffMessage = (ChangeTSetDiffMessage) payload;
                long ddId = diffMessage.getDdId();
                MMQuoteProcessor mmQuoteProcessor = mmQuoteProcessors.get(ddId);
                if (mmQuoteProcessor != null) {
                    mmQuoteProcessor.addTransformationEvent(diffMessage);
                } else {
                    logger.error(STRINGS[4], mmQuoteProcessors.keySet(), ddId, message);
                }
            }
        } catch (Throwable e) {
            // Any Throwable from the routing above, errors included, stops here and is only
            // logged, so it never leaves onMessage.
            logger.error(STRINGS[0], e);
        }
    }

    public void stop() {
        // Processors are stopped before the map is cleared, and the flag is set last. A message
        // that arrives during this still passes the isStopped check, and once the map is empty it
        // is logged as having no processor.
        for (Map.Entry<Long, MMQuoteProcessor> e : mmQuoteProcessors.entrySet()) {
            MMQuoteProcessor processor = e.getValue();
            if (processor != null) {
                processor.stop();
            }
        }
        mmQuoteProcessors.clear();
        isStopped = true;
    }

    // strings are stored XOR-masked
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4b;
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 75;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
