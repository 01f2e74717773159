/*
 * Tracks a user's markup with a local copy of markup sets keyed by set id, plus the id chosen for
 * the user. Id messages change the chosen id and set messages update the copy. Whenever the chosen
 * set may have changed, the resolved set, or null for the default, is pushed to the subclass
 * through onMarkupChange.
 */
package fip.quotes.common.markup.message;

import fip.quotes.common.markup.MarkupSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UserMarkupJmsListener implements MessageListener {

	private static final Logger logger = LoggerFactory.getLogger( UserMarkupJmsListener.class );

	private final ConcurrentMap<Long, MarkupSet> markupSets;

	private volatile Long userMarkupSetId;

	public UserMarkupJmsListener( Map<Long, MarkupSet> markupSets, Long userMarkupSetId ) {

		// Later messages modify this copy. ConcurrentHashMap rejects null keys and values, so the
		// given map must contain none.
		this.markupSets = new ConcurrentHashMap<Long, MarkupSet>( markupSets );
		this.userMarkupSetId = userMarkupSetId;

	}

	/**
	 * Same as the retail trader selector but without the market taker clause. For example,
	 * getSelector(5, 7) gives "(DDID IS NULL OR DDID=5) AND (USERID IS NULL OR USERID=7)".
	 */
	public static String getSelector( long dealingDeskId, long userId ) {

		return new StringBuilder()
				.append( "(" ).append( "DDID" ).append( " IS NULL OR " )
				.append( "DDID" ).append( "=" ).append( dealingDeskId ).append( ") AND " )

				.append( "(" ).append( "USERID" ).append( " IS NULL OR " )
				.append( "USERID" ).append( "=" ).append( userId ).append( ")" )
				.toString();

	}

	/**
	 * @see #userMarkupSetId
	 * @see #markupSets
	 */
	@Override
	public void onMessage( Message jms ) {

		try {
			if ( jms instanceof ObjectMessage ) {

				ObjectMessage ojms = ( ObjectMessage ) jms;
				Object object = ojms.getObject();

				if ( object instanceof UserMarkupIdMessage ) {

					onUserMarkupIdMessage( ( UserMarkupIdMessage ) object );

				} else if ( object instanceof MarkupSetMessage ) {

					onMarkupMessage( ( MarkupSetMessage ) object );
				}

			}
		} catch ( Exception e ) {
			logger.error( "unexpected", e );
		}

	}

	/**
	 * @param markupSet {@code null} if default RT markup should be used
	 */
	protected abstract void onMarkupChange( @Nullable MarkupSet markupSet );

	protected void onUserMarkupIdMessage( UserMarkupIdMessage message ) {

		// The message's user id is not checked, so the selector has to limit delivery to this
		// user.
		this.userMarkupSetId = message.getMarkupSetId();
		fireRtMarkupChange();

	}

	protected void onMarkupMessage( MarkupSetMessage message ) {

		MarkupSet markupSet = message.getMarkupSet();
		// the concurrent map takes no null values, so a missing set is removed instead
		if ( markupSet != null ) {
			this.markupSets.put( message.getMarkupSetId(), markupSet );
		} else {
			this.markupSets.remove( message.getMarkupSetId() );
		}
		// The map is updated before firing so that the subclass sees the new set. A change to a
		// set this user does not use only refreshes the copy.
		if ( this.userMarkupSetId != null && message.getMarkupSetId() == this.userMarkupSetId ) {
			fireRtMarkupChange();
		}

	}

	private void fireRtMarkupChange() {

		// Resolves to null both when no id is chosen and when the chosen id is absent from the
		// map, for example after a removal.
		MarkupSet markupSet = this.userMarkupSetId != null ? markupSets.get( this.userMarkupSetId ) : null;
		onMarkupChange( markupSet );

	}

}
