/*
 * Declares an empty package-private class with no members.
 */
package com.calravik.connector.order.place.impl;

class aS {}
