/*
 * Performs one delete on a worker thread for a shared EcomNosDeleteImpl. It sets the state to
 * InProgress before deleteObject and to Completed after it.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.DeleteObjectRequest;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

public class EcomNosDeleteCallable implements Callable<Boolean>{
	private final Nos nos;
	private final EcomNosDeleteImpl delete;
	private final DeleteObjectRequest deleteObjectRequest;
	
	public EcomNosDeleteCallable(EcomNosClientImpl ecomNosClientImpl, EcomNosDeleteImpl delete,
			DeleteObjectRequest deleteObjectRequest) {
		this.nos = ecomNosClientImpl.getNosClient();
		this.delete = delete;
		this.deleteObjectRequest = deleteObjectRequest;
	}
	
	@Override
	public Boolean call() throws Exception {
		delete.setState(Transfer.TransferState.InProgress);
		nos.deleteObject(deleteObjectRequest);
		delete.setState(Transfer.TransferState.Completed);
		// Returning a non-null true lets EcomNosDeleteImpl's wait loop end, because that loop
		// repeats while the result is null.
		return true;
	}

}
