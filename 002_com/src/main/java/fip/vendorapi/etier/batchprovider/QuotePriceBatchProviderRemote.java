/*
 * Remote EJB contract for pushing one batch of quote prices, tagged with the currency pair id it
 * belongs to.
 */
package fip.vendorapi.etier.batchprovider;

import fip.vendorapi.common.messages.QuotesPricesBatch;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface QuotePriceBatchProviderRemote extends EJBObject {


    public void onBatch(long currencyPairId, QuotesPricesBatch batch) throws RemoteException;
}
