/*
 * Runs one list-objects request on a worker thread and returns the listing. It moves the linked
 * EcomNosListObjectsImpl to InProgress before the call and to Completed after the call returns.
 * The NOS client is looked up once, in the constructor.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.ListObjectsRequest;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

public class EcomNosListObjectsCallable implements Callable<ObjectListing> {

    private final Nos nos;
    private final EcomNosListObjectsImpl listObjects;
    private final ListObjectsRequest listObjectsRequest;

    public EcomNosListObjectsCallable(EcomNosClientImpl ecomNosClientImpl,
            EcomNosListObjectsImpl listObjects,
            ListObjectsRequest listObjectsRequest) {
    	nos = ecomNosClientImpl.getNosClient();
    	this.listObjects = listObjects;
        this.listObjectsRequest = listObjectsRequest;
    }

    @Override
    public ObjectListing call() throws Exception {
    	listObjects.setState(Transfer.TransferState.InProgress);
    	// A thrown exception skips the Completed step and leaves the state InProgress; the waiting
    	// side then sets Failed when it catches the resulting ExecutionException.
    	ObjectListing result = nos.listObjects(listObjectsRequest);
    	listObjects.setState(Transfer.TransferState.Completed);
        return result;
    }
}
