/*
 * Re-declares the factory CommandBase contract under the handler package without adding members.
 */
package com.liferay.patching.tool.factory.handler;

public interface CommandBase extends com.liferay.patching.tool.factory.CommandBase {
}
