/*
 * Stand-in for the NOS Java SDK, written for this project (see README.md).
 */
package com.netease.cloud.services.nos.model;

import java.util.List;

public class ObjectListing {
	private final List<NOSObjectSummary> objectSummaries;

	public ObjectListing(List<NOSObjectSummary> objectSummaries) {
		this.objectSummaries = objectSummaries;
	}

	public List<NOSObjectSummary> getObjectSummaries() {
		return objectSummaries;
	}
}
