/*
 * Gives blocking, time-limited access to one NOS bucket. Each public method builds a handle that
 * holds the operation's state, an SDK request for the prefixed key, and a callable that performs
 * the request on the shared pool; the callables reach the one shared NosClient through
 * getNosClient. After submit, the method wraps the returned future in a monitor and sets it on the
 * handle, and only then waits, since the handle's wait reaches the future through that monitor.
 * uploadIfNotExist chains two such operations under one time budget.
 */
package com.netease.ecom.nos.client;

import com.netease.cloud.ClientException;
import com.netease.cloud.auth.BasicCredentials;
import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.CopyObjectRequest;
import com.netease.cloud.services.nos.model.DeleteObjectRequest;
import com.netease.cloud.services.nos.model.GetObjectMetadataRequest;
import com.netease.cloud.services.nos.model.GetObjectRequest;
import com.netease.cloud.services.nos.model.ListObjectsRequest;
import com.netease.cloud.services.nos.model.MoveObjectRequest;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.PutObjectRequest;
import com.netease.cloud.services.nos.transfer.internal.TransferProgressImpl;
import com.netease.cloud.services.nos.transfer.model.UploadResult;
import com.netease.ecom.nos.client.configure.EcomNosConfiguration;
import com.netease.ecom.nos.client.exception.EcomNosException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;
import com.netease.ecom.nos.client.internal.EcomNosCopyCallable;
import com.netease.ecom.nos.client.internal.EcomNosCopyImpl;
import com.netease.ecom.nos.client.internal.EcomNosCopyMonitor;
import com.netease.ecom.nos.client.internal.EcomNosDeleteCallable;
import com.netease.ecom.nos.client.internal.EcomNosDeleteImpl;
import com.netease.ecom.nos.client.internal.EcomNosDeleteMonitor;
import com.netease.ecom.nos.client.internal.EcomNosDoesObjectExistCallable;
import com.netease.ecom.nos.client.internal.EcomNosDoesObjectExistImpl;
import com.netease.ecom.nos.client.internal.EcomNosDoesObjectExistMonitor;
import com.netease.ecom.nos.client.internal.EcomNosDownloadCallable;
import com.netease.ecom.nos.client.internal.EcomNosDownloadImpl;
import com.netease.ecom.nos.client.internal.EcomNosDownloadMonitor;
import com.netease.ecom.nos.client.internal.EcomNosGetMetaDataCallable;
import com.netease.ecom.nos.client.internal.EcomNosGetMetaDataImpl;
import com.netease.ecom.nos.client.internal.EcomNosGetMetaDataMonitor;
import com.netease.ecom.nos.client.internal.EcomNosListObjectsCallable;
import com.netease.ecom.nos.client.internal.EcomNosListObjectsImpl;
import com.netease.ecom.nos.client.internal.EcomNosListObjectsMonitor;
import com.netease.ecom.nos.client.internal.EcomNosMoveCallable;
import com.netease.ecom.nos.client.internal.EcomNosMoveImpl;
import com.netease.ecom.nos.client.internal.EcomNosMoveMonitor;
import com.netease.ecom.nos.client.internal.EcomNosUploadCallable;
import com.netease.ecom.nos.client.internal.EcomNosUploadImpl;
import com.netease.ecom.nos.client.internal.EcomNosUploadMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs each operation on a pool of threadPoolMaxSize threads and waits for it within the given
 * time. Every key is prefix + "/" + key in the configured bucket. At most accessLimit operations
 * wait for a thread; one more is refused with an EcomNosException. ClientException,
 * ServiceException and InterruptedException reach the caller as EcomNosException.
 */
public class EcomNosClientImpl implements EcomNosClient {
	/**
	 * Joined to every key with a slash, so even an empty prefix gives keys such as "/a".
	 */
	private final String prefix;
	private final EcomNosConfiguration configuration;
	private final NosClient nosClient;
	/**
	 * Core and maximum size are both threadPoolMaxSize, so the pool never grows past it. The queue
	 * holds at most accessLimit tasks; with the default abort policy the next submit throws
	 * RejectedExecutionException. For example, with size 1 and limit 1, one operation runs, a
	 * second waits and a third is refused.
	 */
	private final ThreadPoolExecutor threadPool;

	public EcomNosClientImpl(String prefix, EcomNosConfiguration configuration) {
		this.prefix = prefix;
		this.configuration = configuration;
		// Both keys come from the configuration once, at construction; every operation of this
		// client then uses the same credentials.
		this.nosClient = new NosClient(new BasicCredentials(configuration.getAccessKey(),
				configuration.getSecretKey()));
		this.threadPool = new ThreadPoolExecutor(configuration.getThreadPoolMaxSize(),
				configuration.getThreadPoolMaxSize(), 0L, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(configuration.getAccessLimit()));
	}

	/**
	 * The callables take the SDK client from here, so all operations of this client share one
	 * NosClient.
	 */
	public Nos getNosClient() {
		return nosClient;
	}

	/**
	 * Stops the threads, interrupting the operations that still run.
	 */
	public void shutdownNow() {
		// After this every submit is refused with RejectedExecutionException, which the operations
		// report as EcomNosException.
		threadPool.shutdownNow();
	}

	/**
	 * For prefix "test" and key "a" this gives "test/a".
	 */
	private String key(String key) {
		return prefix + "/" + key;
	}

	@Override
	public boolean upload(String key, InputStream inputStream, long contentLength,
			ObjectMetadata metadata, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		// The metadata a caller passes in is changed in place: its content length is overwritten
		// below.
		if (metadata == null) {
			metadata = new ObjectMetadata();
		}
		// The upload callable reads the length from here, not from the stream, to choose between
		// one request and parts.
		metadata.setContentLength(contentLength);
		TransferProgressImpl transferProgress = new TransferProgressImpl();
		// The handle gets no progress chain and no listener, so its state changes notify no one.
		EcomNosUploadImpl upload = new EcomNosUploadImpl("upload of " + key(key),
				transferProgress, null, null);
		PutObjectRequest putObjectRequest = new PutObjectRequest(configuration.getBucketName(),
				key(key), inputStream, metadata);
		try {
			// Throws RejectedExecutionException when the queue is full or the pool is shut down;
			// nothing has run then.
			Future<UploadResult> future = threadPool.submit(new EcomNosUploadCallable(this, upload,
					putObjectRequest, transferProgress, configuration));
			upload.setMonitor(new EcomNosUploadMonitor(upload, future));
			// EcomNosTimeoutException is not among the caught types, so it reaches the caller
			// unwrapped.
			return upload.waitForUploadResult(timeoutInMilliseconds) != null;
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public boolean upload(String key, File file, ObjectMetadata metadata,
			long timeoutInMilliseconds) throws EcomNosTimeoutException, EcomNosException {
		try {
			// The stream is opened before file.length() is read, so a missing file fails here with
			// FileNotFoundException and nothing is submitted.
			return upload(key, new FileInputStream(file), file.length(), metadata,
					timeoutInMilliseconds);
		} catch (FileNotFoundException e) {
			throw new EcomNosException(e);
		}
	}

	/**
	 * The existence check and the upload share the one time limit.
	 */
	@Override
	public boolean uploadIfNotExist(String key, InputStream inputStream, long contentLength,
			ObjectMetadata metadata, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		// The check gets the whole limit; the upload gets what is left. For 5000 ms and a check of
		// 1200 ms, the upload gets 3800 ms.
		long starttime = System.currentTimeMillis();
		if (doesObjectExist(key, timeoutInMilliseconds)) {
			return false;
		}
		return upload(key, inputStream, contentLength, metadata,
				timeoutInMilliseconds - (System.currentTimeMillis() - starttime));
	}

	@Override
	public boolean uploadIfNotExist(String key, File file, ObjectMetadata metadata,
			long timeoutInMilliseconds) throws EcomNosTimeoutException, EcomNosException {
		long starttime = System.currentTimeMillis();
		// When the key exists, the file is never opened.
		if (doesObjectExist(key, timeoutInMilliseconds)) {
			return false;
		}
		return upload(key, file, metadata,
				timeoutInMilliseconds - (System.currentTimeMillis() - starttime));
	}

	@Override
	public Boolean download(String key, File file, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		TransferProgressImpl transferProgress = new TransferProgressImpl();
		EcomNosDownloadImpl download = new EcomNosDownloadImpl("download of " + key(key),
				transferProgress, null, null);
		GetObjectRequest getObjectRequest = new GetObjectRequest(configuration.getBucketName(),
				key(key));
		try {
			// The callable writes the object into the given file on the pool thread.
			Future<Boolean> future = threadPool.submit(new EcomNosDownloadCallable(this, download,
					getObjectRequest, transferProgress, file));
			download.setMonitor(new EcomNosDownloadMonitor(download, future));
			// A missing key gives false rather than an exception.
			return download.waitForDownloadResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public void delete(String key, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		EcomNosDeleteImpl delete = new EcomNosDeleteImpl("delete of " + key(key),
				new TransferProgressImpl(), null, null);
		DeleteObjectRequest deleteObjectRequest = new DeleteObjectRequest(
				configuration.getBucketName(), key(key));
		try {
			Future<Boolean> future = threadPool.submit(new EcomNosDeleteCallable(this, delete,
					deleteObjectRequest));
			delete.setMonitor(new EcomNosDeleteMonitor(delete, future));
			// The result is dropped, so only an exception tells of a failure; deleting a missing
			// key returns normally.
			delete.waitForDeleteResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public boolean copy(String sourceKey, String destinationKey, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		// The description names only the source key.
		EcomNosCopyImpl copy = new EcomNosCopyImpl("copy of " + key(sourceKey),
				new TransferProgressImpl(), null, null);
		// Source and destination are in the same bucket, and both keys are prefixed.
		CopyObjectRequest copyObjectRequest = new CopyObjectRequest(configuration.getBucketName(),
				key(sourceKey), configuration.getBucketName(), key(destinationKey));
		try {
			Future<Boolean> future = threadPool.submit(new EcomNosCopyCallable(this, copy,
					copyObjectRequest));
			copy.setMonitor(new EcomNosCopyMonitor(copy, future));
			return copy.waitForCopyResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public boolean move(String sourceKey, String destinationKey, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		EcomNosMoveImpl move = new EcomNosMoveImpl("move of " + key(sourceKey),
				new TransferProgressImpl(), null, null);
		// Same bucket on both sides, like copy; a missing source comes back as an EcomNosException
		// whose cause is a ServiceException.
		MoveObjectRequest moveObjectRequest = new MoveObjectRequest(configuration.getBucketName(),
				key(sourceKey), configuration.getBucketName(), key(destinationKey));
		try {
			Future<Boolean> future = threadPool.submit(new EcomNosMoveCallable(this, move,
					moveObjectRequest));
			move.setMonitor(new EcomNosMoveMonitor(move, future));
			return move.waitForMoveResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public Boolean doesObjectExist(String key, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		EcomNosDoesObjectExistImpl doesObjectExist = new EcomNosDoesObjectExistImpl(
				"existence check of " + key(key), new TransferProgressImpl(), null, null);
		try {
			// Unlike the other operations, this one passes the bucket and the key directly, not a
			// request object.
			Future<Boolean> future = threadPool.submit(new EcomNosDoesObjectExistCallable(this,
					doesObjectExist, configuration.getBucketName(), key(key)));
			doesObjectExist.setMonitor(new EcomNosDoesObjectExistMonitor(doesObjectExist, future));
			return doesObjectExist.waitForDoesObjectExistResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	@Override
	public ObjectMetadata getObjectMetaData(String key, long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		EcomNosGetMetaDataImpl getMetaData = new EcomNosGetMetaDataImpl(
				"metadata of " + key(key), new TransferProgressImpl(), null, null);
		GetObjectMetadataRequest getObjectMetadataRequest = new GetObjectMetadataRequest(
				configuration.getBucketName(), key(key));
		try {
			Future<ObjectMetadata> future = threadPool.submit(new EcomNosGetMetaDataCallable(this,
					getMetaData, getObjectMetadataRequest));
			getMetaData.setMonitor(new EcomNosGetMetaDataMonitor(getMetaData, future));
			// Null when the key is missing.
			return getMetaData.waitForGetMetaDataResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}

	/**
	 * Lists the objects under this client's prefix.
	 */
	@Override
	public ObjectListing listObjects(long timeoutInMilliseconds)
			throws EcomNosTimeoutException, EcomNosException {
		// key("") gives "test/" for prefix "test"; the trailing slash keeps keys such as
		// "testing/x" out of the listing.
		EcomNosListObjectsImpl listObjects = new EcomNosListObjectsImpl(
				"listing of " + key(""), new TransferProgressImpl(), null, null);
		ListObjectsRequest listObjectsRequest = new ListObjectsRequest(
				configuration.getBucketName(), key(""));
		try {
			Future<ObjectListing> future = threadPool.submit(new EcomNosListObjectsCallable(this,
					listObjects, listObjectsRequest));
			listObjects.setMonitor(new EcomNosListObjectsMonitor(listObjects, future));
			return listObjects.waitForListObjectsResult(timeoutInMilliseconds);
		} catch (ClientException | InterruptedException | RejectedExecutionException e) {
			throw new EcomNosException(e);
		}
	}
}
