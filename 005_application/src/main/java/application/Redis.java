/*
 * Holds Lettuce client objects for the servers in Main.svrList in four parallel lists kept at the
 * same indices as that list. connAll fills the lists in order through conn. close, closeRemove and
 * infoServer address a server by that shared index. The remaining methods send SQL text through
 * the given command object's sqlselect, sqlinsert or sqldelete. On failure they log and return
 * null.
 */
package application;

import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.api.async.RedisAsyncCommands;
import io.lettuce.ent.RedisCommands;

import java.util.ArrayList;
import java.util.List;

public class Redis {
	/**
	 * Invariant: index i of each of the four lists belongs to Main.svrList entry i. A null marks a
	 * server that failed to connect or was closed.
	 */
	public ArrayList<RedisClient> redisClients = new ArrayList<RedisClient>();
	public ArrayList<StatefulRedisConnection<String, String>> redisConns = new ArrayList<StatefulRedisConnection<String, String>> ();
	public ArrayList<RedisCommands<String, String>> redisCmds = new ArrayList<RedisCommands<String, String>> ();
	public ArrayList<RedisAsyncCommands<String, String>> redisAsyncCmds = new ArrayList<RedisAsyncCommands<String, String>> ();
	
	Util util = new Util();
	
	/**
	 * Appends one slot per server through conn(..., -1), including failures, so the indices line
	 * up. Each result is copied into the server's connBoolean, which is what Monitor.refreshChart
	 * filters on.
	 */
	public void connAll() {
		System.out.println("2022년 4월 11일(월요일) redis-admin 시작");
		System.out.println("JavaSE-17, JavaFX-17.0.2, Lettuce-6.1.3.ENT");
		System.out.println("Hello World! Redis-Lettuce Test Start.");
		System.out.println("2022년 5월 27일(금요일) ver 1.0 개발 완료");
		
		String addr, id, pwd;
		Boolean connBoolean;
		
		for (int i=0; i < Main.svrList.size(); i++) {
			System.out.println(Main.svrList.get(i).addr);
			
			addr = Main.svrList.get(i).addr;
			id = Main.svrList.get(i).id;
			pwd = Main.svrList.get(i).pwd;
			
			connBoolean = conn(addr, id, pwd, -1);
			Main.svrList.get(i).connBoolean = connBoolean;
			
			// 접속이 성공되었으면 정보를 보여줍니다.
			if (connBoolean) {
				infoServer(i);
				System.out.println("redis_mode: " + Main.svrList.get(i).redis_mode);
				System.out.println("enterprise_version: " + Main.svrList.get(i).enterprise_version);
				System.out.println("redis_version: " + Main.svrList.get(i).redis_version);
				System.out.println("process_id: " + Main.svrList.get(i).process_id);
				System.out.println("executable: " + Main.svrList.get(i).executable);
				System.out.println("config_file: " + Main.svrList.get(i).config_file);
			}
		}
	}
	
	/**
	 * Opens database 0 with a 60s timeout. With idx -1 the new entries are appended; otherwise
	 * they replace slot idx, which must already exist. On failure, nulls are stored in the same
	 * slot so the later indices stay aligned. A missing address, or an id given without a
	 * password, returns false and stores nulls in the same way.
	 */
	public boolean conn(String addr, String id, String pwd, int idx) {
		if (addr == null || addr.length() == 0)
			return storeNull(idx);

		// An id without a password is refused; the credentials go through RedisURI's setters
		// below, so the URI itself carries none.
		if (pwd == null && id != null)
			return storeNull(idx);
		String conString = "redis://" + addr + "/" + 0 + "?timeout=60s";
		
		RedisClient redisClient = null;
		try {
			// credentials are kept out of the log, only the address is printed
			System.out.println("Redis Server " + addr + " Connecting...");
			
			RedisURI redisUri = RedisURI.create(conString);
			if (id != null)
				redisUri.setUsername(id);
			if (pwd != null)
				redisUri.setPassword(pwd.toCharArray());
			redisClient = RedisClient.create(redisUri);
			StatefulRedisConnection<String, String> connection = redisClient.connect();
			RedisCommands<String, String> syncCommands = RedisCommands.of(connection.sync());
			RedisAsyncCommands<String, String> asyncCommands = connection.async();
			
			System.out.println("Redis Server " + addr + " Connect OK");
			
			if (idx == -1) {
				// server list 순서대로 적재
				redisClients.add(redisClient);
				redisConns.add(connection);
				redisCmds.add(syncCommands);
				redisAsyncCmds.add(asyncCommands);
			} else {
				// 특정 index위치에 설정
				redisClients.set(idx, redisClient);
				redisConns.set(idx, connection);
				redisCmds.set(idx, syncCommands);
				redisAsyncCmds.set(idx, asyncCommands);
			}
			
			return true;
		} catch (Exception e) {
			System.out.println("Redis Server " + addr + " Connect FAIL");
			// A client created before a failing connect is released asynchronously here, so it is
			// not left open.
			if (redisClient != null)
				redisClient.shutdownAsync();
			
			System.out.println(e.getMessage());
			return storeNull(idx);
		}
	}
	
	/**
	 * Keeps the lists aligned on failure, by appending nulls for -1 or nulling the given slot. It
	 * always returns false, so callers can return its value directly.
	 */
	private boolean storeNull(int idx) {
		if (idx == -1) {
			redisClients.add(null);
			redisConns.add(null);
			redisCmds.add(null);
			redisAsyncCmds.add(null);
		} else {
			redisClients.set(idx, null);
			redisConns.set(idx, null);
			redisCmds.set(idx, null);
			redisAsyncCmds.set(idx, null);
		}
		return false;
	}
	
	/**
	 * Walks every slot. close returns false on null slots without doing anything, so failed and
	 * already-closed servers are skipped.
	 */
	public void closeAll() {
		int size = redisClients.size();
		for (int i = 0; i < size; i++) {
			close(i);
		}
	}
	
	// idx 기준으로 Close합니다.
	public boolean close(int idx) {
		if (idx < 0 || idx >= redisClients.size()) {
			System.out.println("Redis.close(idx) 지정 오류:" + idx);
			return false;
		}
		
		// A null slot means there is nothing to close. It returns false and leaves the slot
		// unchanged.
		if (redisClients.get(idx) == null) {
			return false;
		}
		
		// The connection is closed before the client is shut down. The slot is set to null rather
		// than removed, so later indices still match Main.svrList.
		try {
			redisConns.get(idx).close();
			redisClients.get(idx).shutdown();
			System.out.println(Main.svrList.get(idx).addr + " --> Connection Close OK");
			
			redisClients.set(idx, null);
			redisConns.set(idx, null);
			redisCmds.set(idx, null);
			redisAsyncCmds.set(idx, null);
			
			return true;
		} catch (Exception e) {
			System.out.println(Main.svrList.get(idx).addr + " --> Connection Close FAIL");
			System.out.println(e.getMessage());
			return false;
		}
	}

	/**
	 * Closes the first Main.svrList entry whose addr is equal and returns close's result. An
	 * unknown address is reported in the result console instead of stdout.
	 */
	public boolean close(String addr) {
		for (int i=0; i<Main.svrList.size(); i++) {
			if (Main.svrList.get(i).addr.equals(addr)) {
				if (close(i))
					return true;
				else
					return false;
			}
		}
		
		Result.consoleField.appendText(addr + " --> 등록되지 않은 서버(ip:port)입니다.\n");
		return false;
	}
	
	// idx 기준으로 Close하고 Collection에서도 삭제합니다.
	public boolean closeRemove(int idx) {
		if (idx < 0 || idx >= redisClients.size()) {
			System.out.println("Redis.close(idx) 지정 오류:" + idx);
			return false;
		}
		
		// A slot that is already null is still removed and counts as success.
		if (redisClients.get(idx) == null) {
			System.out.println(Main.svrList.get(idx).addr + " --> redisClients에서 삭제합니다.");
			
			redisClients.remove(idx);
			redisConns.remove(idx);
			redisCmds.remove(idx);
			redisAsyncCmds.remove(idx);
			return true;
		}
		
		try {
			redisConns.get(idx).close();
			redisClients.get(idx).shutdown();
			System.out.println(Main.svrList.get(idx).addr + " --> Connection Close OK");
			
			redisClients.remove(idx);
			redisConns.remove(idx);
			redisCmds.remove(idx);
			redisAsyncCmds.remove(idx);
			
			return true;
		} catch (Exception e) {
			System.out.println(Main.svrList.get(idx).addr + " --> Connection Close FAIL");
			System.out.println(e);
			
			return false;
		}
	}
	
	/**
	 * Reads INFO server through the synchronous commands at idx and copies six known fields into
	 * Main.svrList entry idx. It returns false if the slot is null or the reply is null.
	 */
	public boolean infoServer(int idx) {
		if (redisCmds.get(idx) == null) {
			util.consoleLog(Main.NOTICE, "Redis infoServer()", "redisCmds.get(" + idx + ")가 널입니다.");
			return false;
		}
		
		String svr = redisCmds.get(idx).info("server");
		if (svr == null) {
			util.consoleLog(Main.NOTICE, "Redis infoServer()", "redisCmds.get(" + idx + ").info(server)의 결과가 널입니다.");
			return false;
		}

		String[] row = svr.split("\r\n");
		// The loop starts at 1 because the first line of an INFO section is its "# Server" header,
		// not a key:value pair.
		for (int i=1; i<row.length; i++) {
			// key와 value로만 나눕니다. (빈 값 및 ':'를 포함한 값 유지)
			String[] col = row[i].split(":", 2);
			
			// Any key not listed is ignored. A line such as "config_file:" stores an empty string.
			switch (col[0]) {
			case "redis_mode":
				Main.svrList.get(idx).redis_mode = col[1];
				break;
			case "enterprise_version":
				Main.svrList.get(idx).enterprise_version = col[1];
				break;
			case "redis_version":
				Main.svrList.get(idx).redis_version = col[1];
				break;
			case "process_id":
				Main.svrList.get(idx).process_id = col[1];
				break;
			case "executable":
				Main.svrList.get(idx).executable = col[1];
				break;
			case "config_file":
				Main.svrList.get(idx).config_file = col[1];
				break;
			}
		}
		
		return true;
	}

	/**
	 * For the name "server", the query is "select * from info.server;" and the title is "INFO
	 * SERVER". Failures are only logged, and null is returned.
	 */
	public List<Object> info(RedisCommands<String, String> redisCmd, String name) {
		String title = "INFO " + name.toUpperCase();
		String sql = "select * from info."+ name + ";";
		
		try {
			List<Object> ret = redisCmd.sqlselect(sql);
			return ret;
		} catch (Exception e) {
        	// Frame 1 of the current thread's stack trace is this method itself, so the message
        	// names this class and method.
        	String className = Thread.currentThread().getStackTrace()[1].getClassName();
        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + sql + " " + e.getMessage();
			util.consoleLog(Main.NOTICE, title, msg);
		}
		
		return null;
	}

	/**
	 * Unlike info, a failure is also shown in the console view and raised as an alert with the
	 * exception message before null is returned.
	 */
	public List<Object> select(RedisCommands<String, String> redisCmd, String sql) {
		String title = "SELECT";
		
		try {
			List<Object> ret = redisCmd.sqlselect(sql);
			return ret;
		} catch (Exception e) {
        	String className = Thread.currentThread().getStackTrace()[1].getClassName();
        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + title + " " + e.getMessage();
			util.consoleLogAndShow(title, msg);
			util.alert(title, e.getMessage());
		}
		
		return null;
	}

	/**
	 * Returns sqlinsert's string reply. On failure it logs and shows the message, raises no alert,
	 * and returns null.
	 */
	public String insert(RedisCommands<String, String> redisCmd, String sql) {
		String title = "INSERT";
		
		try {
			String ret = redisCmd.sqlinsert(sql);
			return ret;
		} catch (Exception e) {
        	String className = Thread.currentThread().getStackTrace()[1].getClassName();
        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + title + " " + e.getMessage();
			util.consoleLogAndShow(title, msg);
		}
		
		return null;
	}
	
	/**
	 * Same as insert but calls sqldelete, and it also returns null on failure.
	 */
	public String delete(RedisCommands<String, String> redisCmd, String sql) {
		String title = "DELETE";
		
		try {
			String ret = redisCmd.sqldelete(sql);
			return ret;
		} catch (Exception e) {
        	String className = Thread.currentThread().getStackTrace()[1].getClassName();
        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + title + " " + e.getMessage();
			util.consoleLogAndShow(title, msg);
		}
		
		return null;
	}
}
