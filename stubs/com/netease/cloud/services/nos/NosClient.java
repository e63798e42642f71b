/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos;

import com.netease.cloud.ClientException;
import com.netease.cloud.ServiceException;
import com.netease.cloud.auth.BasicCredentials;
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
import com.netease.cloud.services.nos.model.NOSObjectSummary;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.cloud.services.nos.model.PartETag;
import com.netease.cloud.services.nos.model.PutObjectRequest;
import com.netease.cloud.services.nos.model.PutObjectResult;
import com.netease.cloud.services.nos.model.UploadPartRequest;
import com.netease.cloud.services.nos.model.UploadPartResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Keeps the objects in a folder of this machine instead of the network: the system property
 * nos.stub.dir, by default nos-stub under java.io.tmpdir. A bucket is a folder in it, an object a
 * file under its key, and the object's metadata (content type, content MD5, owner) a properties
 * file beside it, named after it with ".meta" added. Parts of multipart uploads wait in
 * .uploads/&lt;uploadId&gt;, and every new object is written in .uploads first and put under its
 * key whole, with its metadata already beside it. The credentials are not checked; the access key
 * is the owner.
 */
public class NosClient implements Nos {
	private static final String META = ".meta";
	private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	private final String owner;
	private final Path root;

	public NosClient(BasicCredentials credentials) {
		owner = credentials.getAccessKey();
		root = Paths.get(System.getProperty("nos.stub.dir",
				new File(System.getProperty("java.io.tmpdir"), "nos-stub").getPath()));
	}

	@Override
	public PutObjectResult putObject(PutObjectRequest putObjectRequest) {
		Path object = object(putObjectRequest.getBucketName(), putObjectRequest.getKey());
		ObjectMetadata metadata = putObjectRequest.getMetadata();
		Path staged = staged();
		try {
			String md5 = store(putObjectRequest.getInputStream(), metadata.getContentLength(), staged);
			writeMeta(staged, metadata.getContentType(), md5);
			place(staged, staged, object);
			return new PutObjectResult(md5);
		} catch (IOException e) {
			discard(staged);
			throw new ClientException(e.toString(), e);
		}
	}

	@Override
	public NOSObject getObject(GetObjectRequest getObjectRequest) {
		ObjectMetadata metadata = getObjectMetadata(new GetObjectMetadataRequest(
				getObjectRequest.getBucketName(), getObjectRequest.getKey()));
		if (metadata == null) {
			return null;
		}
		try {
			return new NOSObject(metadata, Files.newInputStream(
					object(getObjectRequest.getBucketName(), getObjectRequest.getKey())));
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	/**
	 * A key with no object gives null here, and getObject passes that null on to its caller; the
	 * SDK's client instead throws a ServiceException when the key does not exist.
	 */
	@Override
	public ObjectMetadata getObjectMetadata(GetObjectMetadataRequest getObjectMetadataRequest) {
		Path object = object(getObjectMetadataRequest.getBucketName(), getObjectMetadataRequest.getKey());
		if (!Files.isRegularFile(object)) {
			return null;
		}
		try {
			Properties meta = readMeta(object);
			ObjectMetadata metadata = new ObjectMetadata();
			metadata.setContentLength(Files.size(object));
			metadata.setContentType(meta.getProperty("contentType"));
			metadata.setContentMD5(meta.getProperty("contentMD5"));
			return metadata;
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	@Override
	public boolean doesObjectExist(String bucketName, String key, String versionId) {
		return Files.isRegularFile(object(bucketName, key));
	}

	public void deleteObject(String bucketName, String key) {
		deleteObject(new DeleteObjectRequest(bucketName, key));
	}

	@Override
	public void deleteObject(DeleteObjectRequest deleteObjectRequest) {
		Path object = object(deleteObjectRequest.getBucketName(), deleteObjectRequest.getKey());
		try {
			Files.deleteIfExists(object);
			Files.deleteIfExists(meta(object));
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	@Override
	public void copyObject(CopyObjectRequest copyObjectRequest) {
		Path source = existing(copyObjectRequest.getSourceBucketName(), copyObjectRequest.getSourceKey());
		Path target = object(copyObjectRequest.getDestinationBucketName(), copyObjectRequest.getDestinationKey());
		Path staged = staged();
		try {
			Files.createDirectories(staged.getParent());
			Files.copy(source, staged);
			Files.copy(meta(source), meta(staged));
			place(staged, staged, target);
		} catch (IOException e) {
			discard(staged);
			throw new ClientException(e.toString(), e);
		}
	}

	/**
	 * Moving a key onto itself leaves the object where it is. The source's metadata is dropped
	 * only once the object stands under the destination key.
	 */
	@Override
	public void moveObject(MoveObjectRequest moveObjectRequest) {
		Path source = existing(moveObjectRequest.getSourceBucketName(), moveObjectRequest.getSourceKey());
		Path target = object(moveObjectRequest.getDestinationBucketName(), moveObjectRequest.getDestinationKey());
		if (source.equals(target)) {
			return;
		}
		Path staged = staged();
		try {
			Files.createDirectories(staged.getParent());
			Files.copy(meta(source), meta(staged));
			place(source, staged, target);
			Files.deleteIfExists(meta(source));
		} catch (IOException e) {
			discard(staged);
			throw new ClientException(e.toString(), e);
		}
	}

	public ObjectListing listObjects(String bucketName) {
		return listObjects(new ListObjectsRequest(bucketName, null));
	}

	/**
	 * Lists the keys that start with the prefix, in key order, on one page. A bucket that has no
	 * folder yet is empty.
	 */
	@Override
	public ObjectListing listObjects(ListObjectsRequest listObjectsRequest) {
		String bucketName = listObjectsRequest.getBucketName();
		String prefix = listObjectsRequest.getPrefix();
		Path bucket = root.resolve(bucketName);
		List<NOSObjectSummary> summaries = new ArrayList<NOSObjectSummary>();
		if (!Files.isDirectory(bucket)) {
			return new ObjectListing(summaries);
		}
		try {
			List<Path> files;
			try (Stream<Path> walk = Files.walk(bucket)) {
				files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
			}
			for (Path file : files) {
				String key = bucket.relativize(file).toString().replace(File.separatorChar, '/');
				if (key.endsWith(META) || (prefix != null && !key.startsWith(prefix))) {
					continue;
				}
				summaries.add(new NOSObjectSummary(bucketName, key, Files.size(file),
						readMeta(file).getProperty("owner")));
			}
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
		summaries.sort(Comparator.comparing(NOSObjectSummary::getKey));
		return new ObjectListing(summaries);
	}

	@Override
	public InitiateMultipartUploadResult initiateMultipartUpload(InitiateMultipartUploadRequest request) {
		Path upload = staged();
		try {
			Files.createDirectories(upload);
			writeMeta(upload.resolve("object"), request.getMetadata().getContentType(), "");
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
		return new InitiateMultipartUploadResult(upload.getFileName().toString());
	}

	@Override
	public UploadPartResult uploadPart(UploadPartRequest uploadPartRequest) {
		Path upload = upload(uploadPartRequest.getUploadId());
		int partNumber = uploadPartRequest.getPartNumber();
		try {
			String md5 = store(uploadPartRequest.getInputStream(), uploadPartRequest.getPartSize(),
					upload.resolve(String.valueOf(partNumber)));
			return new UploadPartResult(new PartETag(partNumber, md5));
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	/**
	 * Joins the listed parts in part-number order; the object appears under its key only once
	 * all of them are joined.
	 */
	@Override
	public CompleteMultipartUploadResult completeMultipartUpload(CompleteMultipartUploadRequest request) {
		Path upload = upload(request.getUploadId());
		List<PartETag> parts = new ArrayList<PartETag>(request.getPartETags());
		parts.sort(Comparator.comparingInt(PartETag::getPartNumber));
		Path joined = upload.resolve("object");
		MessageDigest digest = newMd5();
		try {
			try (OutputStream out = new DigestOutputStream(Files.newOutputStream(joined), digest)) {
				// Only the part numbers of the list are used: the ETags are never compared with
				// the MD5 of the stored parts. The service checks each listed ETag and refuses the
				// upload on a mismatch.
				for (PartETag part : parts) {
					Files.copy(upload.resolve(String.valueOf(part.getPartNumber())), out);
				}
			}
			String md5 = hex(digest);
			writeMeta(joined, readMeta(joined).getProperty("contentType"), md5);
			place(joined, joined, object(request.getBucketName(), request.getKey()));
			deleteTree(upload);
			return new CompleteMultipartUploadResult(md5);
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	@Override
	public void abortMultipartUpload(AbortMultipartUploadRequest abortMultipartUploadRequest) {
		try {
			deleteTree(upload(abortMultipartUploadRequest.getUploadId()));
		} catch (IOException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	private Path object(String bucketName, String key) {
		return Paths.get(root.toString(), bucketName, key);
	}

	private Path existing(String bucketName, String key) {
		Path object = object(bucketName, key);
		if (!Files.isRegularFile(object)) {
			throw new ServiceException("NoSuchKey: " + bucketName + "/" + key);
		}
		return object;
	}

	private Path upload(String uploadId) {
		Path upload = root.resolve(".uploads").resolve(uploadId);
		if (!Files.isDirectory(upload)) {
			throw new ServiceException("NoSuchUpload: " + uploadId);
		}
		return upload;
	}

	/**
	 * A new path in .uploads, outside every bucket, where an object or the parts of a multipart
	 * upload are written before the object is put under its key.
	 */
	private Path staged() {
		return root.resolve(".uploads").resolve(UUID.randomUUID().toString());
	}

	private static void discard(Path staged) {
		try {
			Files.deleteIfExists(staged);
			Files.deleteIfExists(meta(staged));
		} catch (IOException e) {
			// What is left lies in .uploads, where no key sees it.
		}
	}

	private static Path meta(Path object) {
		return object.resolveSibling(object.getFileName() + META);
	}

	private void writeMeta(Path object, String contentType, String md5) throws IOException {
		Properties meta = new Properties();
		meta.setProperty("contentType", contentType == null ? DEFAULT_CONTENT_TYPE : contentType);
		meta.setProperty("contentMD5", md5);
		meta.setProperty("owner", owner);
		try (OutputStream out = Files.newOutputStream(meta(object))) {
			meta.store(out, null);
		}
	}

	private static Properties readMeta(Path object) throws IOException {
		Properties meta = new Properties();
		try (InputStream in = Files.newInputStream(meta(object))) {
			meta.load(in);
		}
		return meta;
	}

	/**
	 * Writes at most limit bytes of the stream to the file and returns their MD5 in hex.
	 */
	private static String store(InputStream in, long limit, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		MessageDigest digest = newMd5();
		try (OutputStream out = new DigestOutputStream(Files.newOutputStream(file), digest)) {
			byte[] buffer = new byte[8192];
			for (long left = limit; left > 0;) {
				int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
				if (read < 0) {
					break;
				}
				out.write(buffer, 0, read);
				left -= read;
			}
		}
		return hex(digest);
	}

	/**
	 * Puts the object under the target's key: first the metadata written beside staged, then the
	 * object, each in one rename that replaces what was there, so the key holds the old object or
	 * the whole new one.
	 */
	private static void place(Path object, Path staged, Path target) throws IOException {
		Files.createDirectories(target.getParent());
		Files.move(meta(staged), meta(target), StandardCopyOption.ATOMIC_MOVE);
		Files.move(object, target, StandardCopyOption.ATOMIC_MOVE);
	}

	private static void deleteTree(Path folder) throws IOException {
		List<Path> paths;
		try (Stream<Path> walk = Files.walk(folder)) {
			paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
		}
		for (Path path : paths) {
			Files.delete(path);
		}
	}

	private static MessageDigest newMd5() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new ClientException(e.toString(), e);
		}
	}

	private static String hex(MessageDigest digest) {
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
