/*
 * Declares margin checks for one account or many, and a close call.
 */
package fip.accounts.common;

public interface IMarginChecker {
	String MARGIN_CURRENCY = "USD";

	boolean checkMargin(IAccount account);

	void checkMargin(Iterable<IAccount> accounts);

	void close();
}
