/*
 * Collects outgoing mails in a static map and sends them in batches from one scheduled background
 * thread, and also offers a direct path that sends at once. The public send and sendHTMLMail
 * methods all funnel into the private send, which validates arguments, turns a null subject or
 * body into an empty string and appends a MailValue to the list for its MailSettings. Each period
 * the task removes every list, merges it into one mail and looks up the mail Session through
 * EJBServiceLocator. sendImmediately bypasses the map and passes failures to its caller.
 */
package fip.utils.core.email;

import com.calravik.common.concurrent.DaemonThreadFactory;
import com.google.common.base.Preconditions;

import fip.utils.core.jndi.EJBServiceLocator;
import fip.utils.core.jndi.JNDIEnvironmentProps;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MailSender {

	/**
	 * Read once at class load from the system property fip.MailSender.aggregatePeriod, defaulting
	 * to 60; it sets the seconds between flushes.
	 */
	private static final int AGGREGATE_PERIOD_SEC = Integer.getInteger("fip.MailSender.aggregatePeriod", 60);

	private static final Logger logger = LoggerFactory.getLogger(MailSender.class);

	/**
	 * Keyed by everything that addresses a mail, so sends with equal recipients, sender, session
	 * and format share one batch. Each list is synchronized because several senders may append to
	 * it at once under the shared read lock.
	 */
	private static final ConcurrentMap<MailSettings, List<MailValue>> accumulator = new ConcurrentHashMap<>();

	/**
	 * Senders take the read lock to append and the flush task takes the write lock to remove a
	 * batch, so no sender can fetch a list and add to it after the task has taken that list away.
	 */
	private static final ReadWriteLock lock = new ReentrantReadWriteLock();

	static {

		final ScheduledExecutorService executor = Executors
				.newSingleThreadScheduledExecutor(new DaemonThreadFactory("fip.MailSender"));

		final Runnable runnable = () -> {

			String subj;
			String body;
			// A ConcurrentHashMap entry view tolerates the removals made inside this loop.
			for (final Map.Entry<MailSettings, List<MailValue>> e : accumulator.entrySet()) {

				try {
					final MailSettings settings = e.getKey();
					lock.writeLock().lock();
					final List<MailValue> mailValues;
					try {
						// Only this single thread removes entries, so the key just seen is still
						// present and the result is non-null. From here the batch is gone from the
						// map, and a failure below only logs it.
						mailValues = accumulator.remove(settings);
					} finally {
						lock.writeLock().unlock();
					}

					// One queued mail goes out unchanged. Several are merged: three mails titled
					// A, B and C become the subject "3 mails accumulated. First subj: A", with
					// each subject and body listed in the body.
					if (mailValues.size() == 1) {
						subj = mailValues.get(0).subject;
						body = mailValues.get(0).body;

					} else {
						subj = mailValues.size() + " mails accumulated. First subj: " + mailValues.get(0).subject;
						final StringBuilder bodyBuilder = new StringBuilder().append(mailValues.size())
								.append(" mails accumulated:\n\n");
						for (final MailValue value : mailValues) {
							bodyBuilder.append("Subj: ").append(value.subject).append("\n");
							bodyBuilder.append("Body: ").append(value.body).append("\n\n");
						}
						body = bodyBuilder.toString();
					}

					final Session session = (Session) EJBServiceLocator.getInstance().lookup(settings.envProps,
							settings.mailSessionJNDIName);
					session.setDebug(false);

					final MimeMessage msg = new MimeMessage(session);
					msg.setFrom(new InternetAddress(settings.from));
					// The String overload parses to as an address list, so it may name several
					// comma-separated recipients; cc, bcc and replyTo are each parsed as a single
					// address.
					msg.setRecipients(Message.RecipientType.TO, settings.to);

					// Null or blank optional addresses are left off the message.
					if (settings.cc != null && !settings.cc.trim().isEmpty()) {
						msg.setRecipient(Message.RecipientType.CC, new InternetAddress(settings.cc));
					}

					if (settings.bcc != null && !settings.bcc.trim().isEmpty()) {
						msg.setRecipient(Message.RecipientType.BCC, new InternetAddress(settings.bcc));
					}

					if (settings.replyTo != null && !settings.replyTo.trim().isEmpty()) {
						msg.setReplyTo(new InternetAddress[] { new InternetAddress(settings.replyTo) });
					}
					// Encodes the subject as UTF-8 in Q form when it holds non-ASCII characters;
					// plain ASCII passes through unchanged.
					msg.setSubject(MimeUtility.encodeText(subj, "utf-8", "Q"));
					msg.setHeader("Mime-Version", "1.0");
					msg.setSentDate(new Date());

					if (settings.isHtml) {
						msg.setContent(body, "text/html; charset=utf-8");

					} else {
						msg.setText(body, "utf-8");
					}

					msg.saveChanges();
					Transport.send(msg);

				} catch (final Exception ex) {
					// Catching per entry keeps one failing batch from stopping the rest, and keeps
					// the scheduled task alive, since an exception escaping a fixed-rate task
					// cancels its later runs.
					logger.error(ex.getLocalizedMessage(), ex);
				}
			}
		};

		// Runs first with no delay, then at the fixed period.
		executor.scheduleAtFixedRate(runnable, 0L, AGGREGATE_PERIOD_SEC, TimeUnit.SECONDS);
	}

	private MailSender() {
	}

	public static void send(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName, final String to,
			final String from, @Nullable final String replyTo, @Nullable final String subject,
			@Nullable final String content) {

		// Plain text, with no cc or bcc.
		send(envProps, mailSessionJNDIName, to, from, replyTo, null, null, subject, content);
	}

	public static void send(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName, final String to,
			final String from, @Nullable final String replyTo, @Nullable final String cc, @Nullable final String bcc,
			@Nullable final String subject, @Nullable final String content) {

		send(envProps, mailSessionJNDIName, to, from, replyTo, cc, bcc, subject, content, false);
	}

	public static void sendHTMLMail(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName,
			final String to, @Nullable final String cc, final String from, @Nullable final String replyTo,
			@Nullable final String subject, @Nullable final String htmlTextContent) {

		// Takes cc before from, unlike the other overloads; the mail is HTML and never has a bcc.
		send(envProps, mailSessionJNDIName, to, from, replyTo, cc, null, subject, htmlTextContent, true);
	}

	/**
	 * Sends synchronously on the calling thread with no batching. Reply-To is always set to from,
	 * and cc is left off only when null, so blank values are not filtered as they are in the
	 * batched path.
	 */
	public static void sendImmediately(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName,
			final String from, final String to, @Nullable final String cc, @Nullable final String theSubject,
			@Nullable final String theMessage, @Nullable final BodyPart attachment, final boolean isHtml)
			throws MessagingException, NamingException, UnsupportedEncodingException {

		Preconditions.checkNotNull(envProps, "envProps is null");
		Preconditions.checkNotNull(mailSessionJNDIName, "mailSessionJNDIName is null");
		Preconditions.checkNotNull(to, "to is null");
		Preconditions.checkNotNull(from, "from is null");

		final String subject = warnIfNull(theSubject,
				() -> String.format("Subject might be wrong here: sendImmediately(from=%s to=%s msg=%s)", from, to,
						theMessage));

		final String message = warnIfNull(theMessage,
				() -> String.format("The message might be wrong here: sendImmediately(from=%s to=%s subj=%s)", from,
						to, theSubject));

		// The text becomes the first part of a multipart so that an optional attachment can follow
		// it as a second part.
		final BodyPart bodyPart = new MimeBodyPart();
		bodyPart.setContent(message, isHtml ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");

		final Multipart multipart = new MimeMultipart();
		multipart.addBodyPart(bodyPart);

		if (attachment != null) {
			multipart.addBodyPart(attachment);
		}

		final Message mimeMessage = new MimeMessage((Session) EJBServiceLocator.getInstance().lookup(envProps,
				mailSessionJNDIName));
		mimeMessage.setSubject(MimeUtility.encodeText(subject, "utf-8", "Q"));
		mimeMessage.setHeader("Mime-Version", "1.0");
		mimeMessage.setSentDate(new Date());
		mimeMessage.setContent(multipart);
		mimeMessage.setFrom(new InternetAddress(from));
		mimeMessage.setReplyTo(new Address[] { new InternetAddress(from) });

		if (cc != null) {
			mimeMessage.setRecipient(Message.RecipientType.CC, new InternetAddress(cc));
		}

		mimeMessage.setRecipients(Message.RecipientType.TO, new Address[] { new InternetAddress(to) });
		mimeMessage.saveChanges();

		Transport.send(mimeMessage);
	}

	/**
	 * Builds and logs the warning only for null, then returns "" so later MIME calls never receive
	 * null.
	 */
	private static String warnIfNull(@Nullable final String stringToCheck, final Supplier<String> warnMessage) {

		if (stringToCheck == null) {
			logger.warn(warnMessage.get());
			return "";
		}

		return stringToCheck;
	}

	private static void send(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName, final String to,
			final String from, @Nullable final String replyTo, @Nullable final String cc,
			@Nullable final String bcc, @Nullable final String theSubject, @Nullable final String theContent,
			final boolean isHtml) {

		Preconditions.checkNotNull(envProps, "envProps is null");
		Preconditions.checkNotNull(mailSessionJNDIName, "mailSessionJNDIName is null");
		Preconditions.checkNotNull(to, "to is null");
		Preconditions.checkNotNull(from, "from is null");

		final String subject = warnIfNull(theSubject,
				() -> String.format("Subject might be wrong here: send(from=%s to=%s msg=%s)", from, to, theContent));

		final String content = warnIfNull(theContent,
				() -> String.format("The message might be wrong here: send(from=%s to=%s subj=%s)", from, to,
						theSubject));

		final MailSettings settings = new MailSettings(envProps, mailSessionJNDIName, to, from, replyTo, cc, bcc,
				isHtml);

		// The read lock is shared among senders and only excludes the task's removal, so the list
		// found by get is still in the map when add writes to it.
		lock.readLock().lock();
		try {
			// putIfAbsent settles races between senders creating the same key; the containsKey
			// check only avoids allocating a list when one already exists.
			if (!accumulator.containsKey(settings)) {
				accumulator.putIfAbsent(settings, Collections.synchronizedList(new LinkedList<MailValue>()));
			}

			accumulator.get(settings).add(new MailValue(subject, content));
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Batch key whose equals and hashCode cover all eight fields, compared null-safely through
	 * Objects.
	 */
	private static class MailSettings {

		private final JNDIEnvironmentProps envProps;
		private final String mailSessionJNDIName, to, from, replyTo, cc, bcc;
		private final boolean isHtml;

		private MailSettings(final JNDIEnvironmentProps envProps, final String mailSessionJNDIName, final String to,
				final String from, final String replyTo, final String cc, final String bcc, final boolean isHtml) {

			this.envProps = envProps;
			this.mailSessionJNDIName = mailSessionJNDIName;
			this.to = to;
			this.from = from;
			this.replyTo = replyTo;
			this.cc = cc;
			this.bcc = bcc;
			this.isHtml = isHtml;
		}

		@Override
		public boolean equals(final Object o) {

			if (this == o) { return true; }
			if (o == null || getClass() != o.getClass()) { return false; }

			final MailSettings that = (MailSettings) o;
			return isHtml == that.isHtml && Objects.equals(envProps, that.envProps)
					&& Objects.equals(mailSessionJNDIName, that.mailSessionJNDIName) && Objects.equals(to, that.to)
					&& Objects.equals(from, that.from) && Objects.equals(replyTo, that.replyTo)
					&& Objects.equals(cc, that.cc) && Objects.equals(bcc, that.bcc);
		}

		@Override
		public int hashCode() {

			return Objects.hash(envProps, mailSessionJNDIName, to, from, replyTo, cc, bcc, isHtml);
		}
	}

	/**
	 * One queued subject and body, with nulls already replaced by "".
	 */
	private static class MailValue {

		private final String subject, body;

		private MailValue(final String subject, final String body) {

			this.subject = subject;
			this.body = body;
		}
	}
}
