/*
 * Sends named operations to remote services through MspRequest.requestDirect and prints each
 * reply, with one static method per operation. Every method follows the same path: it creates a
 * fresh MspRequest and an empty JSONObject, puts the operation name under the key operate along
 * with that operation's parameters, sends the payload to a service name, and prints the jsonData
 * field of the returned MspMessage. The methods share no state, because each one builds its own
 * request and payload. main initialises MsppClient from a client config file and a log4j
 * properties file, then runs getConfigsByParentCode.
 */
package com.dravotia.msp.mspproxy.test;

import com.dravotia.msp.mspproxy.init.MsppClient;
import com.dravotia.msp.mspproxy.mpice.MspMessage;
import com.dravotia.msp.mspproxy.service.MspRequest;

import net.sf.json.JSONObject;

/**
 * Eight service names are addressed: Ta.RightInfoService, Ta.UserInfoService, Ta.OrgInfoService,
 * Ta.RoleInfoService, Ta.DictInfoService, Ta.ConfigInfoService and Ta.MenuInfoService. Apart from
 * the first method, the methods are grouped by target service in roughly that order.
 */
public class WfTestZyg {
	public static void main(String[] args) {
		// Initialisation runs first and only once, before any request is built, so any other test
		// method swapped in below should also be called after this line.
		MsppClient.init("config/mpclient.conf", "config/log4j.properties");
		// Only this operation runs. To try a different request, replace this call with another
		// method from the class and keep it after init.
		getConfigsByParentCode();
	}

	public static void isRelatedFromUserCodeToRightCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		// In every method of this class the operate value is exactly the method's own name, so
		// renaming a method does not change what is sent unless this string is changed too.
		jsonObj.put("operate", "isRelatedFromUserCodeToRightCode");
		jsonObj.put("userCode", "testuser1");
		jsonObj.put("rightCode", "dataAdminRight");
		jsonObj.put("systemCode", "msp");
		// requestDirect takes the service name and the whole payload. The reply's jsonData is then
		// read directly, so a null reply would end the method with a NullPointerException instead
		// of printing anything.
		MspMessage retMes = mspReq.requestDirect("Ta.RightInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserByLoginName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserByLoginName");
		jsonObj.put("loginName", "admin");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserByLoginNameAndPassword() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserByLoginNameAndPassword");
		jsonObj.put("loginName", "admin");
		// The password is sent as a plain string field in the same JSON payload as loginName.
		jsonObj.put("password", "YOUR_PASSWORD");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserByName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserByName");
		// The name is a non-ASCII literal, so the source must be compiled with an encoding that
		// matches the file, or the characters sent will differ from those written here.
		jsonObj.put("name", "系统管理员");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUsersByOrgCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUsersByOrgCode");
		// Codes are kept as strings, so leading zeros such as those in 031001 survive; putting
		// them as numbers would drop the zeros.
		jsonObj.put("orgCode", "031001");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUsersByRoleCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUsersByRoleCode");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUsersByRoleCodes() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUsersByRoleCodes");
		// Several role codes go into one comma-separated string under code, where
		// getUsersByRoleCode sends a single code under the same key; no JSON array is used.
		jsonObj.put("code", "admin,common");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserByIdCard() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserByIdCard");
		jsonObj.put("idCard", "111");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDirectLeaderByLoginName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDirectLeaderByLoginName");
		jsonObj.put("loginName", "testuser2");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDeptLeaderByLoginName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDeptLeaderByLoginName");
		jsonObj.put("loginName", "admin");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserByOrgAndRole() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserByOrgAndRole");
		// Both orgs and roles carry comma-separated lists inside single strings, with two codes
		// each here.
		jsonObj.put("orgs", "0310,0210");
		jsonObj.put("roles", "admin,common");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUsersBySystem() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUsersBySystem");
		// The system value goes under code here, whereas the other system-scoped calls send it
		// under systemCode.
		jsonObj.put("code", "qygk");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllUsers() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllUsers");
		// No parameters besides operate, so the payload holds only that one key; getAllOrgs and
		// getAllRoles have the same shape.
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUserById() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUserById");
		// Lookups by id send a UUID-form string, while lookups by code send short codes such as
		// 0310.
		jsonObj.put("id", "b87099ce-24fd-4f08-8489-bf95cb91417c");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getLeaderByOrg() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getLeaderByOrg");
		// The org code is not sent under a key of its own: it goes under inputParams, with
		// paramsName set to the string code beside it.
		jsonObj.put("inputParams", "0310");
		jsonObj.put("paramsName", "code");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDetachmentLeaderByLoginNameAndRole() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDetachmentLeaderByLoginNameAndRole");
		jsonObj.put("loginName", "testuser3");
		// roleCodes is sent as one string holding a single code, even though the key name is
		// plural.
		jsonObj.put("roleCodes", "admin");
		MspMessage retMes = mspReq.requestDirect("Ta.UserInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgInfoByCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgInfoByCode");
		jsonObj.put("orgCode", "0310");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgInfoByName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgInfoByName");
		jsonObj.put("name", "示例机构");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgsByPriorCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgsByPriorCode");
		// 0310 is the org code reused by most org lookups here, under different keys per
		// operation: orgCode, priorOrgCode, code, inputParams, and as one entry of orgs.
		jsonObj.put("priorOrgCode", "0310");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllOrgs() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllOrgs");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllOrgByLever() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllOrgByLever");
		// lever is sent as the string 1, not a number, and code, name and isExt follow as empty
		// strings, so those keys are present in the payload with blank values rather than absent.
		jsonObj.put("lever", "1");
		jsonObj.put("code", "");
		jsonObj.put("name", "");
		jsonObj.put("isExt", "");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgReLeaderByCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgReLeaderByCode");
		// Sends both a user code and an org code; testleader is also the code passed to
		// getOrgsByLeaderCode and findOrgCodesByLeaderCode.
		jsonObj.put("userCode", "testleader");
		jsonObj.put("orgCode", "0310");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgsByLeaderCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgsByLeaderCode");
		jsonObj.put("code", "testleader");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getFatherOrgByCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getFatherOrgByCode");
		jsonObj.put("code", "0310");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getOrgById() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getOrgById");
		jsonObj.put("id", "0fce6c04-7bee-486a-971c-d0fd13da250e");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void findOrgCodesByLeaderCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "findOrgCodesByLeaderCode");
		jsonObj.put("code", "testleader");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllOrgOrUserTree() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllOrgOrUserTree");
		// type is user here and all in getAllOrgOrUserTreeAllFileds, which otherwise differs from
		// this payload only in its operate value.
		jsonObj.put("type", "user");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllOrgOrUserTreeAllFileds() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllOrgOrUserTreeAllFileds");
		jsonObj.put("type", "all");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void findAllSiblingOrgByIdCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "findAllSiblingOrgByIdCode");
		// The UUID here is also the last segment of the seqnum in findAllParentOrgBySeqnum and the
		// orgIdOrCode in findOrgAncestor, so all three calls are given the same org id.
		jsonObj.put("idOrCode", "241bb1fd-73fb-4b57-8cc1-d7c7733cef5c");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void findAllParentOrgBySeqnum() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "findAllParentOrgBySeqnum");
		// seqnum is one dot-separated string made of -1 followed by three UUIDs; the final UUID
		// matches the id sent by findAllSiblingOrgByIdCode.
		jsonObj.put("seqnum",
				"-1.f0d0938f-c1cb-491a-94c2-06673ffc0cb7.8e650c34-4292-46ba-a19d-e6bbfcb2fc1d.241bb1fd-73fb-4b57-8cc1-d7c7733cef5c");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void findOrgAncestor() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "findOrgAncestor");
		jsonObj.put("orgIdOrCode", "241bb1fd-73fb-4b57-8cc1-d7c7733cef5c");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void findDescendantsOrgs() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "findDescendantsOrgs");
		// The same orgIdOrCode key receives a short code here (0301) but a UUID in
		// findOrgAncestor.
		jsonObj.put("orgIdOrCode", "0301");
		MspMessage retMes = mspReq.requestDirect("Ta.OrgInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRoleByCodeAndSystemCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRoleByCodeAndSystemCode");
		jsonObj.put("code", "DeptAdmin");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRoleByNameAndSystemCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRoleByNameAndSystemCode");
		jsonObj.put("name", "部门管理员");
		// The name lookup pairs a non-ASCII role name with systemCode qygk, the same system value
		// sent by getUsersBySystem, whereas the code lookup above uses msp.
		jsonObj.put("systemCode", "qygk");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRoleBySystemCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRoleBySystemCode");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRolesByUserCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRolesByUserCode");
		// admin is used across this class as a login name, a user code and a role code; here it is
		// sent under the key code.
		jsonObj.put("code", "admin");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getUngetRolesByUserCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getUngetRolesByUserCode");
		// Same key and value as getRolesByUserCode, so the operate string is the only difference
		// between the two payloads.
		jsonObj.put("code", "admin");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getAllRoles() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getAllRoles");
		MspMessage retMes = mspReq.requestDirect("Ta.RoleInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRightsByUserCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRightsByUserCode");
		jsonObj.put("code", "admin");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.RightInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getRightsByRoleCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getRightsByRoleCode");
		jsonObj.put("code", "admin");
		// systemCode is pis here, a different system from the msp used by getRightsByUserCode just
		// above.
		jsonObj.put("systemCode", "pis");
		MspMessage retMes = mspReq.requestDirect("Ta.RightInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void isRelatedFromRoleCodeToRightCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "isRelatedFromRoleCodeToRightCode");
		jsonObj.put("roleCode", "common");
		jsonObj.put("rightCode", "dataAdminRight");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.RightInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void transDictValue() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "transDictValue");
		jsonObj.put("dictId", "HK");
		// location is the dictionary type id shared with getDictsByType, getDictByName and
		// getDictTypeById.
		jsonObj.put("dictTypeId", "location");
		MspMessage retMes = mspReq.requestDirect("Ta.DictInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDictsByType() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDictsByType");
		jsonObj.put("type", "location");
		MspMessage retMes = mspReq.requestDirect("Ta.DictInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void addDict() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "addDict");
		// The dict record is written as JSON text inside a Java string literal with escaped
		// quotes. The literal starts with a space before the opening brace, sort_Seq and state are
		// unquoted numbers, and the nested dictType object carries its own id and name.
		jsonObj.put(
				"dict",
				" {\"id\":\"aaaaaa2\",\"dictValue\":\"aaaaaa2\",\"sort_Seq\":19,\"state\":1,\"dictType\":{\"id\":\"ct.AJXZ\",\"name\":\"案件性质\"}}");
		// params is sent as an empty string, so the key is present but blank; saveUpdateConfig
		// does the same.
		jsonObj.put("params", "");
		MspMessage retMes = mspReq.requestDirect("Ta.DictInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDictByName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDictByName");
		jsonObj.put("name", "长宁区");
		jsonObj.put("dictTypeId", "location");
		MspMessage retMes = mspReq.requestDirect("Ta.DictInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDictTypeById() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDictTypeById");
		jsonObj.put("id", "location");
		MspMessage retMes = mspReq.requestDirect("Ta.DictInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfig() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfig");
		jsonObj.put("cfgCode", "ssoShowLog");
		// This call uses the key sysCode, while every other config operation below that takes a
		// system uses systemCode for the same msp value.
		jsonObj.put("sysCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfigById() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfigById");
		jsonObj.put("id", "fa531ece-a287-42f7-8998-4f728f37bda1");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfigsByParentId() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfigsByParentId");
		// The parent is chosen by UUID here, whereas getConfigsByParentCode sends a code string
		// together with systemCode.
		jsonObj.put("parentId", "4f6259d3-1b67-49e2-8ffa-8f33821c4610");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfigsByParentCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfigsByParentCode");
		jsonObj.put("parentCode", "ssoServerModel");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfigByName() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfigByName");
		jsonObj.put("name", "认证方式");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getConfigsByExt() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getConfigsByExt");
		// ext1 and ext2 are separate top-level keys, each sent alongside systemCode in one
		// payload.
		jsonObj.put("ext1", "abc");
		jsonObj.put("ext2", "def");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getDescendantsConfig() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getDescendantsConfig");
		jsonObj.put("parentId", "d0b79655-5399-493e-a6c5-f01c4f644d84");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void delConfigByIds() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "delConfigByIds");
		// Three UUIDs joined by commas with no spaces form the single ids value.
		jsonObj.put("ids", "ccbfd7e8-8a5d-4d91-8725-582327d755c6,d4625ef9-aecd-4d6c-a6d8-e633fd16fea3,612a7fb9-c054-4107-a182-2a530b60d92f");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void saveUpdateConfig() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "saveUpdateConfig");
		// The config record is JSON text inside a Java string, so its parentId and systemCode sit
		// inside that text rather than as top-level payload keys. modelCode is written as the JSON
		// literal null, while indexNumber and state are unquoted numbers.
		jsonObj.put(
				"config",
				"{\"code\":\"aaaaaa2\",\"ext1\":\"2\",\"ext2\":\"2\",\"indexNumber\":0,\"memo\":\"1\",\"modelCode\":null,\"name\":\"asdasd\",\"parentId\":\"9f862e0e-617c-48d2-a912-e11a83b514a3\",\"state\":1,\"systemCode\":\"msp\",\"value\":\"asdada\"}");
		jsonObj.put("params", "");
		MspMessage retMes = mspReq.requestDirect("Ta.ConfigInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getMenusByParent() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getMenusByParent");
		// The parent menu is chosen by UUID under id, whereas getMenusByParentCode chooses it by
		// code together with a systemCode.
		jsonObj.put("id", "d0d0800a-3167-442c-9c26-2fa127be5061");
		MspMessage retMes = mspReq.requestDirect("Ta.MenuInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getMenusByParentCode() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getMenusByParentCode");
		jsonObj.put("code", "configMgr");
		jsonObj.put("systemCode", "msp");
		MspMessage retMes = mspReq.requestDirect("Ta.MenuInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}

	public static void getMenusByUserAndSystem() {
		MspRequest mspReq = new MspRequest();
		JSONObject jsonObj = new JSONObject();

		jsonObj.put("operate", "getMenusByUserAndSystem");
		jsonObj.put("userCode", "admin");
		jsonObj.put("systemCode", "tcms");
		// Combines userCode, systemCode tcms and a parentMenuId UUID, which is more keys than any
		// other menu call in this class sends.
		jsonObj.put("parentMenuId", "afa15d85-4404-41e9-be72-2024bb936a00");
		MspMessage retMes = mspReq.requestDirect("Ta.MenuInfoService", jsonObj);

		System.out.println(retMes.jsonData);
	}
}
