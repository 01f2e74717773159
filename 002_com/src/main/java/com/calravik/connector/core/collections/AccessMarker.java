/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calravik.connector.core.collections;

class AccessMarker {
}
