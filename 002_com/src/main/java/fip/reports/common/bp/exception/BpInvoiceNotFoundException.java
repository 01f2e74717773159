/*
 * Checked exception with no message, cause or state of its own.
 */
package fip.reports.common.bp.exception;

public class BpInvoiceNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;
}
