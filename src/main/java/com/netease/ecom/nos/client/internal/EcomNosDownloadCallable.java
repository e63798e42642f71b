/*
 * Downloads one object into a file on a worker thread for a shared EcomNosDownloadImpl. It marks
 * the transfer InProgress and fetches the object, then records the object's content length as the
 * progress total. It then writes the content through EcomNosUtils.downloadObjectToFile. Success
 * yields true and Completed; a missing object yields false and Canceled. A write failure sets
 * Failed, unless the state is already Canceled, and rethrows.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.GetObjectRequest;
import com.netease.cloud.services.nos.model.NOSObject;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.internal.TransferProgressImpl;
import com.netease.ecom.nos.client.EcomNosClientImpl;
import com.netease.ecom.nos.client.util.EcomNosUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class EcomNosDownloadCallable implements Callable<Boolean>{
	private final Nos nos;
	private final EcomNosDownloadImpl download;
	private final GetObjectRequest getObjectRequest;
	private final TransferProgressImpl transferProgress;
	private final File file;
	
	public EcomNosDownloadCallable(EcomNosClientImpl ecomNosClientImpl, EcomNosDownloadImpl download, 
			GetObjectRequest getObjectRequest, TransferProgressImpl transferProgress, File file) {
		this.nos = ecomNosClientImpl.getNosClient();
		this.download = download;
		this.getObjectRequest = getObjectRequest;
		this.transferProgress = transferProgress;
		this.file = file;
	}
	
	@Override
	public Boolean call() throws Exception {
		download.setState(Transfer.TransferState.InProgress);
		
		NOSObject nosObject  = nos.getObject(getObjectRequest);
		// When getObject returns null, the task ends Canceled and returns false rather than
		// throwing, so the waiter sees false instead of an exception.
		if (nosObject == null) {
			download.setState(Transfer.TransferState.Canceled);
			return false;
		}
		
		long contentLength = nosObject.getObjectMetadata().getContentLength();
		// The total is set before any bytes are written. For example, a 1,048,576-byte object
		// gives a progress total of 1,048,576.
		transferProgress.setTotalBytesToTransfer(contentLength);
		
		try {
			EcomNosUtils.downloadObjectToFile(nosObject, file);
			download.setState(Transfer.TransferState.Completed);
			return true;
		} catch (Exception e){
			// A download already marked Canceled keeps that state; any other failure becomes
			// Failed. The exception is then rethrown, so the future completes exceptionally.
			if (download.getState() != Transfer.TransferState.Canceled)
				download.setState(Transfer.TransferState.Failed);
			
			throw e;
		}
	}

}
