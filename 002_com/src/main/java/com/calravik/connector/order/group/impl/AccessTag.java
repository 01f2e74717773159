/*
 * Empty package-private class with no members, state or behaviour.
 */
package com.calravik.connector.order.group.impl;

class AccessTag {
}
