package com.calravik.connector.quote.view.impl;

/**
 * Parameter type of the package-private quote logger constructors.
 */
class QuoteLoggerAccess {
}
