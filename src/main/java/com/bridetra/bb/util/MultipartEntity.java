package com.bridetra.bb.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static java.nio.charset.StandardCharsets.UTF_8;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data 请求体，按加入顺序写出各个表单项
 */
public class MultipartEntity extends AbstractHttpEntity {

	private final String boundary = "----BBFormBoundary" + System.currentTimeMillis();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public MultipartEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	/**
	 * 文本表单项
	 */
	public void addTextPart(String name, String value) {
		writeHeader("Content-Disposition: form-data; name=\"" + name + "\"\r\n"
				+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
		write(value.getBytes(UTF_8));
	}

	/**
	 * 文件表单项
	 */
	public void addFilePart(String name, File file) {
		writeHeader("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
				+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
		try {
			write(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void writeHeader(String header) {
		byte[] data = ("--" + boundary + "\r\n" + header).getBytes(UTF_8);
		out.write(data, 0, data.length);
	}

	private void write(byte[] data) {
		out.write(data, 0, data.length);
		out.write('\r');
		out.write('\n');
	}

	private byte[] toBytes() {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		all.write(out.toByteArray(), 0, out.size());
		byte[] end = ("--" + boundary + "--\r\n").getBytes(UTF_8);
		all.write(end, 0, end.length);
		return all.toByteArray();
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		return toBytes().length;
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(toBytes());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(toBytes());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
