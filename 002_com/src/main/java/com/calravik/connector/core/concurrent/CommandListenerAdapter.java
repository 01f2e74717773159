package com.calravik.connector.core.concurrent;

/**
 * Command listener adapter. Implemnets dummy methods. When making some listener extending from adapter, then there is
 * only need to override methods that are needed.
 */
public abstract class CommandListenerAdapter implements CommandListener {

	@Override public void onSuccess(AbstractCommand command) {
	}

	@Override public void onCancel(AbstractCommand command) {
	}

	@Override public void onFail(AbstractCommand command) {
	}

}
