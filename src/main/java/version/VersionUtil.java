/*
 * Builds and prints a fixed plain-text release history for the proxy library: getVersion
 * concatenates, for each library version, a label line followed by a one-line description of its
 * changes, and main prints the result.
 */
package version;

public class VersionUtil {

	public static void main(String[] args) {
		System.out.println(VersionUtil.getVersion());				
	}
	
	public static String getVersion(){
		// Each description gets its newline either inline or in a separate append, so every entry
		// spans exactly two lines.
		StringBuffer msg =new StringBuffer();
		msg.append("mspproxy-0.0.1.jar:").append("\n");
		msg.append("基本通信及注册功能").append("\n");
		msg.append("mspproxy-0.0.2.jar:,add by zhoum 2015.07.23").append("\n");	
		msg.append("增加初始化打印信息,发增加License信息,发起查询未找到serviceId时，打印出客户端已缓存的服务信息");
		msg.append("\n");	
		msg.append("mspproxy-0.0.3.jar:,add by liuq 2015.11.11").append("\n");	
		msg.append("增加写执法监督公用功能");
		msg.append("\n");
		msg.append("mspproxy-0.0.4.jar:,add by zhoum 2015.12.03").append("\n");	
		msg.append("增加认证授权通知功能");
		msg.append("\n");
		msg.append("mspproxy-0.0.5.jar:,add by zhoum 2016.01.23").append("\n");	
		msg.append("修改未找到服务ID时日志级别为error，增加loadRespointFromFile=true才显示加载respoint.dat中缓存的数据");
		msg.append("\n");
		msg.append("mspproxy-0.0.6.jar:,add by zhoum 2016.05.14").append("\n");	
		msg.append("updateClient报错，增加报错提示，并跳过此报错信息并输出错误格式数据");
		msg.append("\n");
		
		msg.append("mspproxy-0.0.8.jar:,add by sunp 2016.06.04").append("\n");	
		msg.append("新增支持byte[][]返回");
		msg.append("\n");
		
		msg.append("mspproxy-0.0.9.jar:,add by zhoum 2016.06.15").append("\n");	
		msg.append("新增显示接口调用来源地的IP地址、端口和应用标识");
		msg.append("\n");
		// The text already ends with a newline, so main's println leaves a blank line after it.
		return msg.toString();
	}
}
