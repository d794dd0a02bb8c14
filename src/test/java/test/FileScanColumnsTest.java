/*
 * Tests FileScanTest.scanFile on a GBK-encoded CSV of user rows. The output keeps columns 0, 1, 2,
 * 11 and 12, each followed by a comma, and ends every row with CRLF.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileScanColumnsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File users(String lines) throws Exception {
		File in = folder.newFile("users.csv");
		// The input is written in GBK, the encoding the scanner is fed.
		Files.write(in.toPath(), lines.getBytes(Charset.forName("GBK")));
		return in;
	}

	private String read(String name) throws Exception {
		// The output is read as US-ASCII, since the expected rows hold ASCII characters only.
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.US_ASCII);
	}

	@Test
	public void scanFileKeepsColumnsZeroOneTwoElevenTwelveAndWritesOutSciNotationIds() throws Exception {
		// 1.23E+5 comes out as 123000, and column 13 on the first row is dropped.
		File in = users("1.23E+5,zhangs,pwd,3,4,5,6,7,8,9,10,org01,dept2,13\n7,lis,p2,3,4,5,6,7,8,9,10,org02,dept3\n");

		FileScanTest.scanFile(in.getPath(), new File(folder.getRoot(), "out.csv").getPath());

		assertEquals("123000,zhangs,pwd,org01,dept2,\r\n7,lis,p2,org02,dept3,\r\n", read("out.csv"));
	}

	@Test
	public void aShortLineStopsTheScanAndKeepsTheRecordsBeforeIt() throws Exception {
		// "8,wang" has only two columns, so reading column 11 throws. The row before it has
		// already been written.
		File in = users("7,lis,p2,3,4,5,6,7,8,9,10,org02,dept3\n8,wang\n");

		assertThrows(ArrayIndexOutOfBoundsException.class,
				() -> FileScanTest.scanFile(in.getPath(), new File(folder.getRoot(), "out.csv").getPath()));
		assertEquals("7,lis,p2,org02,dept3,\r\n", read("out.csv"));
	}
}
