/*
 * Gathers messages in a queue and, on a fixed schedule, mails them as one combined message through
 * BasicMailSender. The constructor schedules the flush task on the given executor, with period as
 * both the first delay and the interval in milliseconds, and send appends to the queue. Both steps
 * are skipped when the system property fip.disable.covering.mail is true.
 */
package fip.utils.core.email;

import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PeriodicallyMailSender {

	private static final Logger logger = LoggerFactory.getLogger(PeriodicallyMailSender.class);

	/**
	 * Replaced rather than cleared on each flush; volatile so the task's size check sees the
	 * latest queue.
	 */
	private volatile ConcurrentLinkedQueue<Message> messages = new ConcurrentLinkedQueue<>();

	public PeriodicallyMailSender(final String subjectPrefix, final BasicMailSender basicMailSender, final long period,
			final ScheduledExecutorService scheduledExecutorService) {

		if (!Boolean.getBoolean("fip.disable.covering.mail")) {
			scheduledExecutorService.scheduleAtFixedRate(new Runnable() {

				// Set at construction and advanced to the end of each sent batch.
				long startTime = System.currentTimeMillis();

				@Override
				public void run() {

					// An empty period sends nothing and leaves startTime where it was, so the next
					// subject's range covers the idle time too.
					if (messages.size() <= 0) { return; }
					final ConcurrentLinkedQueue<Message> copyMessages;
					// The swap and the append in send share this lock, so each message lands
					// either in the queue taken here or in the fresh one.
					synchronized (PeriodicallyMailSender.this) {
						copyMessages = messages;
						messages = new ConcurrentLinkedQueue<>();
					}
					final long endTime = System.currentTimeMillis();
					final String subject = subjectPrefix + " Aggregation from " + new Date(startTime) + " till "
							+ new Date(endTime);
					startTime = endTime;
					try {
						final StringBuilder contents = new StringBuilder();
						// Each message becomes one line with no spaces added; subject "X" and
						// content "Y" give "Subject:XContents:Y".
						for (final Message message : copyMessages) {
							contents.append("Subject:").append(message.subject).append("Contents:")
									.append(message.content).append(System.getProperty("line.separator"));
						}

						basicMailSender.send(subject, contents.toString());
					} catch (final RuntimeException e) {
						logger.error("Can't send the subject {} ", subject, e);
					}
				}
			}, period, period, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Queues the message for the next aggregated mail, unless the system
	 * property 'fip.disable.covering.mail' is set to true.
	 */
	public void send(final String subject, final String content) {

		// The property is read on every call, while the constructor reads it only once.
		if (!Boolean.getBoolean("fip.disable.covering.mail")) {
			synchronized (this) {
				messages.add(new Message(subject, content));
			}
		}
	}

	private class Message {

		private final String subject;
		private final String content;

		private Message(final String subject, final String content) {

			this.subject = subject;
			this.content = content;
		}
	}
}
