/*
 * Copies a downloaded object's content into a local file.
 */
package com.netease.ecom.nos.client.util;

import com.netease.cloud.services.nos.model.NOSObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class EcomNosUtils {
	/**
	 * Writes the content of the object to the file, replacing the file, and closes the object's
	 * stream.
	 */
	public static void downloadObjectToFile(NOSObject nosObject, File file) throws IOException {
		try (InputStream in = nosObject.getObjectContent()) {
			// REPLACE_EXISTING is needed because download targets are often existing empty files;
			// without it Files.copy throws FileAlreadyExistsException. A missing parent folder
			// gives an IOException.
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
