package fip.reports.common.bp;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Immutable record of an uploaded invoice file; the optional confirmation and removal times are
 * null until the event happens.
 */
public class Invoice implements Serializable
{
	/**
	 * Bump this on any change to the serialized fields.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * The id of the invoice.
	 */
	private final long invoiceId;

	/**
	 * The id of the ib.
	 */
	private final long ibId;

	/**
	 * The id of the ib uploader.
	 */
	private final long uploaderId;

	/**
	 * The upload time.
	 */
	private final Date uploadTime;

	/**
	 * The reading confirmation time.
	 */
	@Nullable
	private final Date readingConfirmationTime;

	/**
	 * The payment confirmation time.
	 */
	@Nullable
	private final Date paymentConfirmationTime;

	/**
	 * The file remove time.
	 */
	@Nullable
	private final Date removeTime;

	/**
	 * The file name.
	 */
	private final String name;

	/**
	 * The file size.
	 */
	private final long size;

	/**
	 * The upload time comments.
	 */
	private final String comments;

	/**
	 * The service notes.
	 */
	private final String notes;

	/**
	 * Upload time, name, comments and notes are required; a null value throws a
	 * NullPointerException naming the argument. Callers with no comments or notes must pass "".
	 */
	public Invoice(long invoiceId, long ibId, long uploaderId, Date uploadTime, @Nullable Date readingConfirmationTime, @Nullable Date paymentConfirmationTime, @Nullable Date removeTime, String name, long size, String comments, String notes) {
		this.invoiceId = invoiceId;
		this.ibId = ibId;
		this.uploaderId = uploaderId;
		// The Date is stored without a copy, so a caller that changes it later also changes this
		// invoice.
		this.uploadTime = Objects.requireNonNull(uploadTime, "uploadTime");
		// A null reading, payment or removal time means the event has not happened, and nothing
		// enforces any ordering between these times.
		this.readingConfirmationTime = readingConfirmationTime;
		this.paymentConfirmationTime = paymentConfirmationTime;
		this.removeTime = removeTime;
		this.name = Objects.requireNonNull(name, "name");
		// The size is not validated, so zero or negative values are accepted.
		this.size = size;
		this.comments = Objects.requireNonNull(comments, "comments");
		this.notes = Objects.requireNonNull(notes, "notes");
	}

	public long getInvoiceId() {
		return invoiceId;
	}

	public long getIbId() {
		return ibId;
	}

	public long getUploaderId() {
		return uploaderId;
	}

	public Date getUploadTime() {
		return uploadTime;
	}

	@Nullable
	public Date getReadingConfirmationTime() {
		return readingConfirmationTime;
	}

	@Nullable
	public Date getPaymentConfirmationTime() {
		return paymentConfirmationTime;
	}

	@Nullable
	public Date getRemoveTime() {
		return removeTime;
	}

	public String getName() {
		return name;
	}

	public long getSize() {
		return size;
	}

	public String getComments() {
		return comments;
	}

	public String getNotes() {
		return notes;
	}
}
