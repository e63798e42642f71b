/*
 * Runs an endless manual exercise of EcomNosClientImpl against one object key. Each pass uploads a
 * 4-byte object, checks and lists it, then downloads, copies, moves and deletes it. Every call is
 * timed with System.currentTimeMillis, and the elapsed milliseconds are printed with the result.
 * Each step has its own try block that prints an EcomNosTimeoutException or EcomNosException and
 * moves on, so one failed step never stops the pass. Downloads go to numbered .txt files under
 * path, so the content at each stage can be compared afterwards.
 */
package com.netease.ecom.nos.test;

import com.netease.cloud.services.nos.model.NOSObjectSummary;
import com.netease.cloud.services.nos.model.ObjectListing;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.ecom.nos.client.EcomNosClientImpl;
import com.netease.ecom.nos.client.configure.EcomNosConfiguration;
import com.netease.ecom.nos.client.exception.EcomNosException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.io.ByteArrayInputStream;
import java.io.File;

public class EcomNosClientTest {
	public static void main(String[] args) {
		// Base folder for the download targets. File names are appended to it directly, so it must
		// end with a separator: path + "1.txt" gives e:\1.txt.
		String path = "e:\\";
		// Never changed inside the loop, so every pass works on the same key, "file" + 1 =
		// "file1".
		int count = 1;
		EcomNosConfiguration configuration = new EcomNosConfiguration();
		// Built once, outside the loop, and shared by every call in every pass.
		EcomNosClientImpl ecomNosClientImpl = new EcomNosClientImpl("test",
				configuration);
		// No exit condition: passes repeat until the process is stopped.
		while (true) {
			long starttime = System.currentTimeMillis();
			try {
				// The length argument 4 matches the 4 bytes of "abcd". A new stream is built for
				// each call because an earlier one may already have been read to its end.
				boolean result = ecomNosClientImpl.upload("file" + count,
						new ByteArrayInputStream("abcd".getBytes()), 4, null,
						5000);
				System.out.println("upload use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				// Both handlers only print the exception and a label, so the pass continues with
				// the next step.
				System.out.println(e);
				System.out.println("upload failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("upload failed");
			}
			// Each step resets starttime so the printed figure covers only its own call.
			starttime = System.currentTimeMillis();
			try {
				// Runs right after the plain upload of the same key and content, so it exercises
				// the case where the object may already be present.
				boolean result = ecomNosClientImpl.uploadIfNotExist("file"
						+ count, new ByteArrayInputStream("abcd".getBytes()),
						4, null, 5000);
				System.out.println("upload use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("uploadIfNotExist failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("uploadIfNotExist failed");
			}
			starttime = System.currentTimeMillis();
			try {
				Boolean result = ecomNosClientImpl.doesObjectExist("file"
						+ count, 1000);
				System.out.println("isExist use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("isExist failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("isExist failed");
			}
			starttime = System.currentTimeMillis();
			try {
				// Reads back the metadata of the key just written and prints its length, type and
				// MD5.
				ObjectMetadata meta = ecomNosClientImpl
						.getObjectMetaData("file" + count, 1000);
				System.out.println("getMeta use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ meta.getContentLength() + " " + meta.getContentType()
						+ " " + meta.getContentMD5());

			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("getMeta failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("getMeta failed");
			}
			starttime = System.currentTimeMillis();
			try {
				// Lists the objects visible to this client and prints the key, size and owner of
				// each summary in the returned listing.
				ObjectListing objectListing = ecomNosClientImpl
						.listObjects(1000);
				System.out.println("getObjectList use "
						+ (System.currentTimeMillis() - starttime) + " ms ");
				for (NOSObjectSummary objectSummary : objectListing
						.getObjectSummaries()) {
					System.out.println(" - "
							+ objectSummary.getKey()
							+ "  "
							+ "(size = " + objectSummary.getSize() + ")"
							+ "(owner = " + objectSummary.getOwner() + ")");
				}

			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("getObjectList failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("getObjectList failed");
			}

			starttime = System.currentTimeMillis();
			try {
				// First download, made before any copy or move, records the baseline content in
				// 1.txt.
				boolean result = ecomNosClientImpl.download("file" + count,
						new File(path + "1.txt"), 5000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}
			starttime = System.currentTimeMillis();
			try {
				// Copies the test key to the fixed key "file". The next two downloads then read
				// the source into 2.txt and the target into 3.txt.
				boolean result = ecomNosClientImpl.copy("file" + count, "file",
						5000);
				System.out.println("copy use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("copy failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("copy failed");
			}

			starttime = System.currentTimeMillis();
			try {
				boolean result = ecomNosClientImpl.download("file" + count,
						new File(path + "2.txt"), 5000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}

			starttime = System.currentTimeMillis();
			try {
				boolean result = ecomNosClientImpl.download("file", new File(
						path + "3.txt"), 5000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}
			starttime = System.currentTimeMillis();
			try {
				// Move follows the copy. The downloads to 4.txt and 5.txt then read the source key
				// again, so their results show what the move left behind.
				boolean result = ecomNosClientImpl.move("file" + count, "file1",
						5000);
				System.out.println("move use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("move failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("move failed");
			}
			starttime = System.currentTimeMillis();
			try {
				boolean result = ecomNosClientImpl.download("file" + count,
						new File(path + "4.txt"), 5000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}

			starttime = System.currentTimeMillis();
			try {
				boolean result = ecomNosClientImpl.download("file" + count,
						new File(path + "5.txt"), 5000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}

			starttime = System.currentTimeMillis();
			try {
				// Removes the test key first, then the copy target "file", and then checks whether
				// "file" still exists.
				ecomNosClientImpl.delete("file" + count, 1000);
				System.out.println("delete use "
						+ (System.currentTimeMillis() - starttime) + " ms ");
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("delete failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("delete failed");
			}

			starttime = System.currentTimeMillis();
			try {
				ecomNosClientImpl.delete("file", 1000);
				System.out.println("delete use "
						+ (System.currentTimeMillis() - starttime) + " ms ");
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("delete failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("delete failed");
			}

			starttime = System.currentTimeMillis();
			try {
				boolean result = ecomNosClientImpl.doesObjectExist("file", 1000);
				System.out.println("isExist use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("isExist failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("isExist failed");
			}

			starttime = System.currentTimeMillis();
			try {
				// Downloads the key deleted above, using 1000 instead of the 5000 that the earlier
				// downloads pass, before the loop starts over with a new upload.
				boolean result = ecomNosClientImpl.download("file" + count,
						new File(path + "6.txt"), 1000);
				System.out.println("download use "
						+ (System.currentTimeMillis() - starttime) + " ms "
						+ result);
			} catch (EcomNosTimeoutException e) {
				System.out.println(e);
				System.out.println("download failed");
			} catch (EcomNosException e) {
				System.out.println(e);
				System.out.println("download failed");
			}
		}

	}
}
