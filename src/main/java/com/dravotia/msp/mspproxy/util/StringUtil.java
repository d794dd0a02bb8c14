package com.dravotia.msp.mspproxy.util;

import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class StringUtil {
	private static Logger logger = Logger.getLogger(StringUtil.class);

    /**
     * Returns null for null, empty or unparsable input; a parse failure is logged, not thrown.
     */
    public static Integer parseInt(String str) {
        if (str == null || str.length() == 0)
            return null;
        Integer value = null;
        try {
            value = Integer.parseInt(str);
        } catch (Exception e) {
        	logger.error(str + " parseInt error.", e);
        }
        return value;
    }

    /**
     * Reads in 1024-char chunks. If a read fails, the text read so far is returned.
     */
    public static String getClob(Clob clob) {
        if (clob == null)
            return null;
        Reader reader = null;
        StringBuffer sb = new StringBuffer();
        try {
            reader = clob.getCharacterStream();
            char[] buffer = new char[1024];
            int length = 0;
            while ((length = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, length);
            }
        } catch (Exception e) {
        	logger.error("get clob to string error", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Clamps endIndex to the length and beginIndex to endIndex, so ("abc", 5, 9) gives "".
     */
    public static String subString(String source, int beginIndex, int endIndex) {
        if (source == null)
            return null;
        int len = source.length();
        if (endIndex > len) {
            endIndex = len;
        }
        if (beginIndex > endIndex) {
            beginIndex = endIndex;
        }
        return source.substring(beginIndex, endIndex);
    }

    /**
     * Clamps beginIndex to the range 0 to length-1, so ("abc", 7) gives "c" rather than "".
     */
    public static String subString(String source, int beginIndex) {
        if (source == null)
            return null;
        if (beginIndex < 0) {
            beginIndex = 0;
        }
        int len = source.length();
        if (beginIndex >= len) {
            beginIndex = len - 1;
        }
        return source.substring(beginIndex);
    }
    
    public static String parseASCII(StringBuilder input) {
        Pattern pattern = Pattern.compile("((?<!\\\\)\\\\u([0-9A-Fa-f]{4}))", Pattern.UNICODE_CASE
                | Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            int unicode = Integer.parseInt(matcher.group(2), 16);
            // UTF-16 surrogate range
            if (unicode >= 0xD800 && unicode <= 0xDFFF) {
                unicode = 0x3F; // '?'
            }
            input.replace(matcher.start(), matcher.end(), String.valueOf((char) unicode));
            matcher.region(matcher.start() + 1, input.length());
        }
        return input.toString();
    }

    public static String toASCII(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            sb.append(String.format("\\u%04x", (int) c));
        }
        return sb.toString();
    }
    
    public static boolean isEmpty(String str){
        if(str==null||str.length()==0){
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Maps both null and the literal "null" to "", and returns other strings unchanged.
     */
    public static String clearNullString(String str) {
		if (str == null) {
			str = "";
		}
		if(str.equals("null")){
			str="";
		}
		return str;
	}
    
    public static boolean isNotNullOrEmpty(String sinputString) {

		if (sinputString == null || "".equals(sinputString) || "null".equals(sinputString) || "undefined".equals(sinputString) ) {
			return false;
		}

		return true;
	}
    
    /**
     * The exact complement of isNotNullOrEmpty over the same four empty cases.
     */
    public static boolean isNullOrEmpty(String sinputString) {

		if (sinputString == null || "".equals(sinputString) || "null".equals(sinputString) || "undefined".equals(sinputString) ) {
			return true;
		}

		return false;
	}

}
