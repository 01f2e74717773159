/*
 * Monitors one Redis server in a JavaFX view: it connects with Lettuce, polls INFO on daemon
 * timers, and shows the results in a label grid and a rolling CPU area chart. run() drives the
 * sequence. It drops any old connection and connects. On success it reads memory totals once, then
 * starts the two polling timers and the chart timer. Poll replies arrive on Lettuce callback
 * threads and are parsed there; the values reach the UI through Platform.runLater setters. State
 * such as cpuPct, the previous counter samples and totalMemory is shared between the callbacks and
 * the chart timer, and every polling method returns early while asyncCmd is null, meaning not
 * connected.
 */
package application;

import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisFuture;
import io.lettuce.core.RedisURI;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.api.async.RedisAsyncCommands;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.chart.AreaChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Text;

/**
 * A Thread so the blocking connect in run() stays off the JavaFX thread; the grid and chart are
 * built in the constructor and fetched with getServer() and getCpuChart().
 */
public class ServerMonitor extends Thread {
	private DecimalFormat decFmt = new DecimalFormat("###,###");
	
	private GridPane server = new GridPane();
	private Text ip = new Text();
	private Text port = new Text();
	private Text cpu = new Text("");
	private Text mem = new Text("");
	private Text sysMem = new Text("");
	private Text maxMem = new Text("");
	private Text keys = new Text("");
	private Text cmd = new Text("");
	private Text clients = new Text("");

	public String addr;
	private String id, pwd;
	/**
	 * Polling period in seconds; it is both the timer period (interval*1000 ms) and the divisor
	 * that turns counter deltas into per-second rates.
	 */
	private int interval = 3;
	
	/**
	 * Sum of used_cpu_sys and used_cpu_user from the previous CPU poll, the baseline for the next
	 * delta; starts at 0.
	 */
	private double usedCpuBf=0;
	private long systemMemory = 0, maxMemory = 0;
	private String sysMemoryHuman=null, maxMemoryHuman=null;
	/**
	 * Denominator for the memory percentage: maxmemory when non-zero, otherwise total system
	 * memory; it stays 0 until the first memory reply is parsed.
	 */
	private long totalMemory = 0;
	/**
	 * cmdBf is the previous cumulative command count; cpuPct is written by the CPU poll and read
	 * by the chart timer, which plots whatever value is current.
	 */
	private double cmdBf = 0, cpuPct = 0;

	/**
	 * Maximum points kept in the CPU series; older points are dropped from the front.
	 */
	private int chartXLimit = 30;
	
	private RedisClient redisClient;
	private StatefulRedisConnection<String, String> connection;
	private RedisAsyncCommands<String, String> asyncCmd;

	private CategoryAxis xAxis = new CategoryAxis();
	private NumberAxis yAxis = new NumberAxis(0, 100, 10);
	private AreaChart<String, Number> ac = new AreaChart<String, Number>(xAxis, yAxis);
	private XYChart.Series<String, Number> seriesCpu = new XYChart.Series<String, Number>();

	private Timer timerInfoMonCpu = null, timerInfoMonPerf = null;
	private TimerTask timerTaskInfoMonCpu = null, timerTaskInfoMonPerf = null;
	
	private Timer timerChart = null;
	private TimerTask timerTaskChart = null;
	
	private String activeColor = "-fx-background-color: HoneyDew;"+
								"-fx-border-insets: 2;"+
								"-fx-border-color: Lime;"+
								"-fx-border-width: 2;";
	private String disableColor = "-fx-background-color: GhostWhite;"+
					"-fx-border-insets: 2;"+
					"-fx-border-color: lightGray;"+
					"-fx-border-width: 2;";
	private String fxfont = "-fx-font: 11px Verdana;";
	
	Util util;
	
    /**
     * Lays out labels in column 0 and value Texts in column 1, rows 0 to 6; no connection is made
     * here, that happens in run().
     */
    public ServerMonitor(String addr, String id, String pwd, int interval) {
    	this.addr = addr;
    	this.id = id;
    	this.pwd = pwd;
    	this.interval = interval;
    	
    	server.setPadding(new Insets(5, 5, 5, 5));
    	server.setVgap(5);

    	Label Ip = new Label("IP:");
    	Label Port = new Label("Port:");
    	Label Cpu = new Label("CPU:");
    	Label Mem = new Label("Memory:");
    	Label SysMem = new Label("Total Memory:");
    	Label MaxMem = new Label("Max Memory:");
    	Label Keys = new Label("Keys:");
    	Label Cmd = new Label("Commands:");
    	Label Clients = new Label("Clients:");
    	
    	Ip.setStyle(fxfont);
    	Port.setStyle(fxfont);
    	Cpu.setStyle(fxfont);  
    	Mem.setStyle(fxfont);  
    	SysMem.setStyle(fxfont);  
    	MaxMem.setStyle(fxfont);  
    	Keys.setStyle(fxfont);  
    	Cmd.setStyle(fxfont);  
    	Clients.setStyle(fxfont);
    	
    	ip.setStyle(fxfont);
    	port.setStyle(fxfont);
    	cpu.setStyle(fxfont);  
    	mem.setStyle(fxfont);
    	sysMem.setStyle(fxfont);  
    	maxMem.setStyle(fxfont);
    	keys.setStyle(fxfont);  
    	cmd.setStyle(fxfont);
    	clients.setStyle(fxfont);

    	server.add(Ip, 0, 0);	
    	server.add(ip, 1, 0);	
    	server.add(Port, 0, 1);	
    	server.add(port, 1, 1);	
    	server.add(Cpu, 0, 2);	
    	server.add(cpu, 1, 2);	
    	server.add(Mem, 0, 3);	
    	server.add(mem, 1, 3);	
     	server.add(Keys, 0, 4);	
     	server.add(keys, 1, 4);	
    	server.add(Cmd, 0, 5);	
    	server.add(cmd, 1, 5);	
    	server.add(Clients, 0, 6);	
    	server.add(clients, 1, 6);

    	server.setPrefHeight(150);
    	server.setMaxHeight(150);

    	cpuChart();
    }
    
	@Override
	public void run() {
		try {
			// util must exist before disconnServer(), which logs through it.
			util = new Util();
			
			// Releases any client left from an earlier run before a new one is created.
			disconnServer();
			if (connServer()) {
				// sysMemory() is asynchronous, so totalMemory can still be 0 when the first memory
				// poll runs.
				sysMemory();
				startMonitor();
				drawChart();
			}
			else {
				server.setStyle(disableColor);
			}
		} catch (Exception e) {
			System.out.println("run() "+e.getMessage());
		}
	}
				
	public boolean connServer() {
		String title = "Redis Server Monitor";

		String msg = addr+" Connecting...";
		System.out.println(title+" "+msg);
		util.consoleLog(Main.NOTICE, title, msg);
		
		// addr must be "host:port"; without a colon, addrStr[1] throws before the try block, and
		// run() catches it.
		String[] addrStr = addr.split(":");
		ip.setText(addrStr[0]);
		port.setText(addrStr[1]);
		
		// An id without a password returns false without trying to connect; the credentials go
		// through RedisURI's setters below, so the URI itself carries none.
		if (pwd == null && id != null) {
			return false;
		}
		// Selects database 0 with a 60-second command timeout.
		String conString = "redis://"+addr+"/0?timeout=60s";
		
		try {
			RedisURI redisUri = RedisURI.create(conString);
			if (id != null)
				redisUri.setUsername(id);
			if (pwd != null)
				redisUri.setPassword(pwd.toCharArray());
			redisClient = RedisClient.create(redisUri);
			// connect() blocks until the connection is up or throws, which lands in the catch
			// below.
			connection = redisClient.connect();
			setAsyncCmd(connection.async());

			msg = addr+" Connect OK";
			System.out.println(title+" "+msg);
			util.consoleLog(Main.NOTICE, title, msg);

			// The async call is not awaited, so the "OK" log below means the command was sent, not
			// confirmed.
			asyncCmd.clientSetname("Monitoring");
			msg = addr+" clientSetname OK";
			System.out.println(title+" "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			
		} catch (Exception e) {
			// Shuts down the partly built client and nulls the fields so every asyncCmd==null
			// guard makes later calls return early.
			if (redisClient != null)
				redisClient.shutdown();
			redisClient = null;
			connection = null;
			setAsyncCmd(null);
			
			msg = addr+" Connect FAIL";
			System.out.println(title+" "+msg);
			System.out.println(e.getMessage());
			util.consoleLog(Main.NOTICE, title, msg);
			util.consoleLog(Main.NOTICE, title, e.getMessage());
			return false;
		}
	
		return true;
	}

	public boolean disconnServer() {
		String title = "disconnServer";
		if (connection != null)
			connection.close();
		
		if (redisClient != null)
			redisClient.shutdown();
		
		// Clearing asyncCmd makes the polling and chart methods no-ops until the next connect.
		asyncCmd = null;

		String msg = addr+" Disconnect";
		System.out.println(title+" "+msg);
		util.consoleLog(Main.NOTICE, title, msg);
		
		return true;
	}
	
	public void startMonitor() {
		String title = "startMonitor";
		String msg;

		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		try {
			// Timer(true) uses a daemon thread, so the timers do not keep the JVM alive; the first
			// run is after 1 s, then every interval seconds (3 gives 3000 ms).
			timerInfoMonCpu = new Timer(true);
			timerTaskInfoMonCpu = new TimerTask() {
			    @Override
			    public void run() {
			    	infoMonCpu();
			    }
			};
			timerInfoMonCpu.schedule(timerTaskInfoMonCpu, 1000, interval*1000);
		}
		catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
			return;
		}
		try {
			timerInfoMonPerf = new Timer(true);
			timerTaskInfoMonPerf = new TimerTask() {
			    @Override
			    public void run() {
			    	infoMonPerf();
			    }
			};
			timerInfoMonPerf.schedule(timerTaskInfoMonPerf, 1000, interval*1000);
		}
		catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
			return;
		}
		// The green border is set only after both timers are scheduled.
		server.setStyle(activeColor);		
	}

	public void cancelMonitor() {
		String title = "cancelMonitor";
		String msg;
		
		// Timers exist only after a successful connect, so without asyncCmd there is nothing to
		// cancel.
		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		try {
			timerInfoMonCpu.cancel();
			timerInfoMonPerf.cancel();
			timerChart.cancel();
			
			server.setStyle(disableColor);
			
			System.out.println(title+" "+addr);
		}
		catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}
	
	public void rescheduleMonitor() {
		String title = "rescheduleMonitor";
		String msg;
		
		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		try {
			// A TimerTask that has been scheduled cannot be scheduled again, and a cancelled Timer
			// rejects any new task, so the old timers are cancelled and new ones are started.
			timerInfoMonCpu.cancel();
			timerInfoMonPerf.cancel();
			timerChart.cancel();
			// Restarting picks up a new interval set through setInterval().
			startMonitor();
			drawChart();
		}
		catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}
	
	private void sysMemory() {
		String title = "sysMemory";
		String msg;
		
		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		
		try {
			RedisFuture<String> future1 = asyncCmd.info("memory");
			future1.thenAccept(r -> {
				if(r == null){
					String msg1 = "future1.thenAccept r==null -> RETURN";
					System.out.println(title+": "+msg1);
					util.consoleLog(Main.NOTICE, title, msg1);
					return;
				}
				
				// INFO replies use CRLF-separated "key:value" lines with "#" section headers.
				String[] info = r.toString().split("\r\n");
			
				// Parsing starts at index 10, skipping the first ten lines of the memory section;
				// any line that does not split into exactly two fields ends the callback before
				// the Texts are set.
				for (int i = 10; i < info.length; i++) {
					String[] key = info[i].split(":");
					if (key.length != 2) {
						String msg2 = "key.length != 2 -> RETURN";
						System.out.println(title+": "+msg2);
						util.consoleLog(Main.NOTICE, title, msg2);
						return;
					}
					switch (key[0]) {
					case "total_system_memory":
						setSystemMemory(util.checkLong(key[1]));
						break;
					case "total_system_memory_human":
						sysMemoryHuman = key[1];
						break;
					case "maxmemory":
						setMaxMemory(util.checkLong(key[1]));
						break;
					case "maxmemory_human":
						maxMemoryHuman = key[1];
						break;
					default:
						break;
					}
					
					// Stops scanning once both human-readable values have been seen.
					if (maxMemoryHuman != null && sysMemoryHuman != null) {
						break;
					}
				} // for
				sysMem.setText(sysMemoryHuman);
				maxMem.setText(maxMemoryHuman);
				// For example, maxmemory 0 with total_system_memory 8589934592 gives totalMemory
				// 8589934592.
				totalMemory = maxMemory == 0?systemMemory:maxMemory;
			});
			
		} catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}

	private void infoMonCpu() {
		String title = "infoMonCpu";
		String msg;

		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		
		try {
			RedisFuture<String> future1 = asyncCmd.info("cpu");
			future1.thenAccept(r -> {
				if(r == null){
					String msg1 = "Error future1.thenAccept r==null -> RETURN";
					System.out.println(title+": "+msg1);
					util.consoleLog(Main.NOTICE, title, msg1);
					return;
				}
				
				String[] info = r.toString().split("\r\n");
				double usedCpu = 0;

				for (int i = 1; i < info.length; i++) {
					String[] key = info[i].split(":");
					if (key.length != 2) {
						String msg2 = "key.length != 2 -> RETURN";
						System.out.println(title+": "+msg2);
						util.consoleLog(Main.NOTICE, title, msg2);
						return;
					}
					switch (key[0]) {
					case "used_cpu_sys":
						usedCpu += util.checkDouble(key[1]);
						break;
					case "used_cpu_user":
						usedCpu += util.checkDouble(key[1]);
						// The counters are cumulative CPU seconds, so the delta over interval
						// seconds times 100 is a percentage: a total of 13.5 after 12.0 with
						// interval 3 gives 1.5/3*100 = 50.0%. On the first poll the baseline is 0.
						cpuPct = (usedCpu-usedCpuBf)/interval*100;
						if (cpuPct > 150) cpuPct = 1;
						
						String cpuPctStr = String.format("%.1f", cpuPct)+"%";
						setCpu(cpuPctStr);
						break;
					default:
						break;
					}
					if (i >= 2) {
						break;
					}
				} // for
				// Runs only if the loop finished without an early return, so a malformed reply
				// leaves the old baseline in place.
				usedCpuBf = usedCpu;
			});
		} catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}

	private void infoMonPerf() {
		String title = "infoMonPerf";
		String msg;

		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		
		try {
			// Parsing starts at index 0 and examines at most nine lines (break at i >= 8); a line
			// without exactly one colon ends the whole callback.
			RedisFuture<String> future2 = asyncCmd.info("mon");
			future2.thenAccept(r -> {
				if(r == null){
					String msg1 = "Error future1.thenAccept r==null -> RETURN";
					System.out.println(title+": "+msg1);
					util.consoleLog(Main.NOTICE, title, msg1);
					return;
				}
				
				String[] info = r.toString().split("\r\n");
				String memStr = null;
				
				for (int i = 0; i < info.length; i++) {
					String[] key = info[i].split(":");
					if (key.length != 2) {
						String msg2 = "key.length != 2 -> RETURN";
						System.out.println(title+": "+msg2);
						util.consoleLog(Main.NOTICE, title, msg2);
						return;
					}
					switch (key[0]) {
					case "mem":
						// memStr must be set by a "mem" line before the "memory" line, or the text
						// starts with "null".
						memStr = key[1];
						break;
					case "memory":			
						// For example, memory 512 with totalMemory 2048 gives 25.0.
						double dd = util.checkDouble(key[1])/totalMemory*100;
						String memF = String.format("%.1f", dd);
						setMemory(memStr+", "+memF+"%");
						break;
					case "keys":
						// "###,###" groups thousands and drops decimals: 1234567 shows as
						// "1,234,567".
						setKeys(decFmt.format(util.checkLong(key[1])));
						break;
					case "clients":
						setClients(decFmt.format(util.checkInt(key[1])));
						break;
					case "commands":
						double cCmd = util.checkDouble(key[1]);
						// Per-second rate from the cumulative counter: 1600 after 1000 with
						// interval 3 gives 200/sec.
						double cmdSec = (cCmd-cmdBf)/interval;
						setCommands(decFmt.format(cmdSec)+"/sec");
						cmdBf = cCmd;
						break;
					default:
						break;
					}
					if (i >= 8) {
						break;
					}
				} // for
			});
		} catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}
	
	/**
	 * Hides the x tick labels and marks and disables axis animation; the y axis is fixed at 0 to
	 * 100 in steps of 10.
	 */
	public void cpuChart() {
		String title = "cpuChart";
		try {
			ac.setStyle("-fx-font-size: 8px;");
			ac.setPrefWidth(200);
			ac.setPrefHeight(300);

			ac.getXAxis().setTickLabelsVisible(false);
			ac.getXAxis().setTickMarkVisible(false);
			ac.setHorizontalGridLinesVisible(false);
			ac.setVerticalGridLinesVisible(false);
			yAxis.setMinorTickCount(0);
			xAxis.setAnimated(false);
			yAxis.setAnimated(false);
		
			seriesCpu.setName("CPU");
			ac.getData().add(seriesCpu);
		} catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
			util.consoleLog(Main.NOTICE, title, addr+" "+e.getMessage());
		}
	}

	public AreaChart<String, Number> getCpuChart() {
		return ac;
	}
	
	/**
	 * Samples cpuPct on its own timer; points are added only while the CPU poll keeps the value
	 * fresh.
	 */
	public void drawChart() {
		String title = "drawChart";
		String msg;

		if (asyncCmd == null) {
			msg = "asyncCmd==null -> RETURN";
			System.out.println(title+": "+msg);
			util.consoleLog(Main.NOTICE, title, msg);
			return;
		}
		try {
			// The formatter is used only inside runLater, so only on the JavaFX application
			// thread.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
			timerChart = new Timer(true);
			timerTaskChart = new TimerTask() {
			    @Override
			    public void run() {
			    	Platform.runLater(() -> {
				    	Date nowDate = new Date();
				    	seriesCpu.getData().add(new XYChart.Data<String, Number>(simpleDateFormat.format(nowDate), cpuPct));			    	
			    		// Keeps the series at chartXLimit points: the 31st add removes the oldest.
			    		if (seriesCpu.getData().size() > chartXLimit) {
			    			seriesCpu.getData().remove(0);			   
			    		}
			    	});
			    }
			};
			timerChart.schedule(timerTaskChart, 1000, interval*1000);
		}
		catch (Exception e) {
			System.out.println(title+" "+addr+" "+e.getMessage());
		}
	}

	public GridPane getServer() {
		return server;
	}

	/**
	 * These setters are called from timer and Lettuce callback threads, and the JavaFX nodes are
	 * changed on the application thread through runLater.
	 */
	public void setCpu(String value) {
		Platform.runLater(() -> {
			cpu.setText(value);
		});	
	}

	public void setMemory(String value) {
		Platform.runLater(() -> {
			mem.setText(value);
		});
	}
	
	public void setKeys(String value) {
		Platform.runLater(() -> {
			keys.setText(value);
		});
	}
	
	public void setClients(String value) {
		Platform.runLater(() -> {
			clients.setText(value);
		});
	}

	public void setCommands(String value) {
		Platform.runLater(() -> {
			cmd.setText(value);
		});
	}

	/**
	 * Returns null while not connected.
	 */
	public RedisAsyncCommands<String, String> getAsyncCmd() {
		return asyncCmd;
	}

	public void setAsyncCmd(RedisAsyncCommands<String, String> asyncCmd) {
		this.asyncCmd = asyncCmd;
	}

	public long getSystemMemory() {
		return systemMemory;
	}

	public void setSystemMemory(long systemMemory) {
		this.systemMemory = systemMemory;
	}

	public long getMaxMemory() {
		return maxMemory;
	}

	public void setMaxMemory(long maxMemory) {
		this.maxMemory = maxMemory;
	}

	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

}
