/*
 * Runs one object-metadata request on a worker thread, marking the linked EcomNosGetMetaDataImpl
 * InProgress before the call and Completed after it. The NOS client is taken from the
 * EcomNosClientImpl once, when the task is built.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.GetObjectMetadataRequest;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

public class EcomNosGetMetaDataCallable implements Callable<ObjectMetadata> {

    private final Nos nos;
    private final EcomNosGetMetaDataImpl getMetaData;
    private final GetObjectMetadataRequest getObjectMetadataRequest;

    public EcomNosGetMetaDataCallable(EcomNosClientImpl ecomNosClientImpl,
            EcomNosGetMetaDataImpl getMetaData,
            GetObjectMetadataRequest getObjectMetadataRequest) {
    	nos = ecomNosClientImpl.getNosClient();
    	this.getMetaData = getMetaData;
        this.getObjectMetadataRequest = getObjectMetadataRequest;
    }

    @Override
    public ObjectMetadata call() throws Exception {
    	getMetaData.setState(Transfer.TransferState.InProgress);
    	// If this throws, the Completed step is skipped and the state stays InProgress; when the
    	// task runs through a Future, the exception reaches get() wrapped in an
    	// ExecutionException.
    	ObjectMetadata meta = nos.getObjectMetadata(getObjectMetadataRequest);
    	getMetaData.setState(Transfer.TransferState.Completed);
        return meta;
    }
}
