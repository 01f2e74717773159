package application;

import io.lettuce.ent.RedisCommands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;

/**
 * The server tree: server (level 1) -> DB (2) -> data type with its key count (3) -> key (4).
 * Selecting a node makes its server the connection of Main.REDIS/REDISASYNC and its DB the current
 * one, then shows the server's INFO, loads the DB's data types and keys, or shows the data type's
 * or key's rows (a data type a page at a time, continued by Result's "..." row).
 */
public class Explorer {
	public static int level = 0;
	public static TreeItem<String> selectedItem = null;
	public static String selectQuery2 = null;
	/** The rows selectQuery2 gives in all: a value a row for List, Set and Zset, a key a row otherwise. */
	public static int rowCnt = 0;
	public static int treeMoreLimit = 100;

	private static final String[] TYPES = { "String", "List", "Set", "Zset", "Hash" };

	private BorderPane explorerPane = new BorderPane();
	private TreeView<String> treeView = new TreeView<>(new TreeItem<>("Redis"));
	private Util util = new Util();

	public Explorer(int moreLimit) {
		if (moreLimit != -1) {
			treeMoreLimit = moreLimit;
		}
		for (int i = 0; i < Main.svrList.size(); i++) {
			Server svr = Main.svrList.get(i);
			TreeItem<String> svrItem = new TreeItem<>(svr.name + " " + svr.displayAddr);
			RedisCommands<String, String> cmd = svr.connBoolean ? Main.redis.redisCmds.get(i) : null;
			if (cmd != null) {
				int databases = util.checkInt(cmd.configGet("databases").get("databases"));
				for (int db = 0; db < databases; db++) {
					svrItem.getChildren().add(new TreeItem<>("DB" + db));
				}
				svrItem.setExpanded(true);
				// The first connected server takes the commands until another node is selected.
				if (Main.REDIS == null) {
					Main.REDIS = cmd;
					Main.REDISASYNC = Main.redis.redisAsyncCmds.get(i);
				}
			}
			treeView.getRoot().getChildren().add(svrItem);
		}
		treeView.setShowRoot(false);
		treeView.getSelectionModel().selectedItemProperty().addListener((obs, old, item) -> select(item));
		explorerPane.setCenter(treeView);
		explorerPane.setStyle("-fx-border-color: lightgray");
	}

	public BorderPane getExplorer() {
		return explorerPane;
	}

	private void select(TreeItem<String> item) {
		String title = "Explorer";
		selectedItem = item;
		if (item == null) {
			return;
		}
		level = treeView.getTreeItemLevel(item);
		TreeItem<String> svrItem = item;
		while (treeView.getTreeItemLevel(svrItem) > 1) {
			svrItem = svrItem.getParent();
		}
		int idx = treeView.getRoot().getChildren().indexOf(svrItem);
		Main.REDIS = Main.redis.redisCmds.get(idx);
		Main.REDISASYNC = Main.redis.redisAsyncCmds.get(idx);
		if (Main.REDIS == null) {
			util.alertAndLog(title, Main.svrList.get(idx).addr + " 레디스 서버에 연결되지 않았습니다.");
			return;
		}
		try {
			if (level == 1) {
				showTable(Main.redis.info(Main.REDIS, "server"), -1);
				return;
			}
			TreeItem<String> dbItem = level == 2 ? item : level == 3 ? item.getParent() : item.getParent().getParent();
			Main.REDIS.cd(Integer.parseInt(dbItem.getValue().substring(2)));
			if (level == 2) {
				loadDb(item);
			} else if (level == 3) {
				String[] datatype = item.getValue().split(" ");
				selectQuery2 = "SELECT * FROM " + datatype[0].toUpperCase() + ".*";
				List<Object> rows = Main.redis.select(Main.REDIS, selectQuery2);
				rowCnt = rows.size() - 1;
				showTable(rows.subList(0, Math.min(rows.size(), Result.resultMoreLimit + 1)), rowCnt);
			} else {
				String datatype = item.getParent().getValue().split(" ")[0];
				selectQuery2 = "SELECT * FROM " + datatype.toUpperCase() + "." + item.getValue();
				showTable(Main.redis.select(Main.REDIS, selectQuery2), -1);
			}
		} catch (Exception e) {
			util.alertAndLog(title, e.getMessage());
		}
	}

	/** Lists the DB's keys under their data types, at most treeMoreLimit keys a type. */
	private void loadDb(TreeItem<String> dbItem) {
		Map<String, List<String>> keys = new LinkedHashMap<>();
		for (String type : TYPES) {
			keys.put(type.toLowerCase(), new ArrayList<>());
		}
		for (String key : new TreeSet<>(Main.REDIS.keys("*"))) {
			List<String> list = keys.get(Main.REDIS.type(key));
			if (list != null) {
				list.add(key);
			}
		}
		dbItem.getChildren().clear();
		for (String type : TYPES) {
			List<String> list = keys.get(type.toLowerCase());
			if (list.isEmpty()) {
				continue;
			}
			TreeItem<String> typeItem = new TreeItem<>(type + " " + util.decFmt.format(list.size()));
			for (String key : list.subList(0, Math.min(list.size(), treeMoreLimit))) {
				typeItem.getChildren().add(new TreeItem<>(key));
			}
			dbItem.getChildren().add(typeItem);
		}
		dbItem.setExpanded(true);
	}

	/** Shows a select result; with fewer rows than rowCnt, a "..." row asks Result for more. */
	@SuppressWarnings("unchecked")
	private void showTable(List<Object> data, int rowCnt) {
		util.resultTableViewClear();
		if (data == null) {
			return;
		}
		List<String> header = (List<String>) data.get(0);
		header.add(0, "no");
		for (int i = 0; i < header.size(); i++) {
			final int idx = i;
			TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(i));
			col.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().get(idx)));
			Result.resultTableView.getColumns().add(col);
		}
		for (int i = 1; i < data.size(); i++) {
			List<String> row = (List<String>) data.get(i);
			row.add(0, Integer.toString(i));
			Result.resultTableView.getItems().add(FXCollections.observableArrayList(row));
		}
		if (data.size() - 1 < rowCnt) {
			List<String> more = new ArrayList<>(List.of("...", "more..."));
			while (more.size() < header.size()) {
				more.add("");
			}
			Result.resultTableView.getItems().add(FXCollections.observableArrayList(more));
		}
		util.resultTableViewShow();
	}
}
