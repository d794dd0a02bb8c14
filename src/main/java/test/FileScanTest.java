/*
 * Two standalone utilities live here. main builds a file-name set for each of two hard-coded
 * directories with scanFileName and prints the names found only in the first. scanFile reads a
 * GBK-encoded comma-separated user export and keeps five columns of each record. It echoes each
 * reduced record to the console and appends it to an output file.
 */
package test;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileScanTest {

	// prints the file names present in the first directory but missing from the second
	public static void main(String[] args) {
		// Both arguments are absolute Windows paths, and the check runs one way only: names
		// present only in the second directory are never printed.
		Map<String,String> cxf =scanFileName("D:/apache-tomcat-6.0.32/webapps/cxfNoSpring/WEB-INF/lib");
		Map<String,String> bbc =scanFileName("D:/mspWorkspace/bbc/WebContent/WEB-INF/lib");
		System.out.println("========================================");
		Iterator it = cxf.keySet().iterator();			
		while(it.hasNext()){
			String key = it.next().toString();	
			// A null lookup means the name is absent, because scanFileName stores a non-null value
			// for every key; output order follows HashMap iteration, not directory order.
			String value = bbc.get(key);
			if(value == null){
				System.out.println(key);
			}
	    }		
	}
    public static Map<String,String> scanFileName(String dirPath){
    	Map<String,String> retmap = new HashMap<String,String>();
    	File dir = new File(dirPath);
    	// listFiles returns null when the path is not a readable directory, so the loop then
    	// throws NullPointerException; subdirectory names are included but not descended into.
    	for (File file : dir.listFiles()) {
    		retmap.put(file.getName(), "1");
		}
    	return retmap;
    }
	
	public static void scanFile( String filePath, String outFilePath) {
		System.out.println("正在解析文件:" + filePath);
		BufferedReader br = null;	
		InputStream ins = null;
		InputStreamReader ireader = null;
		FileWriter destFile = null;
		try {
			// Opened in append mode, so rerunning with the same output path adds records after the
			// earlier ones.
			destFile = new FileWriter(outFilePath, true);
			ins = new FileInputStream(filePath);
			ireader = new InputStreamReader(ins, "gbk");
			br = new BufferedReader(ireader);
			String line = null;
			Map<String, String> parentOrgMap = new HashMap();
			Map<String, String> childMap = new HashMap();
			while ((line = br.readLine()) != null) {
					// split drops trailing empty fields and ignores quotes, so a line must yield
					// at least 13 fields or the column reads throw ArrayIndexOutOfBoundsException;
					// a comma inside a value shifts every later column.
					String[] one = line.split(",");
					String userId = one[0];
					String userName = one[1];
					String pwd = one[2];
					String orgcode = one[11];
					String orgname = one[12];
					// ids exported in scientific notation are turned back into plain digits
					if(userId.contains("E+")){
						// For example 1.23E+5 becomes 123000; toBigInteger discards any fractional
						// part.
						userId = new BigDecimal(userId).toBigInteger().toString();
					}
					StringBuffer sb =new StringBuffer();
					// Every field, including the last, is followed by a comma; each record ends its line.
					sb.append(userId).append(",");
					sb.append(userName).append(",");
					sb.append(pwd).append(",");
					sb.append(orgcode).append(",");
					sb.append(orgname).append(",");
					String outline = sb.toString();
					System.out.println(outline);
					// FileWriter encodes this text with the platform default charset, not GBK.
					destFile.append(outline).append("\r\n");							
			}
			System.out.println("解析完成！！！！生成文件：" + outFilePath);
			Iterator it = parentOrgMap.keySet().iterator();			
			while(it.hasNext()){
				String key = it.next().toString();
				System.out.println(key+","+parentOrgMap.get(key));
			}
			System.out.println("=============================");
			it = childMap.keySet().iterator();			
			while(it.hasNext()){
				String key = it.next().toString();
				System.out.println(key+","+childMap.get(key));
			}	
			System.out.println("=============================");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// closed here, so a short line that throws still keeps the records before it
				if (destFile != null)
					destFile.close();
				// Closing the BufferedReader also closes the wrapped InputStreamReader and
				// FileInputStream.
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
