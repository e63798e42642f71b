/*
 * Runs one copy on a worker thread for a shared EcomNosCopyImpl. It sets the state to InProgress
 * before the blocking copyObject call and to Completed after it, then returns true.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.CopyObjectRequest;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

public class EcomNosCopyCallable implements Callable<Boolean>{
	private final Nos nos;
	private final EcomNosCopyImpl copy;
	private final CopyObjectRequest copyObjectRequest;

	public EcomNosCopyCallable(EcomNosClientImpl ecomNosClientImpl, EcomNosCopyImpl copy,
			CopyObjectRequest copyObjectRequest) {
		this.nos = ecomNosClientImpl.getNosClient();
		this.copy = copy;
		this.copyObjectRequest = copyObjectRequest;
	}
	
	@Override
	public Boolean call() throws Exception {
		copy.setState(Transfer.TransferState.InProgress);
		// If copyObject throws, the state is left at InProgress and the exception reaches the
		// waiter as an ExecutionException. The waiter then marks the copy Failed unless it is
		// already Canceled.
		nos.copyObject(copyObjectRequest);
		copy.setState(Transfer.TransferState.Completed);
		return true;
	}
	
}
