package fip.vendorapi.common.messages.ext;

import java.io.Serializable;

/**
 * Base message (abstract class) from tender to trading extener.
 * 
 * @deprecated
 */
@Deprecated
public abstract class EmmMessage implements Serializable {
	private static final long serialVersionUID = 3L;

	private String emmCode;
	/**
	 * This is transient, so a deserialized message always starts with a count of zero.
	 */
	private transient int retryCount;

	/**
	 * Return extener code responsible for the entity.
	 * @return extener code
	 */
	public String getEmmCode() {
		return emmCode;
	}

	/**
	 * Set extener code responsible for the entity.
	 * @param emmCode extener code
	 */
	public void setEmmCode(String emmCode) {
		this.emmCode = emmCode;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Increment counter of sending entity to a extener.
	 */
	public void incRetryCount() {
		this.retryCount++;
	}

	/**
	 * Clear counter of sending entity to a extener.
	 */
	public void clearRetryCount() {
		this.retryCount = 0;
	}
}
