/*
 * Declares the blocking operations of an object storage client that addresses objects by key:
 * upload from a stream or a file (always, or only when the key is absent), download to a file,
 * delete, copy, move, existence check, metadata read and listing. Every operation takes a timeout
 * in milliseconds and declares both EcomNosTimeoutException and EcomNosException, so callers
 * handle timeout and other failures separately.
 */
package com.netease.ecom.nos.client;

import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.ecom.nos.client.exception.EcomNosException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.io.File;
import java.io.InputStream;

public interface EcomNosClient {
	/**
	 * The stream variants need an explicit contentLength, which the File variants do not take.
	 */
	boolean upload(String key, InputStream inputStream, long contentLength, ObjectMetadata metadata,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	boolean upload(String key, File file, ObjectMetadata metadata,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;

	boolean uploadIfNotExist(String key, InputStream inputStream, long contentLength, ObjectMetadata metadata,
			long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	boolean uploadIfNotExist(String key, File file, ObjectMetadata metadata,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	/**
	 * download and doesObjectExist return a boxed Boolean, so callers that unbox the result must
	 * allow for null.
	 */
	Boolean download(String key, File file, long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	void delete(String key,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	boolean copy(String sourceKey, String destinationKey, long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	boolean move(String sourceKey, String destinationKey, long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	Boolean doesObjectExist(String key,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	ObjectMetadata getObjectMetaData(String key,long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
	
	/**
	 * listObjects takes no key or prefix, only the timeout.
	 */
	ObjectListing listObjects(long timeoutInMilliseconds)
			throws EcomNosTimeoutException,EcomNosException;
}
