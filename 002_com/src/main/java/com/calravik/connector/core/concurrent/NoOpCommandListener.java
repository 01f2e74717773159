/*
 * Subclasses CommandListenerAdapter without overriding anything, so it behaves exactly like the
 * adapter.
 */
package com.calravik.connector.core.concurrent;

final class NoOpCommandListener extends CommandListenerAdapter
{
}
