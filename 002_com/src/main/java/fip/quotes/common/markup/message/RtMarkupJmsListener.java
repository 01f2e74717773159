/*
 * Keeps one retail trader's current markup set up to date from JMS messages. onMessage unwraps
 * ObjectMessage payloads and routes them by type. Each handler checks whether the message concerns
 * this listener's user, trader or current set. If it does, the handler asks the subclass for the
 * new set through onMarkupChange, and that set replaces the volatile field.
 */
package fip.quotes.common.markup.message;

import fip.quotes.common.markup.MarkupSet;

import javax.annotation.Nullable;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RtMarkupJmsListener implements MessageListener {

	private static final Logger logger = LoggerFactory.getLogger( RtMarkupJmsListener.class );

	private final long userId;

	private final long rtId;

	/**
	 * Written from the JMS delivery thread by fireRtMarkupChange, and null stands for the default
	 * markup. While it is null, no MarkupSetMessage matches.
	 */
	private volatile MarkupSet markupSet;

	public RtMarkupJmsListener( long userId, long rtId, @Nullable MarkupSet markupSet ) {

		this.userId = userId;
		this.rtId = rtId;
		this.markupSet = markupSet;

	}

	public static String getSelector( long dealingDeskId, long userId, long marketTakerId ) {

		// Each property matches when it is absent from the message or equal to the given value.
		// For example, getSelector(5, 7, 9) gives "(DDID IS NULL OR DDID=5) AND (USERID IS NULL OR
		// USERID=7) AND (MTID IS NULL OR MTID=9)".
		return new StringBuilder()
				.append( "(" ).append( "DDID" ).append( " IS NULL OR " )
				.append( "DDID" ).append( "=" ).append( dealingDeskId ).append( ") AND " )

				.append( "(" ).append( "USERID" ).append( " IS NULL OR " )
				.append( "USERID" ).append( "=" ).append( userId ).append( ") AND " )

				.append( "(" ).append( "MTID" ).append( " IS NULL OR " )
				.append( "MTID" ).append( "=" ).append( marketTakerId ).append( ")" )
				.toString();

	}

	/**
	 * @see #userId
	 * @see #rtId
	 */
	@Override
	public void onMessage( Message jms ) {

		// Non-object messages and unknown payload types are dropped. Any failure, including one
		// thrown by onMarkupChange, is logged and not rethrown.
		try {
			if ( jms instanceof ObjectMessage ) {

				ObjectMessage ojms = ( ObjectMessage ) jms;
				Object object = ojms.getObject();

				if ( object instanceof RtMarkupIdMessage ) {

					onRtMarkupIdMessage( ( RtMarkupIdMessage ) object);

				} else if ( object instanceof UserMarkupIdMessage ) {

					onUserMarkupIdMessage( ( UserMarkupIdMessage ) object);

				} else if ( object instanceof MarkupSetMessage ) {

					onMarkupMessage( ( MarkupSetMessage ) object);
				}

			}
		} catch ( Exception e ) {
			logger.error( "unexpected", e );
		}

	}

	/**
	 * @return {@code null} if default should be used
	 */
	@Nullable
	protected abstract MarkupSet onMarkupChange();

	protected void onUserMarkupIdMessage( UserMarkupIdMessage message ) {

		logger.debug( "message: {}", message );
		// Only the user id is compared, because the subclass recomputes the set itself.
		if ( this.userId == message.getUserId() ) {
			fireRtMarkupChange();
		}

	}

	protected void onRtMarkupIdMessage( RtMarkupIdMessage message ) {

		logger.debug( "message: {}", message );
		if ( this.rtId == message.getRetailTraderId() ) {
			fireRtMarkupChange();
		}

	}

	protected void onMarkupMessage( MarkupSetMessage message ) {

		logger.debug( "message: {}", message );
		if ( this.markupSet != null && this.markupSet.getMarkupSetId() == message.getMarkupSetId() ) {
			fireRtMarkupChange();
		}

	}

	private void fireRtMarkupChange() {
		this.markupSet = onMarkupChange();
		logger.debug( "markup set: {}", this.markupSet );
	}

}
