/*
 * Remote EJB view over invoices, each found by a long invoice id. addInvoice stores a named byte
 * payload for an account and returns the resulting Invoice, and getInvoiceData fetches those bytes
 * again. The other methods change state flags or text on an existing invoice. Every id-based call
 * declares BpInvoiceNotFoundException, so callers must handle an id that matches no invoice.
 */
package fip.reports.etier.bp;

import fip.reports.common.bp.Invoice;
import fip.reports.common.bp.exception.BpInvoiceNotFoundException;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface BpInvoiceManagementRemote extends EJBObject {

    public Collection<Invoice> getInvoices() throws RemoteException;

    public byte[] getInvoiceData(long invoiceId) throws RemoteException, BpInvoiceNotFoundException;

    public Invoice addInvoice(long accountId, String name, byte[] data) throws RemoteException;

    /**
     * The reading and payment confirmations each come as a set and reset pair, so a flag set by
     * mistake can be undone through this interface.
     */
    public void setReadingConfirmation(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;

    public void resetReadingConfirmation(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;

    public void setPaymentConfirmation(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;

    public void resetPaymentConfirmation(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;

    /**
     * deleteInvoice has restoreInvoice as its counterpart, so the same invoice id is meant to stay
     * usable after deletion.
     */
    public void deleteInvoice(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;

    public void restoreInvoice(long invoiceId) throws RemoteException,
            BpInvoiceNotFoundException;
    
    public void setComments(long invoiceId, String comments) throws RemoteException,
            BpInvoiceNotFoundException;

    public void setNotes(long invoiceId, String notes) throws RemoteException,
            BpInvoiceNotFoundException;
}
