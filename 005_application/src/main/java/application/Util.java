package application;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;

/**
 * Shared helpers: alerts, the result console log, cursors, number checks and the label borders and
 * backgrounds of the toolbars. Console and alert updates go through the JavaFX thread, since timer
 * and Lettuce threads log too.
 */
public class Util {
	public Border defaultBorder = new Border(new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, new BorderWidths(1)));
	public Border focusBorder = new Border(new BorderStroke(Color.DODGERBLUE, BorderStrokeStyle.SOLID, CornerRadii.EMPTY, new BorderWidths(1)));
	public Background defaultBg = Background.EMPTY;
	public Background focusBg = new Background(new BackgroundFill(Color.PALETURQUOISE, CornerRadii.EMPTY, Insets.EMPTY));
	public DecimalFormat decFmt = new DecimalFormat("###,###");

	public void alert(String title, String msg) {
		Platform.runLater(() -> {
			Alert alert = new Alert(AlertType.INFORMATION, msg);
			alert.setTitle(title);
			alert.setHeaderText(title);
			alert.show();
		});
	}

	public void alertAndLog(String title, String msg) {
		alert(title, msg);
		consoleLog(Main.NOTICE, title, msg);
	}

	/** Appends "time title msg" to the console when level is within Main.loglevel. */
	public void consoleLog(int level, String title, String msg) {
		if (level > Main.loglevel) {
			return;
		}
		String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + title + " " + msg + "\n";
		Platform.runLater(() -> Result.consoleField.appendText(line));
	}

	public void consoleLogAndShow(String title, String msg) {
		consoleLog(Main.NOTICE, title, msg);
		consoleLogShow();
	}

	public void consoleLogShow() {
		Platform.runLater(() -> Result.resultTabPane.getSelectionModel().select(Result.consoleTab));
	}

	public void cursorWait() {
		Main.mainStage.getScene().getRoot().setCursor(Cursor.WAIT);
	}

	public void cursorDefault() {
		Main.mainStage.getScene().getRoot().setCursor(Cursor.DEFAULT);
	}

	public String elapse(long time1, long time2) {
		return "(" + (time2 - time1) / 1000.0 + " sec)";
	}

	public void resultTableViewClear() {
		Result.resultTableView.getItems().clear();
		Result.resultTableView.getColumns().clear();
	}

	public void resultTableViewShow() {
		Result.resultTabPane.getSelectionModel().select(Result.resultTab);
	}

	public void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Whitespace-separated tokens. */
	public String[] split(String str) {
		return str.trim().split("\\s+");
	}

	/** The number, or Integer.MIN_VALUE when str is not one. */
	public int checkInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}

	/** The number, or Long.MIN_VALUE when str is not one. */
	public long checkLong(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (NumberFormatException e) {
			return Long.MIN_VALUE;
		}
	}

	/** The number, or Double.MIN_VALUE when str is not one. */
	public double checkDouble(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (NumberFormatException e) {
			return Double.MIN_VALUE;
		}
	}
}
