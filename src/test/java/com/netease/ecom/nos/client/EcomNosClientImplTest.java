/*
 * Exercises the client end to end against a file-backed store in a fresh temporary folder per
 * test. Most tests use a client with the default configuration and prefix "test". Others build
 * their own clients with a small pool, access limit or multipart threshold, and shut them down
 * themselves. Blocking streams tied to one latch hold pool threads to force timeouts and refusals,
 * and every test releases that latch before shutting down.
 */
package com.netease.ecom.nos.client;

import com.netease.cloud.ServiceException;
import com.netease.cloud.services.nos.model.NOSObjectSummary;
import com.netease.cloud.services.nos.model.ObjectMetadata;
import com.netease.ecom.nos.client.configure.EcomNosConfiguration;
import com.netease.ecom.nos.client.exception.EcomNosException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class EcomNosClientImplTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened once by each test or by tearDown, so no pool thread stays blocked in a blocking
	 * stream.
	 */
	private final CountDownLatch release = new CountDownLatch(1);
	private EcomNosClientImpl client;

	@Before
	public void setUp() throws IOException {
		// Set before the client is built, so every test starts with an empty store.
		System.setProperty("nos.stub.dir", folder.newFolder("nos").getPath());
		client = new EcomNosClientImpl("test", new EcomNosConfiguration());
	}

	@After
	public void tearDown() {
		release.countDown();
		// The latch is counted down first, because a non-interruptible stream ignores the
		// interrupt of shutdownNow.
		client.shutdownNow();
	}

	@Test
	public void uploadsFromStreamAndFileAndDownloadsTheSameBytes() throws Exception {
		assertTrue(upload(client, "stream", "from a stream"));
		File file = folder.newFile();
		Files.write(file.toPath(), "from a file".getBytes(StandardCharsets.UTF_8));
		assertTrue(client.upload("file", file, null, 5000));

		assertEquals("from a stream", download("stream"));
		assertEquals("from a file", download("file"));
	}

	@Test
	public void uploadIfNotExistLeavesAnExistingKeyAndUploadsANewOne() throws Exception {
		upload(client, "kept", "first");
		// 6 is the byte length of "second"; the existing "first" must survive.
		assertFalse(client.uploadIfNotExist("kept", stream("second"), 6, null, 5000));
		assertEquals("first", download("kept"));

		assertTrue(client.uploadIfNotExist("new", stream("second"), 6, null, 5000));
		assertEquals("second", download("new"));
	}

	@Test
	public void uploadAboveTheThresholdGoesUpInPartsAndJoinsThem() throws Exception {
		EcomNosConfiguration configuration = new EcomNosConfiguration();
		// A 25-byte object exceeds 10 and goes up as parts of 9, 9 and 7 bytes.
		configuration.setMultipartUploadThreshold(10);
		configuration.setMinimumUploadPartSize(4);
		configuration.setMaxUploadParts(3);
		EcomNosClientImpl multipart = new EcomNosClientImpl("test", configuration);
		try {
			assertTrue(upload(multipart, "big", "abcdefghijklmnopqrstuvwxy"));
		} finally {
			multipart.shutdownNow();
		}
		assertEquals("abcdefghijklmnopqrstuvwxy", download("big"));
	}

	@Test
	public void uploadFailures() throws Exception {
		EcomNosConfiguration configuration = new EcomNosConfiguration();
		// One thread, so the existence check below waits until the timed-out upload has let go of
		// it.
		configuration.setThreadPoolMaxSize(1);
		EcomNosClientImpl single = new EcomNosClientImpl("test", configuration);
		try {
			// An interruptible stream with a 200 ms limit; its read blocks until the latch opens.
			single.upload("slow", blockingStream(true), 4, null, 200);
			fail("a stream that blocks must time out");
		} catch (EcomNosTimeoutException expected) {
		}
		release.countDown();
		// the one thread checks only once the timed out upload has ended
		assertFalse("a timed out upload must store nothing", single.doesObjectExist("slow", 5000));
		single.shutdownNow();
		try {
			// Fails before anything is submitted, as an EcomNosException that is not a timeout.
			client.upload("missing", new File(folder.getRoot(), "no such file"), null, 5000);
			fail("a missing file must fail");
		} catch (EcomNosTimeoutException e) {
			fail("a missing file is no timeout");
		} catch (EcomNosException expected) {
		}
	}

	@Test
	public void anOperationBeyondTheAccessLimitIsRefused() throws Exception {
		EcomNosConfiguration configuration = new EcomNosConfiguration();
		// With one thread and a queue of one, the first upload runs, the second queues and a third
		// operation is refused.
		configuration.setThreadPoolMaxSize(1);
		configuration.setAccessLimit(1);
		EcomNosClientImpl limited = new EcomNosClientImpl("test", configuration);
		try {
			// the first holds the one thread, the second waits for it
			for (String key : new String[] {"running", "waiting"}) {
				try {
					// Non-interruptible streams, so neither upload can leave its thread or the
					// queue before the latch opens.
					limited.upload(key, blockingStream(false), 4, null, 100);
					fail("a stream that blocks must time out");
				} catch (EcomNosTimeoutException expected) {
				}
			}
			try {
				limited.doesObjectExist("refused", 5000);
				fail("an operation beyond the access limit must be refused");
			} catch (EcomNosTimeoutException e) {
				fail("a refusal is no timeout");
			} catch (EcomNosException e) {
				// The pool's refusal reaches the caller as the cause, not as a timeout.
				assertTrue(e.getCause() instanceof RejectedExecutionException);
			}
		} finally {
			// Counted down before shutdownNow so the blocked uploads can end.
			release.countDown();
			limited.shutdownNow();
		}
	}

	@Test
	public void downloadOfAMissingKeyIsFalseAndAWriteErrorFails() throws Exception {
		// A missing key gives false, not an exception.
		assertFalse(client.download("missing", folder.newFile(), 5000));

		upload(client, "key", "content");
		try {
			// The parent folder does not exist, so writing the file fails.
			client.download("key", new File(folder.getRoot(), "no such folder/file"), 5000);
			fail("a file that cannot be written must fail");
		} catch (EcomNosTimeoutException e) {
			fail("a write error is no timeout");
		} catch (EcomNosException expected) {
		}
	}

	@Test
	public void getObjectMetaDataGivesLengthTypeAndMd5OrNull() throws Exception {
		ObjectMetadata given = new ObjectMetadata();
		given.setContentType("text/plain");
		client.upload("key", stream("abcd"), 4, given, 5000);

		ObjectMetadata meta = client.getObjectMetaData("key", 5000);
		assertEquals(4, meta.getContentLength());
		assertEquals("text/plain", meta.getContentType());
		assertEquals("e2fc714c4727ee9395f324cd2e7f331f", meta.getContentMD5());
		// A missing key gives null, not an exception.
		assertNull(client.getObjectMetaData("missing", 5000));
	}

	@Test
	public void doesObjectExistIsFalseAfterDelete() throws Exception {
		upload(client, "key", "content");
		assertTrue(client.doesObjectExist("key", 5000));

		client.delete("key", 5000);
		assertFalse(client.doesObjectExist("key", 5000));
		// Deleting a key that is already gone must not throw.
		client.delete("key", 5000);
	}

	@Test
	public void copyKeepsTheSourceAndAMissingSourceFails() throws Exception {
		upload(client, "source", "content");
		assertTrue(client.copy("source", "copy", 5000));
		assertEquals("content", download("source"));
		assertEquals("content", download("copy"));

		assertMissingSourceFails(true);
	}

	@Test
	public void moveRemovesTheSourceAndAMissingSourceFails() throws Exception {
		upload(client, "source", "content");
		assertTrue(client.move("source", "moved", 5000));
		assertFalse(client.doesObjectExist("source", 5000));
		assertEquals("content", download("moved"));

		assertMissingSourceFails(false);
	}

	@Test
	public void listObjectsGivesTheKeysUnderThePrefixInOrder() throws Exception {
		// Writes "other/a", which must not show up under the prefix "test".
		EcomNosClientImpl other = new EcomNosClientImpl("other", new EcomNosConfiguration());
		try {
			upload(other, "a", "other");
		} finally {
			other.shutdownNow();
		}
		upload(client, "b", "bb");
		upload(client, "a", "a");

		StringBuilder listed = new StringBuilder();
		for (NOSObjectSummary summary : client.listObjects(5000).getObjectSummaries()) {
			listed.append(summary.getKey()).append('=').append(summary.getSize()).append(' ');
		}
		// Sizes are in bytes; "a" comes first though "b" was uploaded first.
		assertEquals("test/a=1 test/b=2 ", listed.toString());
	}

	private void assertMissingSourceFails(boolean copy) throws Exception {
		try {
			if (copy) {
				client.copy("missing", "target", 5000);
			} else {
				client.move("missing", "target", 5000);
			}
			fail("a missing source must fail");
		} catch (EcomNosException e) {
			// A missing source is reported by the service, so the cause is a ServiceException and
			// not a plain ClientException.
			assertTrue(e.getCause() instanceof ServiceException);
		}
	}

	private static boolean upload(EcomNosClientImpl client, String key, String content)
			throws EcomNosException {
		byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
		// The length passed is the byte length, not the number of characters.
		return client.upload(key, new ByteArrayInputStream(bytes), bytes.length, null, 5000);
	}

	private String download(String key) throws Exception {
		File file = folder.newFile();
		assertTrue(client.download(key, file, 5000));
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static InputStream stream(String content) {
		return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Blocks until release; an interrupt ends it only when interruptible, else it goes on waiting
	 * and holds its thread.
	 */
	private InputStream blockingStream(final boolean interruptible) {
		// After release, the first read returns -1, so the stream ends with no bytes read.
		return new InputStream() {
			@Override
			public int read() throws IOException {
				while (true) {
					try {
						release.await();
						return -1;
					} catch (InterruptedException e) {
						if (interruptible) {
							throw new InterruptedIOException();
						}
					}
				}
			}
		};
	}
}
