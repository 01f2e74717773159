/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.calravik.connector.rollover.impl;

class RolloverHelper {
}
