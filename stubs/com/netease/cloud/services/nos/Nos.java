/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos;

import com.netease.cloud.services.nos.model.AbortMultipartUploadRequest;
import com.netease.cloud.services.nos.model.CompleteMultipartUploadRequest;
import com.netease.cloud.services.nos.model.CompleteMultipartUploadResult;
import com.netease.cloud.services.nos.model.CopyObjectRequest;
import com.netease.cloud.services.nos.model.DeleteObjectRequest;
import com.netease.cloud.services.nos.model.GetObjectMetadataRequest;
import com.netease.cloud.services.nos.model.GetObjectRequest;
import com.netease.cloud.services.nos.model.InitiateMultipartUploadRequest;
import com.netease.cloud.services.nos.model.InitiateMultipartUploadResult;
import com.netease.cloud.services.nos.model.ListObjectsRequest;
import com.netease.cloud.services.nos.model.MoveObjectRequest;
import com.netease.cloud.services.nos.model.NOSObject;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.PutObjectRequest;
import com.netease.cloud.services.nos.model.PutObjectResult;
import com.netease.cloud.services.nos.model.UploadPartRequest;
import com.netease.cloud.services.nos.model.UploadPartResult;

/**
 * The object storage service. A missing key gives null from getObject and getObjectMetadata, and
 * a ServiceException from copyObject and moveObject; deleting it is no error.
 */
public interface Nos {
	PutObjectResult putObject(PutObjectRequest putObjectRequest);

	NOSObject getObject(GetObjectRequest getObjectRequest);

	ObjectMetadata getObjectMetadata(GetObjectMetadataRequest getObjectMetadataRequest);

	boolean doesObjectExist(String bucketName, String key, String versionId);

	void deleteObject(DeleteObjectRequest deleteObjectRequest);

	void copyObject(CopyObjectRequest copyObjectRequest);

	void moveObject(MoveObjectRequest moveObjectRequest);

	ObjectListing listObjects(ListObjectsRequest listObjectsRequest);

	InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest request);

	UploadPartResult uploadPart(UploadPartRequest uploadPartRequest);

	CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest request);

	void abortMultipartUpload(AbortMultipartUploadRequest abortMultipartUploadRequest);
}
