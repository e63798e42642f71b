/*
 * Holds the client settings: credentials, bucket name, poll interval, thread pool size, access
 * limit and multipart-upload sizing. Each field starts at its DEFAULT_ constant, so a new instance
 * is usable without further calls. Setters override single values and do not check their
 * arguments.
 */
package com.netease.ecom.nos.client.configure;

public class EcomNosConfiguration {
	public static final String DEFAULT_ACCESSKEY = "YOUR_ACCESS_KEY";
	public static final String DEFAULT_SECRETKEY = "YOUR_SECRET_KEY";
	public static final String DEFAULT_BUCKETNAME = "ecom";

	public static final int DEFAULT_POLLINTERVAL = 100;
	public static final int DEFAULT_THREADPOOLSIZE = 10;
	public static final int DEFAULT_ACCESSLIMIT = 100;

	/**
	 * MB is 1,048,576 bytes, so the default minimum part size is 5,242,880 bytes and the default
	 * multipart threshold is 16,777,216 bytes.
	 */
	public static final int MB = 1024 * 1024;
	private static final int DEFAULT_MINIMUM_UPLOAD_PART_SIZE = 5 * MB;
	private static final int DEFAULT_MULTIPART_UPLOAD_THRESHOLD = 16 * MB;
	public static final int DEFAULT_MAXIMUM_UPLOAD_PARTS = 10000;

	private String accessKey = DEFAULT_ACCESSKEY;
	private String secretKey = DEFAULT_SECRETKEY;
	private String bucketName = DEFAULT_BUCKETNAME;

	private int pollInterval = DEFAULT_POLLINTERVAL;
	private int threadPoolMaxSize = DEFAULT_THREADPOOLSIZE;
	private int accessLimit = DEFAULT_ACCESSLIMIT;
	/**
	 * maxUploadParts starts at DEFAULT_MAXIMUM_UPLOAD_PARTS, which is 10000.
	 */
	private int maxUploadParts = DEFAULT_MAXIMUM_UPLOAD_PARTS;
	
	private long minimumUploadPartSize = DEFAULT_MINIMUM_UPLOAD_PART_SIZE;
	/**
	 * Part size is stored as a long but the threshold as an int. getMultipartUploadThreshold
	 * widens it to long, and setMultipartUploadThreshold accepts only an int, so the threshold
	 * cannot exceed 2,147,483,647 bytes.
	 */
	private int multipartUploadThreshold = DEFAULT_MULTIPART_UPLOAD_THRESHOLD;

	public EcomNosConfiguration() {

	}

	public long getMinimumUploadPartSize() {
		return minimumUploadPartSize;
	}

	public void setMinimumUploadPartSize(long minimumUploadPartSize) {
		this.minimumUploadPartSize = minimumUploadPartSize;
	}

	public long getMultipartUploadThreshold() {
		return multipartUploadThreshold;
	}

	public void setMultipartUploadThreshold(int multipartUploadThreshold) {
		this.multipartUploadThreshold = multipartUploadThreshold;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public int getPollInterval() {
		return pollInterval;
	}

	public void setPollInterval(int pollInterval) {
		this.pollInterval = pollInterval;
	}

	public int getThreadPoolMaxSize() {
		return threadPoolMaxSize;
	}

	public void setThreadPoolMaxSize(int threadPoolMaxSize) {
		this.threadPoolMaxSize = threadPoolMaxSize;
	}

	public int getAccessLimit() {
		return accessLimit;
	}

	public void setAccessLimit(int accessLimit) {
		this.accessLimit = accessLimit;
	}
	
	public int getMaxUploadParts() {
		return maxUploadParts;
	}

	public void setMaxUploadParts(int maxUploadParts) {
		this.maxUploadParts = maxUploadParts;
	}
}
