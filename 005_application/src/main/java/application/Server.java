/*
 * Plain record for one configured server, holding connection settings plus the status and INFO
 * fields filled in later by Redis.
 */
package application;

public class Server {
	public String name = null;
	public String ip = null;
	public String port = null;
	public String addr = null;
	public String id = null;
	public String pwd = null;
	public boolean connBoolean = false;
	
	public String redis_mode = null;
	public String enterprise_version = null;
	public String redis_version = null;
	public String process_id = null;
	public String executable = null;
	public String config_file = null;

	public String displayIP = null;
	public String displayPort = null;
	public String displayAddr = null;
	
	public Server(String name, String ip, String port, String id, String pwd) {
		this.name = name;
		this.ip = ip;
		this.port = port;
		this.addr = ip + ":" + port;
		this.id = id;
		this.pwd = pwd;
	}
}
