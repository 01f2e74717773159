/*
 * Receives JMS object messages and routes each one by dealing-desk id to the matching
 * MMQuoteProcessor. For new quotes the id comes from the message's long property DDID, while
 * transformation-set diffs carry their own id. When quote debugging is on, the quote is wrapped if
 * needed and stamped with the JMS timestamp and a receive marker before it is queued. The
 * processor map is copied at construction, and stop() stops every processor, empties the map and
 * then makes onMessage ignore later messages.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.Quote;
import fip.quotes.common.QuoteHelper;
import fip.quotes.common.QuoteWithDebug;
import fip.quotes.common.quotecache.ChangeTSetDiffMessage;
import fip.quotes.common.quotecache.NewQuoteMessage;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSQuoteListener implements MessageListener {

	private static final Logger logger = LoggerFactory.getLogger(JMSQuoteListener.class);
	/**
	 * Copied from the constructor argument, so later changes to the caller's map do not reach this
	 * listener; being concurrent, it can be read on the delivery thread while stop() clears it.
	 */
	private final ConcurrentMap<Long, MMQuoteProcessor> mmQuoteProcessors = new ConcurrentSkipListMap<>();
	/**
	 * Volatile so a stop() on another thread is seen by onMessage without locking.
	 */
	private volatile boolean isStopped;

	public JMSQuoteListener(Map<Long, MMQuoteProcessor> mmQuoteProcessors) {
		this.mmQuoteProcessors.putAll(mmQuoteProcessors);
		this.isStopped = false;
	}

	@Override
	public void onMessage(Message message) {

		if (isStopped) {
			return;
		}

		try {

			// Assumes an ObjectMessage; any other type throws ClassCastException, which the catch
			// below only logs. Payloads of other classes match neither branch and are dropped
			// without a log.
			Object msg = ((ObjectMessage) message).getObject();
			if (msg instanceof NewQuoteMessage) {
				long dealingDeskId = message.getLongProperty("DDID");
				MMQuoteProcessor processor = mmQuoteProcessors.get(dealingDeskId);
				if (processor != null) {
					Quote quote = (Quote) ((NewQuoteMessage)msg).getQuote();
					if (QuoteHelper.QUOTES_DEBUG_ENABLED) {
						QuoteWithDebug quoteDebug = quote instanceof QuoteWithDebug ? (QuoteWithDebug) quote : new QuoteWithDebug(quote);
						quoteDebug.addDebugObject(message.getJMSTimestamp(), "JMS_TIMESTAMP");
						quoteDebug.addDebugObject("JMS_RECEIVE");
						processor.addQuote(quoteDebug);
					} else {
						processor.addQuote(quote);
					}
				} else {
					logger.error("MMQuoteProcessors={} no processor for quote from DDID={} ,so skip message:{}",
							mmQuoteProcessors.keySet(), dealingDeskId, message);
				}
			} else if (msg instanceof ChangeTSetDiffMessage) {
				ChangeTSetDiffMessage changeTSetDiffMessage = (ChangeTSetDiffMessage)msg;
				long ddId = changeTSetDiffMessage.getDdId();
				MMQuoteProcessor processor = mmQuoteProcessors.get(ddId);
				if (processor != null) {
					processor.addTransformationEvent(changeTSetDiffMessage);
				} else {
					logger.error("MMQuoteProcessors={} no processor for quote from DDID={} ,so skip message:{}",
							mmQuoteProcessors.keySet(), ddId, message);
				}
			}

		} catch (Throwable th) {
			// Catching Throwable keeps any failure of one message from propagating out of
			// onMessage to the JMS provider.
			logger.error("Can't process message", th);
		}

	}

	public void stop() {
		Set<Map.Entry<Long, MMQuoteProcessor>> entries = mmQuoteProcessors.entrySet();
		for (Map.Entry<Long, MMQuoteProcessor> entry : entries) {
			MMQuoteProcessor value = entry.getValue();
			if (value != null) {
				value.stop();
			}
		}
		mmQuoteProcessors.clear();
		// Set only after the map is cleared, so a message arriving during stop() finds no
		// processor and is just logged.
		isStopped = true;
	}

}
