package test;

import static org.junit.Assert.assertEquals;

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

	@Test
	public void scanFileKeepsColumnsZeroOneTwoElevenTwelveAndWritesOutSciNotationIds() throws Exception {
		File in = folder.newFile("users.csv");
		String line = "1.23E+5,zhangs,pwd,3,4,5,6,7,8,9,10,org01,dept2,13\n";
		Files.write(in.toPath(), line.getBytes(Charset.forName("GBK")));
		File out = new File(folder.getRoot(), "out.csv");

		FileScanTest.scanFile(in.getPath(), out.getPath());

		assertEquals("123000,zhangs,pwd,org01,dept2,", new String(Files.readAllBytes(out.toPath()), StandardCharsets.US_ASCII));
	}
}
