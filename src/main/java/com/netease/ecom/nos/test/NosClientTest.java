/*
 * Uses the NOS SDK client directly to list bucket "ecom" and delete each listed object after
 * printing its key, size and owner.
 */
package com.netease.ecom.nos.test;

import com.netease.cloud.auth.BasicCredentials;
import com.netease.cloud.services.nos.NosClient;
import com.netease.cloud.services.nos.model.NOSObjectSummary;
import com.netease.cloud.services.nos.model.ObjectListing;

public class NosClientTest {
	public static void main(String[] args) {
		NosClient nosClient = new NosClient(new BasicCredentials("YOUR_ACCESS_KEY","YOUR_SECRET_KEY"));
		// Only a single listing call is made, so only the objects in that one response are
		// deleted.
		ObjectListing objectListing = nosClient.listObjects("ecom");
		for (NOSObjectSummary objectSummary : objectListing.getObjectSummaries()) {
			System.out.println(" - " + objectSummary.getKey() + "  " +
					"(size = " + objectSummary.getSize() + ")"
					+ "(owner = " + objectSummary.getOwner() + ")");
			nosClient.deleteObject(objectSummary.getBucketName(), objectSummary.getKey());
		}
	}
}
