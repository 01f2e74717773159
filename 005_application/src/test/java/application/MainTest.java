/*
 * Boots the whole application once in a daemon thread, over a flushed Redis and a temporary
 * working directory holding its config and command file, then drives each command family, SQL,
 * editor keys, explorer paging, Excel round trip and monitor through the UI. fx and fxGet carry
 * every UI step onto the JavaFX thread and wait for it; results are read from the console text and
 * result table and checked against a second Lettuce connection. All tests share one app and DB 0,
 * and name order runs aStartup first and zLast, which closes the window, last.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import io.lettuce.core.AclSetuserArgs;
import io.lettuce.core.RedisClient;
import io.lettuce.core.api.sync.RedisCommands;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.chart.AreaChart;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.WindowEvent;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Starts the tool as its launcher does, on a redis-server at 127.0.0.1:6379 and an X display
 * (.ci/run starts both), and drives its jobs through its own toolbars, editor, tree and tables.
 * The file dialogs are answered with xdotool, as a user would type the path.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {
	private static File dir;
	private static File cmdFile;
	/**
	 * A connection of the test's own on DB 0, used to seed and check data outside the UI.
	 */
	private static RedisCommands<String, String> redis;

	@BeforeClass
	public static void start() throws Exception {
		redis = RedisClient.create("redis://127.0.0.1:6379/0").connect().sync();
		// Clears every DB so the explorer's types, counts and pages hold only what the tests add.
		redis.flushall();
		dir = Files.createTempDirectory("redis-admin").toFile();
		cmdFile = new File(dir, "commands.txt");
		Files.writeString(cmdFile.toPath(), "PING\n");
		// result-more-limit 2 sets the page size the explorer paging test relies on,
		// monitor-interval 1 lets the chart gain points within seconds, and the file line makes
		// the editor open cmdFile at startup.
		Files.writeString(new File(dir, "redis.cfg").toPath(), "server local 127.0.0.1 6379 127.0.0.1 6379\n"
				+ "monitor yes\nmonitor-interval 1\nresult-more-limit 2\nfile " + cmdFile + "\n");
		// Set before launch, so the app's redis.cfg is the one in dir, which
		// zLastShutdownWritesConfig reads back.
		System.setProperty("user.dir", dir.getPath());
		Thread app = new Thread(() -> Launcher.main(new String[0]));
		// The launch call blocks its thread while the app runs, so a daemon thread keeps it from
		// holding the JVM open.
		app.setDaemon(true);
		app.start();
		// Waits at most 300 x 100 ms = 30 s for the stage; the empty fx call then waits until
		// startup work already queued on the JavaFX thread has run.
		for (int i = 0; i < 300 && Main.mainStage == null; i++) {
			Thread.sleep(100);
		}
		fx(() -> { });
	}

	@Test
	public void aStartupConnectsAndOpensCommandFile() throws Exception {
		assertTrue(Main.svrList.get(0).connBoolean);
		assertNotNull(Main.svrList.get(0).redis_version);
		assertNotNull(Main.REDIS);
		assertEquals("PING\n", fxGet(() -> cmdField().getText()));
		assertTrue(exec("PING").contains("PING -> PONG"));
		// Reserved URI characters in a password still reach the server as the password.
		redis.aclSetuser("t:user", AclSetuserArgs.Builder.on().addPassword("p@ss/w").allCommands().allKeys());
		Redis other = new Redis();
		assertTrue(other.conn("127.0.0.1:6379", "t:user", "p@ss/w", -1));
		other.closeAll();
		redis.aclDeluser("t:user");
	}

	@Test
	public void stringCommands() throws Exception {
		exec("SET t:s 5");
		assertTrue(exec("INCR t:s").contains("t:s -> 6"));
		assertTrue(exec("DECR t:s").contains("t:s -> 5"));
		assertTrue(exec("GET t:s").contains("t:s -> 5"));
		exec("SET t:ex v EX 100");
		assertTrue(redis.ttl("t:ex") > 0);
		// A non-numeric EX value gives the error message and, as the next line checks, no key.
		assertTrue(exec("SET t:bad v EX soon").contains("EX 다음에는 숫자가 와야 합니다."));
		assertEquals(0L, (long) redis.exists("t:bad"));
	}

	@Test
	public void listCommands() throws Exception {
		// After RPUSH and LPUSH the list is kiwi apple banana avocado; popping both ends leaves
		// apple banana, and apricot is then appended.
		exec("RPUSH t:l apple banana avocado");
		exec("LPUSH t:l kiwi");
		assertTrue(exec("RPOP t:l").contains("t:l -> avocado"));
		assertTrue(exec("LPOP t:l").contains("t:l -> kiwi"));
		exec("RPUSH t:l apricot");
		// desc sorts values descending, banana apricot apple, rather than reversing list order,
		// which would give apricot banana apple.
		exec("LRANGE t:l 0 -1 desc");
		assertEquals(List.of("banana", "apricot", "apple"), column(1));
		// Only values matching a* are listed, ascending with sort; LRM removes those two, leaving
		// banana.
		exec("LLS t:l a* sort");
		assertEquals(List.of("apple", "apricot"), column(1));
		assertTrue(exec("LRM t:l a*").contains("t:l -> 2"));
		assertEquals(List.of("banana"), redis.lrange("t:l", 0, -1));
		// Runs of spaces still split into two values; LPUSH puts y before x.
		exec("LPUSH t:l2  x  y");
		assertEquals(List.of("y", "x"), redis.lrange("t:l2", 0, -1));
	}

	@Test
	public void setCommands() throws Exception {
		exec("SADD t:s1 a b c");
		exec("SADD t:s2 b c d");
		exec("SUNION t:s1 t:s2 desc");
		assertEquals(List.of("d", "c", "b", "a"), column(1));
		exec("SINTER t:s1 t:s2");
		// SINTER's order is not fixed, so it is compared as a set, also with a double space
		// between keys.
		assertEquals(Set.of("b", "c"), new HashSet<>(column(1)));
		exec("SINTER t:s1  t:s2");
		assertEquals(Set.of("b", "c"), new HashSet<>(column(1)));
		exec("SDIFF t:s1 t:s2");
		assertEquals(List.of("a"), column(1));
		exec("SLS t:s1 [ab] desc");
		assertEquals(List.of("b", "a"), column(1));
		assertTrue(exec("SRM t:s1 a").contains("t:s1 -> 1"));
		// SPOP removes one random member of b c d, so only the count is checked.
		exec("SPOP t:s2");
		assertEquals(2L, (long) redis.scard("t:s2"));
	}

	@Test
	public void sortedSetCommands() throws Exception {
		exec("ZADD t:z 1 a 2 b 3 c");
		// withscores puts scores in column 1 and members in column 2.
		exec("ZRANGE t:z 0 -1 withscores");
		assertEquals(List.of("1.0", "2.0", "3.0"), column(1));
		assertEquals(List.of("a", "b", "c"), column(2));
		assertTrue(exec("ZINCRBY t:z 5 a").contains("t:z -> 6.0"));
		// After ZINCRBY a scores 6 and b 2, so by score b comes before a.
		exec("ZLS t:z [ab]");
		assertEquals(List.of("b", "a"), column(1));
		assertTrue(exec("ZRM t:z c").contains("t:z -> 1"));
	}

	@Test
	public void hashCommands() throws Exception {
		exec("HSET t:h name kim age 30");
		exec("HGETALL t:h");
		assertEquals(Set.of("name", "age"), new HashSet<>(column(1)));
		// HLS lists matching fields with their values, age and 30; HRM then removes the field
		// name.
		exec("HLS t:h a*");
		assertEquals(List.of("age"), column(1));
		assertEquals(List.of("30"), column(2));
		exec("HRM t:h n*");
		assertEquals(List.of("age"), new ArrayList<>(redis.hkeys("t:h")));
	}

	@Test
	public void keyAndServerCommands() throws Exception {
		exec("SET t:k1 1");
		exec("SET t:k2 2");
		exec("KEYS t:k*");
		assertEquals(Set.of("t:k1", "t:k2"), new HashSet<>(column(1)));
		// Keys come out ascending whatever the argument order.
		exec("LS t:k2 t:k1");
		assertEquals(List.of("t:k1", "t:k2"), column(1));
		exec("EXPIRE t:k1 100");
		assertTrue(exec("TTL t:k1").contains("t:k1 -> 100"));
		assertTrue(exec("EXPIRE t:k1 later").contains("숫자(초)를 입력하세요."));
		assertTrue(exec("DEL t:k1 t:k2").contains("삭제한 키 개수: 2"));
		// CD 1 makes the next SET land outside DB 0, as the check after CD 0 shows.
		exec("CD 1");
		exec("SET t:db1 x");
		exec("CD 0");
		assertEquals(0L, (long) redis.exists("t:db1"));
		exec("CONFIG GET maxmemory");
		assertEquals(List.of("maxmemory"), column(1));
		assertTrue(exec("BGSAVE").contains("BGSAVE -> Background saving started"));
		assertTrue(exec("CONFIG").contains("CONFIG GET parameter"));
	}

	@Test
	public void unknownCommandIsRejected() throws Exception {
		assertTrue(exec("FLY me to the moon").contains("Unsupported Command/SQL."));
	}

	@Test
	public void sqlInsertSelectDelete() throws Exception {
		// One INSERT may carry several tuples and one run several statements split by ';'.
		exec("INSERT INTO String VALUES('t:q1','v1'),('t:q2','v2');");
		exec("INSERT INTO ZSet VALUES('t:qz', 1.5,'m');INSERT INTO Hash VALUES('t:qh','f','x');");
		assertEquals(1.5, redis.zscore("t:qz", "m"), 0);
		assertEquals("x", redis.hget("t:qh", "f"));
		// The part after the dot is a key pattern; columns 1 and 2 hold key and value.
		exec("SELECT * FROM STRING.t:q*;");
		assertEquals(List.of("t:q1", "t:q2"), column(1));
		assertEquals(List.of("v1", "v2"), column(2));
		assertTrue(exec("DELETE FROM STRING.t:q1;").contains("Deleted: 1"));
		assertEquals(0L, (long) redis.exists("t:q1"));
		assertTrue(exec("SELECT key FROM nowhere").contains("SQL syntax error"));
	}

	@Test
	public void editorKeysRunAndCommentLines() throws Exception {
		redis.set("t:stay", "1");
		fx(() -> {
			cmdField().setText("DEL t:stay\n");
			cmdField().end();
			// With the caret at the end, past the final newline, Ctrl+Enter leaves the key in
			// place.
			ctrl(KeyCode.ENTER);
		});
		assertEquals(1L, (long) redis.exists("t:stay"));
		// Without a selection the caret line is toggled, the last and the first line alike.
		assertEquals("//DEL t:stay\n//b", fxGet(() -> {
			cmdField().setText("DEL t:stay\nb");
			cmdField().end();
			ctrl(KeyCode.SLASH);
			cmdField().positionCaret(0);
			ctrl(KeyCode.SLASH);
			return cmdField().getText();
		}));
		assertEquals("//DEL t:stay\n//b", fxGet(() -> {
			cmdField().setText("DEL t:stay\nb");
			cmdField().selectAll();
			ctrl(KeyCode.SLASH);
			return cmdField().getText();
		}));
		// A line break separates the value just as a space would.
		exec("SET t:multi\nvalue");
		assertEquals("value", redis.get("t:multi"));
	}

	@Test
	public void editorSaveAndNew() throws Exception {
		fx(() -> {
			cmdField().setText("GET t:saved\n");
			// Ctrl+S writes the editor's text into the opened file cmdFile.
			cmdField().fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "s", "s", KeyCode.S, false, true, false, false));
		});
		assertEquals("GET t:saved\n", Files.readString(cmdFile.toPath()));
		// Toolbar item 3 opens a file; cancelling the dialog keeps the text, item 2 empties the
		// editor, and reopening cmdFile brings the saved text back.
		clickAndChoose(item(Main.cmdPane, 3), null);
		assertEquals("GET t:saved\n", fxGet(() -> cmdField().getText()));
		fx(() -> click(item(Main.cmdPane, 2)));
		assertEquals("", fxGet(() -> cmdField().getText()));
		clickAndChoose(item(Main.cmdPane, 3), cmdFile.getPath());
		assertEquals("GET t:saved\n", fxGet(() -> cmdField().getText()));
	}

	@Test
	public void explorerPagesTheResultTable() throws Exception {
		// With result-more-limit 2, the String type first shows rows 1 and 2 and a "..." row at
		// index 2; clicking it adds two more, giving rows 1 to 4 and a new "...".
		for (int i = 1; i <= 5; i++) {
			redis.set("t:page" + i, "p" + i);
		}
		selectDataType("String");
		assertEquals(3, Explorer.level);
		assertEquals(List.of("1", "2", "..."), column(0));
		fx(() -> {
			Result.resultTableView.getSelectionModel().select(2);
			click(Result.resultTableView);
		});
		assertEquals(List.of("1", "2", "3", "4", "..."), column(0));
		// A list type pages by value: 5 values in 1 key.
		redis.rpush("t:plist", "a", "b", "c", "d", "e");
		selectDataType("List");
		// rows takes 2 then 4: each pass checks that the "..." row sits there and clicks it, so
		// after two clicks all five values show in column 2.
		for (int rows = 2; rows < 5; rows += 2) {
			assertEquals("...", column(0).get(rows));
			final int more = rows;
			fx(() -> {
				Result.resultTableView.getSelectionModel().select(more);
				click(Result.resultTableView);
			});
		}
		assertEquals(List.of("a", "b", "c", "d", "e"), column(2));
		fx(() -> click(item(resultPane(), 8)));
		assertTrue(column(0).isEmpty());
	}

	@Test
	public void excelExportImportSave() throws Exception {
		redis.set("t:xl", "sheet");
		// Exports the single key t:xl through item 3, deletes it, imports the file into the String
		// type's table through item 4, and saves the table back through item 5, which restores the
		// value.
		TreeItem<String> strings = selectDataType("String");
		TreeItem<String> key = fxGet(() -> strings.getChildren().stream().filter(k -> k.getValue().equals("t:xl")).findFirst().get());
		fx(() -> tree().getSelectionModel().select(key));
		File xlsx = new File(dir, "strings.xlsx");
		clickAndChoose(item(resultPane(), 3), xlsx.getPath());
		redis.del("t:xl");
		fx(() -> tree().getSelectionModel().select(strings));
		clickAndChoose(item(resultPane(), 4), xlsx.getPath());
		assertEquals(List.of("t:xl"), column(1));
		fx(() -> click(item(resultPane(), 5)));
		assertEquals("sheet", redis.get("t:xl"));
	}

	@Test
	public void monitorStopsAndStartsItsChart() throws Exception {
		BorderPane monitorPane = (BorderPane) fxGet(() -> contents().getChildren().get(0));
		HBox row = (HBox) monitorPane.getCenter();
		AreaChart<?, ?> chart = (AreaChart<?, ?>) fxGet(() -> row.getChildren().get(1));
		// Waits up to 5 s for two chart points, given the 1 s interval.
		for (int i = 0; i < 50 && fxGet(() -> chart.getData().get(0).getData().size()) < 2; i++) {
			Thread.sleep(100);
		}
		assertTrue(fxGet(() -> chart.getData().get(0).getData().size()) >= 2);
		// Item 2 stops the monitor; over 2.5 s at most one more point may appear, then item 1
		// restarts it and the points must grow past that.
		fx(() -> click(item(monitorPane, 2)));
		assertTrue(row.getChildren().get(0).getStyle().contains("GhostWhite"));
		int stopped = fxGet(() -> chart.getData().get(0).getData().size());
		Thread.sleep(2500);
		assertTrue(fxGet(() -> chart.getData().get(0).getData().size()) <= stopped + 1);
		fx(() -> click(item(monitorPane, 1)));
		assertTrue(row.getChildren().get(0).getStyle().contains("HoneyDew"));
		Thread.sleep(2500);
		assertTrue(fxGet(() -> chart.getData().get(0).getData().size()) > stopped + 1);
	}

	@Test
	public void zLastShutdownWritesConfig() throws Exception {
		// Firing the close request makes the app write redis.cfg and hide the stage, so this test
		// must run last.
		fx(() -> Main.mainStage.fireEvent(new WindowEvent(Main.mainStage, WindowEvent.WINDOW_CLOSE_REQUEST)));
		List<String> cfg = Files.readAllLines(new File(dir, "redis.cfg").toPath());
		assertTrue(cfg.contains("server local 127.0.0.1 6379 127.0.0.1 6379"));
		assertTrue(cfg.contains("monitor-interval 1"));
		assertTrue(cfg.contains("result-more-limit 2"));
		assertTrue(cfg.contains("file " + cmdFile.getPath()));
		assertFalse(Main.mainStage.isShowing());
		// With the monitor off, the configured interval is still the one written back.
		Main.svrList.clear();
		Files.writeString(new File(dir, "redis.cfg").toPath(), "monitor no\nmonitor-interval 7\n");
		new Config().loadConfig();
		new Config().writeConfig();
		assertTrue(Files.readAllLines(new File(dir, "redis.cfg").toPath()).contains("monitor-interval 7"));
	}

	/**
	 * Selects DB0 first so the explorer lists its types, then the type node whose label is the
	 * name, a space and the key count.
	 */
	private static TreeItem<String> selectDataType(String type) throws Exception {
		TreeItem<String> db0 = tree().getRoot().getChildren().get(0).getChildren().get(0);
		fx(() -> tree().getSelectionModel().select(db0));
		TreeItem<String> item = fxGet(() -> db0.getChildren().stream()
				.filter(t -> t.getValue().startsWith(type + " ")).findFirst().get());
		fx(() -> tree().getSelectionModel().select(item));
		return item;
	}

	@SuppressWarnings("unchecked")
	private static TreeView<String> tree() {
		return (TreeView<String>) Main.explorerPane.getCenter();
	}

	/**
	 * Records the console length first so only this command's output is returned; the second empty
	 * fx lets log lines the run posts through Platform.runLater land before reading.
	 */
	private static String exec(String command) throws Exception {
		int from = fxGet(() -> Result.consoleField.getLength());
		fx(() -> {
			cmdField().setText(command);
			click(item(Main.cmdPane, 0));
		});
		fx(() -> { });
		return fxGet(() -> Result.consoleField.getText().substring(from));
	}

	/**
	 * In explorer tables column 0 is the row number, or "..." on the more row.
	 */
	private static List<String> column(int col) throws Exception {
		return fxGet(() -> {
			List<String> values = new ArrayList<>();
			for (Object row : Result.resultTableView.getItems()) {
				values.add(((List<?>) row).get(col).toString());
			}
			return values;
		});
	}

	private static TextArea cmdField() {
		return (TextArea) ((StackPane) Main.cmdPane.getCenter()).getChildren().get(0);
	}

	/**
	 * Child 0 of the returned box is the monitor pane and child 2 the result pane.
	 */
	private static VBox contents() {
		HBox center = (HBox) ((BorderPane) Main.mainStage.getScene().getRoot()).getCenter();
		return (VBox) ((StackPane) center.getChildren().get(1)).getChildren().get(0);
	}

	private static BorderPane resultPane() {
		return (BorderPane) contents().getChildren().get(2);
	}

	private static Node item(BorderPane pane, int i) {
		return ((ToolBar) pane.getTop()).getItems().get(i);
	}

	private static void ctrl(KeyCode key) {
		cmdField().fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", key, false, true, false, false));
	}

	private static void click(Node node) {
		node.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null));
	}

	private static Set<String> windows() throws Exception {
		Process p = new ProcessBuilder("xdotool", "search", "--onlyvisible", "--class", "^java$").start();
		Set<String> ids = new HashSet<>(Arrays.asList(new String(p.getInputStream().readAllBytes()).trim().split("\\s+")));
		p.waitFor();
		return ids;
	}

	private static void xdotool(String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of("xdotool"));
		cmd.addAll(Arrays.asList(args));
		new ProcessBuilder(cmd).inheritIO().start().waitFor();
	}

	/** Clicks a toolbar label that opens a file dialog and types the path into it, or cancels it for null. */
	private static void clickAndChoose(Node label, String path) throws Exception {
		// Windows already open are noted, so the dialog is the window that appears after the
		// click.
		Set<String> before = windows();
		CountDownLatch done = new CountDownLatch(1);
		// Clicked through runLater rather than fx, since showing the dialog keeps the click from
		// returning until it closes; the latch marks that moment.
		Platform.runLater(() -> {
			click(label);
			done.countDown();
		});
		Set<String> dialog = new HashSet<>();
		for (int i = 0; i < 100 && dialog.isEmpty(); i++) {
			Thread.sleep(100);
			dialog = windows();
			dialog.removeAll(before);
		}
		Thread.sleep(1000);
		xdotool("windowfocus", "--sync", dialog.iterator().next());
		if (path != null) {
			xdotool("type", "--delay", "20", path);
		}
		// Keeps pressing Return, or Escape to cancel, once a second for up to 30 s until the click
		// returns.
		for (int i = 0; i < 30 && !done.await(1, TimeUnit.SECONDS); i++) {
			xdotool("key", path == null ? "Escape" : "Return");
		}
		assertEquals(0, done.getCount());
		fx(() -> { });
	}

	/**
	 * Runs call on the JavaFX thread and waits up to 30 s; an exception thrown there surfaces as
	 * ExecutionException. Called from the JavaFX thread itself it would wait for a task that
	 * cannot start, and time out.
	 */
	private static <T> T fxGet(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		Platform.runLater(task);
		return task.get(30, TimeUnit.SECONDS);
	}

	private static void fx(Runnable run) throws Exception {
		fxGet(() -> {
			run.run();
			return null;
		});
	}
}
