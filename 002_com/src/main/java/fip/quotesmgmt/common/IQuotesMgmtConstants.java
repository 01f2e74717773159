/*
 * Declares no members, so implementing or importing it adds nothing.
 */
package fip.quotesmgmt.common;

public interface IQuotesMgmtConstants {
}
