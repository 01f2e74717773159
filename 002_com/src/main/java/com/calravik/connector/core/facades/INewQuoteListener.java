/*
 * Single-method callback that is handed a NewQuoteEvent on each notification.
 */
package com.calravik.connector.core.facades;

public interface INewQuoteListener {

	public void onNewQuote(NewQuoteEvent newQuoteEvent);

}
