/*
 * Checks JsonUtil's pretty-printer and its failure and success response builders.
 */
package com.dravotia.msp.mspproxy.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class JsonUtilTest {

	@Test
	public void formatJsonIndentsEachLevelAndBreaksAfterCommas() {
		// The output starts with a newline. Each bracket gets its own line, each level adds two
		// spaces of indent, and each comma ends a line.
		assertEquals("\n{\n  \"a\":\n  [\n    1,\n    {\n      \"b\":\"c\"\n    }\n  ],\n  \"d\":\"e\"\n}",
				JsonUtil.formatJson("{\"a\":[1,{\"b\":\"c\"}],\"d\":\"e\"}"));
	}

	@Test
	public void responsesCarrySuccessCodeMessageAndData() {
		// A failed response has success 0 and an empty data map. A success response has success 1
		// and puts the list under data.list.
		Map<?, ?> failed = JsonUtil.getRequestMap(JsonUtil.getFailedResponse("500", "bad"));
		assertEquals(Arrays.asList(0, "500", "bad"), Arrays.asList(failed.get("success"), failed.get("code"), failed.get("message")));
		assertEquals(0, ((Map<?, ?>) failed.get("data")).size());

		Map<?, ?> success = JsonUtil.getRequestMap(JsonUtil.getSuccessResponse("200", "ok", Arrays.asList("x")));
		assertEquals(Arrays.asList(1, "200", "ok"), Arrays.asList(success.get("success"), success.get("code"), success.get("message")));
		assertEquals(Arrays.asList("x"), ((Map<?, ?>) success.get("data")).get("list"));
	}
}
