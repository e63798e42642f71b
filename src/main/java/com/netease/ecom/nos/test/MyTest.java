/*
 * Uploads the local file 1.jpg twice under two keys through a client built with a fixed key
 * prefix, then shuts the client down. If the first upload throws, the second is skipped. The
 * printed marker lines bracket the uploads.
 */
package com.netease.ecom.nos.test;

import com.netease.ecom.nos.client.EcomNosClientImpl;
import com.netease.ecom.nos.client.configure.EcomNosConfiguration;
import com.netease.ecom.nos.client.exception.EcomNosException;
import com.netease.ecom.nos.client.exception.EcomNosTimeoutException;

import java.io.File;

public class MyTest {
	public static void main(String[] args) {
		EcomNosConfiguration configuration = new EcomNosConfiguration();
		EcomNosClientImpl ecomNosClientImpl = new EcomNosClientImpl(
				"case/20141120/ssq", configuration);
		try {
			System.out.println("11111111111111111111111");
			ecomNosClientImpl.upload("img1.jpg", new File("1.jpg"), null, 5000);
			ecomNosClientImpl.upload("img2.jpg", new File("1.jpg"), null, 5000);
			System.out.println("22222222222222222222");
		} catch (EcomNosTimeoutException e) {
			e.printStackTrace();
		} catch (EcomNosException e) {
			e.printStackTrace();
		}
		// Placed after the try block, so the client is shut down whether the uploads succeed or a
		// caught exception ends them early.
		ecomNosClientImpl.shutdownNow();
	}
}
