/*
 * Two static file helpers: one appends a string to a file in a given charset, and one reads a
 * whole file into memory. Each helper closes its stream in a finally block, even when the write or
 * the read throws.
 */
package com.dravotia.msp.mspproxy.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtil {

	/**
	 * 以追加方式将内容写入文件
	 */
	public static void writeFile(File file, String content, String charset) throws IOException {
		// Opening with append=true adds to the end of an existing file and creates the file if it
		// is absent. An unknown charset name throws before anything is written.
		Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), charset);
		try {
			writer.write(content);
		} finally {
			writer.close();
		}
	}

	/**
	 * 读取文件的全部字节
	 */
	public static byte[] getFileByte(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Copies the file in 4096-byte chunks until read returns -1. An empty file gives an
			// empty array; a 5000-byte file takes one full chunk and then one of 904 bytes.
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
