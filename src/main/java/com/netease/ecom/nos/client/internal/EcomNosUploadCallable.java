/*
 * Performs an upload on a pool thread. It marks the handle InProgress, sends the stream in one
 * putObject or, above the threshold, as a multipart upload, and builds the UploadResult from the
 * returned ETag. It sets Completed only after the service has accepted the data. The client
 * creates it with the handle and the progress object it will later wait on.
 */
package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.AbortMultipartUploadRequest;
import com.netease.cloud.services.nos.model.CompleteMultipartUploadRequest;
import com.netease.cloud.services.nos.model.InitiateMultipartUploadRequest;
import com.netease.cloud.services.nos.model.PartETag;
import com.netease.cloud.services.nos.model.PutObjectRequest;
import com.netease.cloud.services.nos.model.UploadPartRequest;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.cloud.services.nos.transfer.internal.TransferProgressImpl;
import com.netease.cloud.services.nos.transfer.model.UploadResult;
import com.netease.ecom.nos.client.EcomNosClientImpl;
import com.netease.ecom.nos.client.configure.EcomNosConfiguration;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class EcomNosUploadCallable implements Callable<UploadResult> {
	private final Nos nos;
	private final EcomNosUploadImpl upload;
	private final PutObjectRequest putObjectRequest;
	private final TransferProgressImpl transferProgress;
	private final EcomNosConfiguration configuration;

	public EcomNosUploadCallable(EcomNosClientImpl ecomNosClientImpl, EcomNosUploadImpl upload,
			PutObjectRequest putObjectRequest, TransferProgressImpl transferProgress,
			EcomNosConfiguration configuration) {
		// Uses the client's one shared NosClient.
		this.nos = ecomNosClientImpl.getNosClient();
		this.upload = upload;
		this.putObjectRequest = putObjectRequest;
		this.transferProgress = transferProgress;
		this.configuration = configuration;
	}

	/**
	 * Sends the object in one request, or in parts when it is larger than the multipart upload
	 * threshold, and closes the stream. Completed is set before the result is returned, since the
	 * wait loop ends only on done and a non-null result.
	 */
	@Override
	public UploadResult call() throws Exception {
		// Set only once a pool thread starts, so a queued upload stays Waiting.
		upload.setState(Transfer.TransferState.InProgress);
		// The client always sets this length before submitting, so the metadata is never null
		// here.
		long contentLength = putObjectRequest.getMetadata().getContentLength();
		transferProgress.setTotalBytesToTransfer(contentLength);

		String eTag;
		// The stream is closed on success and when a request throws, including the file stream
		// that the client opened.
		try (InputStream in = putObjectRequest.getInputStream()) {
			// Strictly greater: an object exactly at the threshold still goes in one request.
			if (contentLength > configuration.getMultipartUploadThreshold()) {
				eTag = uploadInParts(in, contentLength);
			} else {
				eTag = nos.putObject(putObjectRequest).getETag();
			}
		}

		UploadResult result = new UploadResult();
		result.setBucketName(putObjectRequest.getBucketName());
		result.setKey(putObjectRequest.getKey());
		result.setETag(eTag);
		// When an exception is thrown above, this line is skipped and no state is set here; the
		// exception reaches the waiting caller through the future.
		upload.setState(Transfer.TransferState.Completed);
		return result;
	}

	/**
	 * Each part is max(minimumUploadPartSize, contentLength / maxUploadParts rounded up) bytes,
	 * the last one the rest. The upload is aborted when a part or the completion fails.
	 */
	private String uploadInParts(InputStream in, long contentLength) {
		String bucketName = putObjectRequest.getBucketName();
		String key = putObjectRequest.getKey();
		int maxUploadParts = configuration.getMaxUploadParts();
		// Rounding up keeps the number of parts at most maxUploadParts. For 25 bytes, 3 parts and
		// a minimum of 4: (25 + 2) / 3 = 9, so the parts are 9, 9 and 7; plain division would give
		// 8 and four parts (8, 8, 8, 1).
		long partSize = Math.max(configuration.getMinimumUploadPartSize(),
				(contentLength + maxUploadParts - 1) / maxUploadParts);

		String uploadId = nos.initiateMultipartUpload(new InitiateMultipartUploadRequest(
				bucketName, key, putObjectRequest.getMetadata())).getUploadId();
		try {
			List<PartETag> partETags = new ArrayList<PartETag>();
			int partNumber = 1;
			// Every part is given the same stream and a size, so the parts go one after another in
			// stream order, numbered from 1.
			for (long offset = 0; offset < contentLength; offset += partSize, partNumber++) {
				UploadPartRequest uploadPartRequest = new UploadPartRequest(bucketName, key, uploadId,
						partNumber, in, Math.min(partSize, contentLength - offset));
				// The part ETags are collected in part order for the completion request.
				partETags.add(nos.uploadPart(uploadPartRequest).getPartETag());
			}
			return nos.completeMultipartUpload(new CompleteMultipartUploadRequest(
					bucketName, key, uploadId, partETags)).getETag();
		} catch (RuntimeException e) {
			nos.abortMultipartUpload(new AbortMultipartUploadRequest(bucketName, key, uploadId));
			throw e;
		}
	}
}
