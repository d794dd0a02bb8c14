/*
 * Converts between Java maps or beans and JSON through one shared Jackson ObjectMapper, whose
 * factory also accepts single-quoted strings and unquoted field names when parsing. The builder
 * methods wrap caller data in fixed envelopes: responses carry success (1 or 0), code, message and
 * data, and interface descriptions carry service_id, desc, service_class, param_format and
 * return_format. toJson and toBean rethrow Jackson errors as IllegalArgumentException, while the
 * envelope builders catch everything and return null instead. formatJson is a separate,
 * character-level pretty printer that indents by bracket depth.
 */
package com.dravotia.msp.mspproxy.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonUtil {
	/**
	 * One indent unit, repeated once per nesting level by indent.
	 */
	private static String SPACE = "  ";

	private static JsonFactory jsonFactory = new JsonFactory();

	private static ObjectMapper mapper = null;

	static {
		// These parser features allow input such as {name:'x'}; output written by the mapper still
		// uses standard double-quoted JSON.
		jsonFactory.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		jsonFactory.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
		// The mapper is built on the configured factory, so readValue gets the lenient parsing;
		// the static block runs before any method can use it.
		mapper = new ObjectMapper(jsonFactory);
	}

	/**
	 * 生成接口格式描述json
	 * 
	 * @param serviceId
	 *            接口ID (必填)
	 * @param desc
	 *            描述 (必填)
	 * @param serviceClass
	 *            接口所在类 (必填)
	 * @param parMap
	 *            请求参数map, key为参数名称, value为参数值 (必填)
	 * @param resMap
	 *            返回参数map, key为参数名称, value为参数值 (必填)
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getJsonFormat(String serviceId, String desc, String serviceClass, Map parMap, Map resMap) {
		String response = null;
		try {
			Map responseMap = new HashMap();
			responseMap.put("service_id", serviceId);
			responseMap.put("desc", desc);
			responseMap.put("service_class", serviceClass);
			responseMap.put("param_format", parMap);

			responseMap.put("return_format", resMap);
			// Any exception, including the IllegalArgumentException from toJson, is swallowed, and
			// null is returned.
			response = toJson(responseMap);
		} catch (Exception ex) {
		}
		return response;
	}

	/**
	 * 生成接口格式描述json, list 放入 resMap 的 "list" 中
	 * 
	 * @param serviceId
	 *            接口ID (必填)
	 * @param desc
	 *            描述 (必填)
	 * @param serviceClass
	 *            接口所在类 (必填)
	 * @param parMap
	 *            请求参数map, key为参数名称, value为参数值 (必填)
	 * @param resMap
	 *            返回参数map, key为参数名称, value为参数值 (必填)
	 * @param list
	 *            返回结果集, (必填)
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getJsonFormat(String serviceId, String desc, String serviceClass, Map parMap, Map resMap, List list) {
		// Mutates the caller's resMap and replaces any existing "list" entry; a null resMap throws
		// NullPointerException here, outside any catch.
		resMap.put("list", list);
		return getJsonFormat(serviceId, desc, serviceClass, parMap, resMap);
	}

	/**
	 * 操作失败后返回
	 * 
	 * @param code
	 *            返回码
	 * @param message
	 *            返回消息
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getFailedResponse(String code, String message) {
		String response = null;
		try {
			Map map = new HashMap();
			Map responseMap = new HashMap();
			// 0 marks failure; data is always a new empty map, so it serializes as {}.
			responseMap.put("success", 0);
			responseMap.put("code", code);
			responseMap.put("message", message);
			responseMap.put("data", map);
			response = toJson(responseMap);
		} catch (Exception ex) {
		}
		return response;
	}

	/**
	 * 将请求参数map转换成json。
	 * 
	 * @param map
	 *            经封装的map对象。 map 为null时，按空map处理
	 * 
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String getJsonRequest(Map map) {
		String request = null;
		try {
			// A null map is replaced so the output is "{}" rather than "null".
			if (map == null) {
				map = new HashMap();
			}
			request = toJson(map);
		} catch (Exception ex) {
		}
		return request;
	}

	/**
	 * 将响应参数map转换成json。
	 * 
	 * @param map
	 *            经封装的map对象。 map 为null时，按空map处理
	 * 
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String getJsonResponse(Map map) {
		String request = null;
		try {
			if (map == null) {
				map = new HashMap();
			}
			request = toJson(map);
		} catch (Exception ex) {
		}
		return request;
	}

	/**
	 * 将json字符串转为map. 本方法用于将客户端发送过来请求字符串转为能够方便处理的map.
	 * 
	 * @param request
	 */
	@SuppressWarnings({ "rawtypes" })
	public static Map getRequestMap(String request) {
		// Malformed input throws IllegalArgumentException from toBean; nested objects come back as
		// maps.
		Map requestMap = toBean(request, HashMap.class);
		return requestMap;
	}

	/**
	 * 操作成功后返回
	 * 
	 * @param code
	 *            返回码
	 * @param message
	 *            返回消息
	 * 
	 */
	@SuppressWarnings({ "rawtypes" })
	public static String getSuccessResponse(String code, String message) {
		// An empty map is passed so data serializes as {}.
		Map map = new HashMap();
		return getSuccessResponse(code, message, map);
	}

	/**
	 * 操作成功后返回
	 * 
	 * @param code
	 *            返回码
	 * @param message
	 *            返回消息
	 * @param list
	 *            其它数据 可以为null
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getSuccessResponse(String code, String message, List list) {
		Map map = new HashMap();
		// A null list still adds the key, giving "list":null inside data.
		map.put("list", list);
		return getSuccessResponse(code, message, map);
	}

	/**
	 * 操作成功后返回
	 * 
	 * @param code
	 *            返回码
	 * @param message
	 *            返回消息
	 * @param map
	 *            其它数据 可以为null
	 * 
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getSuccessResponse(String code, String message, Map map) {
		String response = null;
		try {
			Map responseMap = new HashMap();
			// 1 marks success; a null map gives "data":null.
			responseMap.put("success", 1);
			responseMap.put("code", code);
			responseMap.put("message", message);
			responseMap.put("data", map);
			response = toJson(responseMap);
		} catch (Exception ex) {
		}
		return response;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String getSuccessResponse(String code, String message, Map map, List list) {
		// Writes into the caller's map; a null map throws NullPointerException before any
		// serialization.
		map.put("list", list);
		return getSuccessResponse(code, message, map);
	}

	/**
	 * getMapper.
	 * 
	 * @return the mapper
	 */
	public static ObjectMapper getMapper() {
		// This is the single shared instance, so changing its configuration affects every method
		// in this class.
		return mapper;
	}

	public static JsonFactory getJsonFactory() {
		return jsonFactory;
	}

	/**
	 * josn string convert to java javabean.
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Map toBean(String json, Class clazz) {
		Map rtv = null;

		try {
			// The result is cast to Map, so a clazz that does not produce a Map fails here; that
			// failure is also rethrown as IllegalArgumentException.
			rtv = (Map) mapper.readValue(json, clazz);
		} catch (Exception ex) {
			throw new IllegalArgumentException("json字符串转成java bean异常", ex);
		}

		return rtv;
	}

	/**
	 * javabean convert to json string.
	 * 
	 * @param bean
	 * @return
	 */
	public static String toJson(Object bean) {
		String rtv = null;

		try {
			rtv = mapper.writeValueAsString(bean);
		} catch (Exception ex) {
			throw new IllegalArgumentException("java bean转成json字符串异常", ex);
		}

		return rtv;
	}

	/**
	 * 格式化json字符串
	 * 
	 * @param json
	 * 
	 */
	public static String formatJson(String json) {
		// Works on characters alone; for example, {"a":1,"b":[2]} becomes a leading newline, then
		// "{", "  \"a\":1,", "  \"b\":", "  [", "    2", "  ]", "}" on separate lines. A null json
		// throws at length(), and a closing bracket with no opener makes pop throw
		// EmptyStackException.
		StringBuffer result = new StringBuffer();
		int length = json.length();
		int number = 0;
		char key = 0;
		boolean isPreEdge = false;
		boolean isPreSemicolon = false;

		// 遍历输入字符串。
		Stack<Character> keystack = new Stack<Character>();
		for (int i = 0; i < length; i++) {
			key = json.charAt(i);
			// 碰到左括号或者{，压栈，同时缩进换行
			if (key == '[' || key == '{') {
				result.append("\n");
				// The opener is indented at the depth before it is pushed, so it lines up with its
				// enclosing content.
				number = keystack.size();
				result.append(indent(number));
				result.append(key);
				keystack.push(key);
				isPreEdge = true;
				// 碰到右括号]或者}，出栈，同时换行，设置isPreEdge。
			} else if (key == ']' || key == '}') {
				result.append("\n");
				number = keystack.size();
				// Indents one level less than the current stack size, which puts the closer at its
				// opener's level.
				result.append(indent(number - 1));
				result.append(key);
				isPreEdge = true;
				keystack.pop();
				// 碰到逗号，记录状态。
			} else if (key == ',') {
				result.append(key);
				isPreSemicolon = true;
				// 其它字符，按状态决定是否换行缩进，同时注意清理状态。
			} else {
				// The first character after any bracket starts a new line at the current depth.
				if (isPreEdge) {
					result.append("\n");
					number = keystack.size();
					result.append(indent(number));
				} else if (isPreSemicolon) {
					// 处理字段连列问题。
					if (key == '"' || key == '\'') {
						result.append("\n");
						number = keystack.size();
						result.append(indent(number));
					}
				}
				result.append(key);
				isPreEdge = false;
				isPreSemicolon = false;
			}
		}
		return result.toString();
	}

	/**
	 * A zero or negative count returns an empty string.
	 */
	private static String indent(int number) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < number; i++) {
			result.append(SPACE);
		}
		return result.toString();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void main(String[] args) {
		Map parMap = new HashMap();
		parMap.put("method", "addLog");

		Map logContentMap = new HashMap();
		logContentMap.put("orgId", "007");
		logContentMap.put("orgName", "技术科");
		logContentMap.put("caseNo", "3423433");
		logContentMap.put("caseName", "案件1");

		parMap.put("log_content", logContentMap);

		Map reMap = new HashMap();
		reMap.put("status", "1");
		reMap.put("desc", "数据格式不正确。");
		List testList = new ArrayList();
		for (int i = 0; i < 5; i++) {
			Map rrMap = new HashMap();
			rrMap.put(i + "", i * i + "");
			testList.add(rrMap);
		}
		reMap.put("list", testList);
		String result = JsonUtil.getJsonFormat("els.sendlog", "执法监督统一上报日志", "com.dravotia.msp.mspproxy.xxx", parMap, reMap);
		System.out.println(result + "");
	}
}
