/*
 * Runs the subclass's onExceptionImpl for only the first JMS exception delivered, and later calls
 * return at once. The flag is checked and set under the lock, while the handler itself runs
 * outside it.
 */
package fip.utils.newjms.impl.wrappers;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

public abstract class DisposableExceptionListener implements ExceptionListener{

	protected final String serverId;
	
	private final Object monitor = new Object();
	private boolean isActivated = false;

	protected DisposableExceptionListener(String serverId) {
		this.serverId = serverId;
	}

	@Override
	public final void onException(JMSException ex) {
		synchronized(monitor) { // only the first exception is handled
			if( isActivated )
				return;
			isActivated = true;
		}
		
		onExceptionImpl(ex);
	}

	abstract public void onExceptionImpl(JMSException ex);


}
