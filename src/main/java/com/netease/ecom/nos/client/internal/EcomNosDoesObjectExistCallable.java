/*
 * Runs one existence check on a worker thread for EcomNosDoesObjectExistImpl. It passes the stored
 * bucket name and key to doesObjectExist and brackets the call with InProgress and Completed
 * states. The Boolean answer becomes the future's result.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

public class EcomNosDoesObjectExistCallable  implements Callable<Boolean>{
	private final Nos nos;
	private final EcomNosDoesObjectExistImpl doesObjectExist;
	
	private final String bucketName;
	private final String key;

	public EcomNosDoesObjectExistCallable(EcomNosClientImpl ecomNosClientImpl, EcomNosDoesObjectExistImpl doesObjectExist,
			String bucketName,String key) {
		this.nos = ecomNosClientImpl.getNosClient();
		this.doesObjectExist = doesObjectExist;
		this.bucketName = bucketName;
		this.key = key;
	}
	
	@Override
	public Boolean call() throws Exception {
		doesObjectExist.setState(Transfer.TransferState.InProgress);
		// The call's return value goes straight to the future; its third argument is null.
		Boolean result = nos.doesObjectExist(bucketName, key, null);
		doesObjectExist.setState(Transfer.TransferState.Completed);
		return result;
	}
}
