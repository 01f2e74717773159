package com.calravik.connector.core.facades;

import com.google.common.base.Preconditions;

import fip.quotes.common.IQuote;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class QuoteQueue {
    /**
     * Linked list for storing order of added quotes by currency pair id value.
     */
    private LinkedList<Long> quoteOrder = new LinkedList<Long>();

    /**
     * Map for storing inserting in concrete order quotes where key is object currency pair id and value object quote
     */
    private Map<Long, IQuote> cp2quoteMap = new HashMap<Long, IQuote>();

  /**
   * Put quote object into the queue, replacing a queued quote of the same currency pair
   * @param quote - object for putting into queue
   * @return replaced quote or null
   */
    public synchronized IQuote enqueue(IQuote quote) {
        Preconditions.checkNotNull(quote, "QuoteQueue.put: param value must not be null");

        Long cpId = quote.getCurrencyPairId();
        IQuote oldQuote = this.cp2quoteMap.put(cpId, quote);
        if (oldQuote == null) // cp2quote map not contains value 
            quoteOrder.add(cpId); // if no similar quotes in queue for cpId

        return oldQuote;
    } // enqueue

    /**
     *
     * @return quote from the head of the queue (null if queue empty)
     */
    public synchronized IQuote dequeue() {
        if (quoteOrder.isEmpty()) return null;

        Long cpId = quoteOrder.removeFirst();
        assert (cpId != null) : "key must not be null in dequeue";
        IQuote quote = cp2quoteMap.remove(cpId);
        assert (quote != null) : "quote must not be null in dequeue";

        return quote;
    } // dequeue
    @Override
    public String toString() {
        synchronized(this){
            StringBuffer sb = new StringBuffer("quotes = {(");
            for( long cpId : quoteOrder) {
                sb.append(cp2quoteMap.get(cpId));
                if (quoteOrder.getLast() == cpId) {
                    sb.append(")");// т.е. был последним
                } else {
                    sb.append("), (");
                }
            } // for
            sb.append("}");
            return sb.toString();
        } // synchronized
    } // toString

    public synchronized boolean isEmpty(){
        assert ( cp2quoteMap.isEmpty() == quoteOrder.isEmpty()) :
          " no differences must be between map.isEmpty" + cp2quoteMap.isEmpty() + " list.isEmpty()" + quoteOrder.isEmpty();

        return cp2quoteMap.isEmpty();
    } // isEmpty
}
