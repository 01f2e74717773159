/*
 * Builds the result panel shown under the main view: a toolbar of icon labels above a tab pane
 * that holds a result table and a console text area. The table, console, tabs and the paging size
 * are static, so every instance works on the same controls and the same limit. Toolbar clicks
 * scroll the table, export its rows to an .xlsx file, or import the first sheet of an .xlsx file
 * into it. An import also enables Save, which turns the rows into "insert into <type> values"
 * statements and passes them to Main.redis.insert. A trailing "..." row lets the user page in more
 * query results through Explorer.selectQuery2 with a limit clause. Tree state in Explorer (level,
 * selectedItem, rowCnt) and Main.workDir are read and written along the way, and every table row
 * is a list whose index 0 is the row number.
 */
package application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Result {
	private BorderPane resultPane = new BorderPane();
	/**
	 * Raw static table shared by every Result; each row is a List<String> with the "no" value at
	 * index 0 and the data columns after it.
	 */
	public static TableView resultTableView= new TableView<>();
	public static TextArea consoleField= new TextArea(); 
	public static TabPane resultTabPane = new TabPane(); 
	public static Tab resultTab = new Tab("Result Table", resultTableView); 
	public static Tab consoleTab = new Tab("Console", consoleField); 
	/**
	 * Statement prefixes for the five save paths; each insert method appends one or more
	 * parenthesised value groups to its prefix.
	 */
	private String insertString = "insert into String values";
	private String insertList = "insert into List values";
	private String insertSet = "insert into Set values";
	private String insertZSet = "insert into ZSet values";
	private String insertHash = "insert into Hash values";
	/**
	 * Last paging query built by the table click handler, kept only as a field.
	 */
	private String selectQuery;
	
	private Image topIcon = new Image("file:img/top.png");
	private Image bottomIcon = new Image("file:img/bottom.png");
	private Image exportIcon = new Image("file:img/excel_export.png");
	private Image importIcon = new Image("file:img/excel_import.png");
	private Image saveIcon = new Image("file:img/save.png");
	private Image moreIcon = new Image("file:img/more.png");
	private Image clearIcon = new Image("file:img/clear.png");
	private Image fontplusIcon = new Image("file:img/fontplus.png");
	private Image fontminusIcon = new Image("file:img/fontminus.png");
	
	private Label topLabel = new Label("");
	private Label bottomLabel = new Label("");
	private Label exportExcelLabel = new Label("");
	private Label importExcelLabel = new Label("");
	private Label saveLabel = new Label("");
	private Label moreRowLabel = new Label("");
	private Label clearLabel = new Label("");
	private Label fontplusLabel = new Label("");
	private Label fontminusLabel = new Label("");
	
	/**
	 * Number of rows fetched per "..." click; the constructor may override it and the More dialog
	 * replaces it.
	 */
	public static int resultMoreLimit = 30;


	Util util = new Util();

	/**
	 * Fixed 11px style for the table and small controls; fxfont1 and fxfont2 wrap a console size,
	 * so 14 gives "-fx-font: 14px Verdana;".
	 */
	private String fxfont = "-fx-font: 11px Verdana;";
	private String fxfont1 = "-fx-font: ";
	private String fxfont2 = "px Verdana;";
	 
	
    /**
     * Passing -1 keeps the current static limit, either the default 30 or whatever an earlier
     * instance or the dialog set.
     */
    public Result(int moreLimit) {
    	if (moreLimit != -1) {
    		resultMoreLimit = moreLimit;
    	}
    	resultTableView.setStyle(fxfont);
    	// The console starts at the size stored in Main.consoleFontSize, which the font buttons
    	// and shortcuts later rewrite.
    	consoleField.setStyle(fxfont1 + Main.consoleFontSize + fxfont2);
    	resultPane.setStyle("-fx-border-color: lightgray");
    	// The tab pane is static, so these adds run again for every new instance.
    	resultTabPane.getTabs().add(resultTab);
    	resultTabPane.getTabs().add(consoleTab);
    	// Tabs cannot be closed.
    	resultTabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    	
    	resultPane.setTop(toolBar());
    	resultPane.setCenter(resultTabPane);
    	// to extend the box to max
    	resultTabPane.prefHeightProperty().bind(resultPane.heightProperty());
    	resultPane.setMinHeight(100);
    	resultPane.setPrefHeight(150);
      	
    	labelAction();
    	 
    	// This handler does not page by itself; the paging logic is in the handler that
    	// handleMouseClickedTableView installs with setOnMouseClicked, replaced on each click.
    	EventHandler<MouseEvent> mouseEventHandleTableView = (MouseEvent e) -> {  
    		handleMouseClickedTableView(e); 
   	    };
    	
    	resultTableView.addEventHandler(MouseEvent.MOUSE_CLICKED, mouseEventHandleTableView);

    	EventHandler<KeyEvent> keyEventHandleConsoleField = (KeyEvent e) -> { 
    		handleKeyEventConsoleField(e); 
    	};  
    	// Key presses in the console go to the Ctrl font shortcuts handled at the end of the
    	// class.
    	consoleField.addEventHandler(KeyEvent.KEY_PRESSED, keyEventHandleConsoleField);

    }

    public BorderPane getResult() {
        return resultPane;
    }

    private ToolBar toolBar() {

    	topLabel.setGraphic(new ImageView(topIcon));
    	bottomLabel.setGraphic(new ImageView(bottomIcon));
    	exportExcelLabel.setGraphic(new ImageView(exportIcon));
    	importExcelLabel.setGraphic(new ImageView(importIcon));
    	saveLabel.setGraphic(new ImageView(saveIcon));
    	moreRowLabel.setGraphic(new ImageView(moreIcon));
    	clearLabel.setGraphic(new ImageView(clearIcon));
    	fontplusLabel.setGraphic(new ImageView(fontplusIcon));
    	fontminusLabel.setGraphic(new ImageView(fontminusIcon));
  	
    	topLabel.setTooltip(new Tooltip("맨 위 Top of the table"));
    	bottomLabel.setTooltip(new Tooltip("맨 아래 Bottom of the table"));
    	exportExcelLabel.setTooltip(new Tooltip("엑셀로 내보내기 Excel Export"));
    	importExcelLabel.setTooltip(new Tooltip("엑셀에서 데이터 올리기 Excel Import"));
    	saveLabel.setTooltip(new Tooltip("저장 Save to DB"));
    	// Save stays disabled until importExcel enables it, so only imported data can be written
    	// back.
    	saveLabel.setDisable(true);  // Save 버튼 비활성화
    	// The tooltip captures the limit at build time; moreDialog replaces it when the limit
    	// changes.
    	moreRowLabel.setTooltip(new Tooltip("더 More row count: " + resultMoreLimit));
    	clearLabel.setTooltip(new Tooltip("지우기 Clear Table"));
    	fontplusLabel.setTooltip(new Tooltip("글자 크게"));
    	fontminusLabel.setTooltip(new Tooltip("글자 작게"));

    	fontminusLabel.setStyle(fxfont);
    	
    	topLabel.setBorder(util.defaultBorder);
    	bottomLabel.setBorder(util.defaultBorder);
    	exportExcelLabel.setBorder(util.defaultBorder);
    	importExcelLabel.setBorder(util.defaultBorder);
    	saveLabel.setBorder(util.defaultBorder);
    	moreRowLabel.setBorder(util.defaultBorder);
    	clearLabel.setBorder(util.defaultBorder);
    	fontplusLabel.setBorder(util.defaultBorder);
    	fontminusLabel.setBorder(util.defaultBorder);
    	
    	Separator sep1 = new Separator(); 
    	Separator sep2 = new Separator(); 
		// Separators split the toolbar into scrolling, file/save and view groups; the order here
		// is the on-screen order.
		ToolBar toolBar = new ToolBar(
				topLabel,
				bottomLabel,
				sep1,
				exportExcelLabel,
				importExcelLabel,
				saveLabel,
				sep2,
				moreRowLabel,
				clearLabel,
				fontplusLabel,
				fontminusLabel
        );

		return toolBar;
    }
    
    /**
     * Wires the click action of each toolbar label and the hover border and background swap they
     * all share.
     */
    private void labelAction() {
    	topLabel.setOnMouseClicked(e -> {
    		// Each action first brings the Result Table tab forward so the user sees what it works
    		// on.
    		resultTabPane.getSelectionModel().select(resultTab);
    		int i = 0;
    		int size = resultTableView.getItems().size();
    		if (size == 0) {
    			return;
    		}
			resultTableView.getSelectionModel().selectFirst();
    		// The scroll is queued with runLater so it runs after the current event is handled; i
    		// stays 0 and is captured by the lambda.
    		Platform.runLater(() -> resultTableView.scrollTo(i));
    	});
    	
    	bottomLabel.setOnMouseClicked(e -> {
    		resultTabPane.getSelectionModel().select(resultTab);
    		int size = resultTableView.getItems().size();
    		if (size == 0) {
    			return;
    		}
    		resultTableView.getSelectionModel().selectLast();
   			// The last index is one less than the count, so 50 rows scroll to index 49.
   			int i = size -1;
    		Platform.runLater(() -> resultTableView.scrollTo(i));
    	});

    	exportExcelLabel.setOnMouseClicked(e -> {
    		resultTabPane.getSelectionModel().select(resultTab);
    		int size = resultTableView.getItems().size(); 
    		// An empty table returns before any file dialog opens.
    		if (size == 0) {
    			return;
    		}
    		String title = "Export Excel";
    		// The wait cursor is reset after the try block, so it is restored whether export
    		// succeeds or throws.
    		util.cursorWait();
    		try {
    			exportExcel();
			} catch (IOException ioEvent) {
	    		// Stack frame 1 is the running frame, so the message names the class and the
	    		// handler lambda that caught the error.
	    		String className = Thread.currentThread().getStackTrace()[1].getClassName();
	        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
	    		String msg = "Exception " + className + "." + methodName + " ExportExcel" + " -> " + ioEvent.getMessage();
	    		util.alertAndLog(title, msg);
			}
    		util.cursorDefault();
    	});

    	importExcelLabel.setOnMouseClicked(e -> {
    		resultTabPane.getSelectionModel().select(resultTab);
       		util.cursorWait();
    		// Import is allowed on an empty table, because importExcel clears the table and
    		// rebuilds its columns itself.
    		importExcel();
    		util.cursorDefault();
    	});
    	
    	saveLabel.setOnMouseClicked(e -> {
    		if (resultTableView.getItems().size() == 0) {
    			return;
    		}
    		// Save needs the tree selection at level 3, because insertSql reads the datatype from
    		// the selected node itself; import also accepts level 4, but saving does not.
    		if (Explorer.level != 3) {
    			util.alert("Save", "데이터타입을 선택하세요.");
    			return;
    		}
    		resultTabPane.getSelectionModel().select(resultTab);
       		util.cursorWait();
    		insertSql();
    		util.cursorDefault();
    	});
    	
    	moreRowLabel.setOnMouseClicked(e -> {
    		moreDialog("More Row count");
    	});

    	clearLabel.setOnMouseClicked(e -> {
    		String title = "Clear";
    		// Clear acts only on the tab in front: the table is cleared through util, the console
    		// by clearing its text.
    		Tab tab = (Tab)resultTabPane.getSelectionModel().getSelectedItem();
    		if (tab.equals(resultTab)) {
    			util.resultTableViewClear();
    		} else if (tab.equals(consoleTab)) {
    			consoleField.clear();
    		} else {
    			String msg = "Tab 선택 오류";
    			util.alert(title, msg);
    		}
    	});

    	fontplusLabel.setOnMouseClicked(e -> {
    		consoleFieldFontPlus();
    	});
    	
    	fontminusLabel.setOnMouseClicked(e -> {
    		consoleFieldFontMinus();
    	});
    	
        // Hover highlight
    	topLabel.setOnMouseEntered(e -> {
    		topLabel.setBorder(util.focusBorder);
    		topLabel.setBackground(util.focusBg);
    	});
    	topLabel.setOnMouseExited(e -> {
    		topLabel.setBorder(util.defaultBorder);
    		topLabel.setBackground(util.defaultBg);
    	});

    	bottomLabel.setOnMouseEntered(e -> {
    		bottomLabel.setBorder(util.focusBorder);
    		bottomLabel.setBackground(util.focusBg);
    	});
    	bottomLabel.setOnMouseExited(e -> {
    		bottomLabel.setBorder(util.defaultBorder);
    		bottomLabel.setBackground(util.defaultBg);
    	});

    	exportExcelLabel.setOnMouseEntered(e -> {
    		exportExcelLabel.setBorder(util.focusBorder);
    		exportExcelLabel.setBackground(util.focusBg);
    	});
    	exportExcelLabel.setOnMouseExited(e -> {
    		exportExcelLabel.setBorder(util.defaultBorder);
    		exportExcelLabel.setBackground(util.defaultBg);
    	});

    	importExcelLabel.setOnMouseEntered(e -> {
    		importExcelLabel.setBorder(util.focusBorder);
    		importExcelLabel.setBackground(util.focusBg);
    	});
    	importExcelLabel.setOnMouseExited(e -> {
    		importExcelLabel.setBorder(util.defaultBorder);
    		importExcelLabel.setBackground(util.defaultBg);
    	});

    	saveLabel.setOnMouseEntered(e -> {
    		saveLabel.setBorder(util.focusBorder);
    		saveLabel.setBackground(util.focusBg);
    	});
    	saveLabel.setOnMouseExited(e -> {
    		saveLabel.setBorder(util.defaultBorder);
    		saveLabel.setBackground(util.defaultBg);
    	});

    	moreRowLabel.setOnMouseEntered(e -> {
    		moreRowLabel.setBorder(util.focusBorder);
    		moreRowLabel.setBackground(util.focusBg);
    	});
    	moreRowLabel.setOnMouseExited(e -> {
    		moreRowLabel.setBorder(util.defaultBorder);
    		moreRowLabel.setBackground(util.defaultBg);
    	});

    	clearLabel.setOnMouseEntered(e -> {
    		clearLabel.setBorder(util.focusBorder);
    		clearLabel.setBackground(util.focusBg);
    	});
    	clearLabel.setOnMouseExited(e -> {
    		clearLabel.setBorder(util.defaultBorder);
    		clearLabel.setBackground(util.defaultBg);
    	});

    	fontplusLabel.setOnMouseEntered(e -> {
    		fontplusLabel.setBorder(util.focusBorder);
    		fontplusLabel.setBackground(util.focusBg);
    	});
    	fontplusLabel.setOnMouseExited(e -> {
    		fontplusLabel.setBorder(util.defaultBorder);
    		fontplusLabel.setBackground(util.defaultBg);
    	});

    	fontminusLabel.setOnMouseEntered(e -> {
    		fontminusLabel.setBorder(util.focusBorder);
    		fontminusLabel.setBackground(util.focusBg);
    	});
    	fontminusLabel.setOnMouseExited(e -> {
    		fontminusLabel.setBorder(util.defaultBorder);
    		fontminusLabel.setBackground(util.defaultBg);
    	});
    }
    
    /**
     * Installs the paging handler that turns a click on the trailing "..." row into a query for
     * the next block of rows.
     */
    public void handleMouseClickedTableView(MouseEvent event) {
    	resultTableView.setOnMouseClicked(new EventHandler<MouseEvent>() {
        	@SuppressWarnings("unchecked")
			@Override
        	public void handle(MouseEvent event) {
        		// Clicking empty space or header cells with nothing selected leaves the table
        		// unchanged.
        		if (resultTableView.getSelectionModel().isEmpty()) {
        			return;
        		}
        		int rowIdx = resultTableView.getSelectionModel().getSelectedIndex();
        		// Rows are stored as lists, so the unchecked cast matches how every row is added
        		// in this class.
        		List<String> rowData = (List<String>)resultTableView.getSelectionModel().getSelectedItem();

        		// The "..." row is always appended last, so its index equals the number of data
        		// rows above it: with a limit of 30, the first page fills indices 0-29, the "..."
        		// row sits at 30, and this click runs " limit 30, 30".
        		if (rowData.get(0).equals("...")) {
        			// 마지막 '...' 더보기 row 삭제
        			resultTableView.getItems().remove(rowData);
        			// 조회 실행
        			String sqlLimit = " limit " + rowIdx + ", " + resultMoreLimit;
        			// The stored base query from Explorer gets the offset and count appended; the
        			// result is fetched through the Redis wrapper on Main.
        			selectQuery = Explorer.selectQuery2 + sqlLimit;
        			List<Object> resultData = Main.redis.select(Main.REDIS, selectQuery);
        			if (resultData != null) {
        				int resultDataSize = resultData.size();
                		// Element 0 of the result is skipped, so data rows start at 1; each row
                		// gets rowIdx + i as its number, so after 30 rows the first new one is 31.
                		for (int i = 1; i < resultDataSize; i++) {
                			List<String> cols = (List<String>)resultData.get(i);
                			// The number is inserted at position 0 of the returned list itself,
                			// giving the same layout as the "no" column expects.
                			cols.add(0, Integer.toString(rowIdx + i));
                			resultTableView.getItems().add(FXCollections.observableArrayList(cols));
                		}
                		int columns = resultTableView.getColumns().size();
                		int resultTableSize = resultTableView.getItems().size();
            			// 더보기 row를 추가할지 여부를 판단
        				if (resultTableSize < Explorer.rowCnt) {
                			// 마지막 '...' 더보기 row 추가
                			List<String> cols = new ArrayList<> ();
                			// The placeholder row has one cell per table column: "..." in the
                			// number column, "more..." in the first data column and empty strings
                			// elsewhere.
                			for (int i = 0; i < columns; i++) {
                				if (i == 0) { 
                					cols.add("...");
                				} else if (i == 1) { 
                					cols.add("more...");
                				} else { 
                					cols.add("");
                				}
                			}
                			resultTableView.getItems().add(FXCollections.observableArrayList(cols));
    					} 
        			} else {
        				// A null result leaves the table without its "..." row, since that row was
        				// removed before the query ran.
        				return;
        			}
        		}
        	}
        });
    }
 
    /**
     * Writes the visible table to a sheet named "data": header texts in row 0, then one row per
     * table row, dropping the "no" column.
     */
    private void exportExcel() throws IOException {
    	String title = "Export Excel";
    	
		final FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(new File(Main.workDir));   // 현재 작업 디렉터리 지정
		fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("XLSX", "*.xlsx"));
		// A cancelled dialog returns null and nothing is written.
		File file  = fileChooser.showSaveDialog(Main.mainStage);		
		
		if (file == null) {
			return;
		} 
		
		// 현재 작업 디렉터리 변경
		int pathLen = file.getPath().length();
		int fileLen = file.getName().length();
		// The new working directory is the path minus the file name, trailing separator included:
		// "C:\data\out.xlsx" (16 chars) minus "out.xlsx" (8) gives "C:\data\".
		Main.workDir = file.getPath().substring(0, pathLen - fileLen);
		
		// The last four characters are compared, which is why the tests differ: "out.xlsx" yields
		// "xlsx", "a.xls" yields ".xls", and names under four characters yield "" and fail.
		String ext = (fileLen < 4) ? "" : file.getName().substring((fileLen - 4), fileLen);
		Workbook workbook = null;
		if (ext.equalsIgnoreCase("xlsx")) {
			workbook = new XSSFWorkbook();
		} else if (ext.equalsIgnoreCase(".xls")) {
			workbook = new HSSFWorkbook();
		} else {
			String msg = "It's NOT Excel file -> Error";
    		util.alert(title, msg);
    		return;
		}
				
		String msg = "Exporting data to Excel file:" + file.getPath();
		util.consoleLog(Main.NOTICE, title, msg);
		long time1 = System.currentTimeMillis();

		// A single sheet is written; row 0 is the header row.
		Sheet spreadsheet = workbook.createSheet("data");
		Row row = spreadsheet.createRow(0); 

        // n counts table columns, so table column n is written to cell n-1 and the "no" column
        // never reaches the sheet.
        int n = 0;
        for (Object col : resultTableView.getColumns()) {
        	if (n == 0) { 
        		n++;
        		continue;
        	}
        	TableColumn<?, ?> colname1 = (TableColumn<?, ?>) col;
        	// write column header
        	row.createCell(n-1).setCellValue(colname1.getText()); 
            n++;
        }
		
        // write data row
		int size = resultTableView.getItems().size();

		for (int i = 0; i < size; i++) {
			// Data starts at sheet row 1, below the header, and every item in the table is
			// written, whatever its content.
			row = spreadsheet.createRow(i + 1);
			@SuppressWarnings("unchecked")
			List<String> data = (List<String>)resultTableView.getItems().get(i);
			// Column 0 of each row list is the row number, so cells come from indexes 1 up to the
			// column count minus one.
			for (int j = 1; j < resultTableView.getColumns().size(); j++) {
				row.createCell(j-1).setCellValue(data.get(j));
			}
		}

		// Each failure path below closes what is open at that point and returns after an alert, so
		// the workbook is closed on every exit.
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
    		workbook.close();
    		String className = Thread.currentThread().getStackTrace()[1].getClassName();
    		String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			msg = "Exception "+ className + "." + methodName + " FileOutputStream -> " + e1.getMessage();
			util.alertAndLog(title, msg);
    		return;
		}
		try {
			workbook.write(fileOut);
		} catch (IOException e1) {
			workbook.close();
			fileOut.close();
    		String className = Thread.currentThread().getStackTrace()[1].getClassName();
    		String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			msg = "Exception "+ className + "." + methodName + " workbook.write(fileOut) -> " + e1.getMessage();
			util.alertAndLog(title, msg);
    		return;
		}	
		
		try {
			fileOut.close();
		} catch (IOException e1) {
			workbook.close();
    		String className = Thread.currentThread().getStackTrace()[1].getClassName();
    		String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			msg = "Exception "+ className + "." + methodName + " fileOut.close() -> " + e1.getMessage();
			util.alertAndLog(title, msg);
    		return;
		}
		
		// The stream is closed before the workbook, and the workbook is closed after a successful
		// write as well.
		workbook.close();

		long time2 = System.currentTimeMillis();
		// The logged count is the number of table rows written, not counting the header.
		msg = "Export rows: " + size + " " + util.elapse(time1, time2);
		util.consoleLog(Main.NOTICE, title, msg);
    }

    /**
     * Loads the first sheet of an .xlsx file into the table, checking its column count against the
     * datatype chosen in the tree.
     */
    private void importExcel() {
    	String title = "Import Excel";
    	String msg = "트리 창에서 데이터타입(String, List, ...)을 선택하세요.";
    	String[] datatype;
    	// At level 3 the selected node is the datatype and its parent is the DB node; at level 4
    	// the datatype is one level up and the DB node two levels up.
    	if (Explorer.level == 3) {
    		// 데이터타입 선택
    		TreeItem<String> dbItem = Explorer.selectedItem.getParent();
    		if (!dbItem.getValue().substring(0, 2).equals("DB")) {
    			util.alert(title, msg);
    			return;
    		}
    		// Only the first space-separated word of the node text is used below, as the datatype
    		// name.
    		datatype = Explorer.selectedItem.getValue().split(" ");
    	} else if (Explorer.level == 4) {
    		// 힌트, 패턴 또는  키 선택
    		TreeItem<String> datatypeItem = Explorer.selectedItem.getParent();
    		TreeItem<String> dbItem = datatypeItem.getParent();
    		if (!dbItem.getValue().substring(0, 2).equals("DB")) {
    			util.alert(title, msg);
    			return;
    		}
    		datatype = datatypeItem.getValue().split(" ");
    	} else {
			util.alert(title, msg);
    		return;
    	}
    
		// Save is enabled and the table cleared before the file dialog, so cancelling leaves an
		// empty table with Save enabled.
		if (saveLabel.isDisable()) {
    		saveLabel.setDisable(false);  // Save 버튼 활성화
    	}
    	util.resultTableViewClear();
    	
		final FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(new File(Main.workDir));   // 현재 작업 디렉터리 지정
		fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("XLSX", "*.xlsx"));
		File file  = fileChooser.showOpenDialog(Main.mainStage);		
		
		if (file == null) {
			return;
		} 
		
		// 현재 작업 디렉터리 변경
		int pathLen = file.getPath().length();
		int fileLen = file.getName().length();
		Main.workDir = file.getPath().substring(0, pathLen - fileLen);

		long time1 = System.currentTimeMillis();

		XSSFWorkbook workbook = null;
        
		// Only names ending in lowercase ".xlsx" are opened; any other name is logged and shown in
		// the console.
		if (file.getName().endsWith(".xlsx")) {
			try {
				workbook =  new XSSFWorkbook(file);
			} catch (InvalidFormatException e) {
				String className = Thread.currentThread().getStackTrace()[1].getClassName();
	        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
	    		msg = "Exception " + className + "." + methodName + " XSSFWorkbook()" + " -> " + e.getMessage();
	    		util.alertAndLog(title, msg);
	    		return;
			} catch (IOException e) {
				String className = Thread.currentThread().getStackTrace()[1].getClassName();
	        	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
	    		msg = "Exception " + className + "." + methodName + " XSSFWorkbook()" + " -> " + e.getMessage();
	    		util.alertAndLog(title, msg);
	    		return;
			}
			
		} else {
			msg = "It's NOT Excel file -> Error: " + file.getPath();
			util.consoleLogAndShow(title, msg);
    		return;
		}

		msg = "Importing data to Excel file:" + file.getPath();
		util.consoleLog(Main.NOTICE, title, msg);
		
		// Only the first sheet is read; getLastRowNum is zero-based, so a header plus 10 data rows
		// gives rowLen 11.
		Sheet worksheet = workbook.getSheetAt(0);
		util.consoleLog(Main.NOTICE, title, "workbook.getSheetAt(0)");
		int rowLen = worksheet.getLastRowNum() + 1;

		// import 헤더 read
        Row row = worksheet.getRow(0);
        // getLastCellNum is one past the last cell index, so a header in columns A and B gives 2.
        int colLen = row.getLastCellNum();
		if (colLen < 2) {
    		msg = "컬럼 개수는 2이상이어야 합니다.";
    		util.alert(title, msg);
    		closeWorkbook(workbook);
    		return;
		}

		int colCnt = 0;
        // String, List and Set need exactly two columns and "Zset" three; Hash accepts any count
        // of two or more, and any other first word is rejected.
        switch (datatype[0]) {
        case "String" :
        	colCnt = 2;
        	if (colLen != colCnt) {
        		msg = "컬럼 개수가 맞지 않습니다.";
        		util.alert(title, msg);
        		closeWorkbook(workbook);
        		return;
        	}
        	break;
        case "List" :
        	colCnt = 2;
        	if (colLen != colCnt) {
        		msg = "컬럼 개수가 맞지 않습니다.";
        		util.alert(title, msg);
        		closeWorkbook(workbook);
        		return;
        	}
        	break;
        case "Set" :
        	colCnt = 2;
        	if (colLen != colCnt) {
        		msg = "컬럼 개수가 맞지 않습니다.";
        		util.alert(title, msg);
        		closeWorkbook(workbook);
        		return;
        	}
        	break;
        case "Zset" :
        	colCnt = 3;
        	if (colLen != colCnt) {
        		msg = "컬럼 개수가 맞지 않습니다.";
        		util.alert(title, msg);
        		closeWorkbook(workbook);
        		return;
        	}
        	break;
        case "Hash" :
        	break;
        default :
    		msg = "맞는 데이터타입을 선택하세요.";
    		util.alert(title, msg);
    		closeWorkbook(workbook);
    		return;
        }
		
    	// The "no" column uses grouping separators, so row 1234 shows as "1,234".
    	DecimalFormat formatter = new DecimalFormat("###,###");
    	String noColStyle = "-fx-alignment: CENTER;";
    	
		// Column 0 reads index 0 of each row list, and sheet column i is read from index i+1,
		// matching how rows are built below.
		TableColumn<ObservableList<String>, String> col = 
				new TableColumn<>("no");
    	col.setCellValueFactory(param -> 
			new ReadOnlyObjectWrapper<> (param.getValue().get(0))
		);
		col.setStyle(noColStyle);
		resultTableView.getColumns().add(col);
		for (int i = 0; i < colLen; i++) {
			// Capture value for used in lambda expression.
			final int finalIdx = i+1;
    		col = new TableColumn<>(row.getCell(i).toString());
            col.setCellValueFactory(param -> 
        		new ReadOnlyObjectWrapper<> (param.getValue().get(finalIdx))
            );
    		resultTableView.getColumns().add(col);        
		}

		int n = 0;
		// import body data
		Cell c = null;
		List<String> list = null;
		// Rows 1 to rowLen-1 are data; each list starts with the formatted sheet row number, so
		// numbers skip any dropped rows.
		for (int i = 1; i < rowLen; i++) {
	        // no column
	        list = new ArrayList<>();
	        list.add(formatter.format(i));

			row = worksheet.getRow(i);
			if (row != null) {
				for (int j = 0; j < colLen; j++) {
					c = row.getCell(j);
					// A missing or blank key cell counts the row as dropped and stops reading it;
					// other blank cells become null values.
					if (c == null || c.getCellType() == CellType.BLANK) {
						if (j == 0) {
							msg = i + "번째 행 키가 널이므로 행을 제거합니다.";
							util.consoleLog(Main.NOTICE, title, msg);
							n++;
							list.add(null);
							break;
						} else {
							list.add(null);
						}
					} else {
			        	// Cell text comes from the cell's toString, not from a formatted display
			        	// value.
			        	list.add(row.getCell(j).toString());
					}
				}
				// 데이터반영
				// 키가 널이면 데이터를 추가하지 않는다 
				if (list.get(1) != null) {
					resultTableView.getItems().add(FXCollections.observableArrayList(list));
				}
			} else {
				n++;
				msg = i + "번째 행이 널입니다.";
				util.consoleLog(Main.NOTICE, title, msg);
			}
		}

		try {
			workbook.close();
		} catch (IOException e) {	    		
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
	    	String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
	    	msg = "Exception " + className + "." + methodName + " workbook.close" + " -> " + e.getMessage();
	    	util.alertAndLog(title, msg);
		}

		// Subtracting the header leaves the data row count, so with 10 data rows and 2 dropped the
		// message reports 8 imported.
		rowLen -= 1;
		
		long time2 = System.currentTimeMillis();
		if (n == 0) {
			msg = util.decFmt.format(rowLen - n) + "건을 import했습니다. " + util.elapse(time1, time2);
		} else {
			msg = util.decFmt.format(rowLen - n) + "건을 import했습니다. 널 행 " + n + "건을 제거했습니다. " + util.elapse(time1, time2);
		}

		util.alertAndLog(title, msg);
    }
    
    /**
     * Used on the validation exits; a close failure is only logged, since the import is already
     * being abandoned.
     */
    private void closeWorkbook(XSSFWorkbook workbook) {
    	try {
    		workbook.close();
    	} catch (IOException e) {
    		util.consoleLog(Main.NOTICE, "Import Excel", "workbook.close -> " + e.getMessage());
    	}
    }
    
    /**
     * Dispatches on the first word of the selected tree node, the same test importExcel applies,
     * and logs the elapsed time only when a save path ran.
     */
    private void insertSql() {
    	String title = "Insert SQL";    
    	long time1 = System.currentTimeMillis();
    	
    	String[] datatype = Explorer.selectedItem.getValue().split(" ");
    	switch (datatype[0]) {
    	case "String" :
    		insertString();
        	break; 
    	case "List" :
    		insertList();
        	break;
    	case "Set" :
    		insertSet();
        	break;
    	case "Zset" :
    		insertZset();
        	break;
    	case "Hash" :
    		insertHash();
        	break;
    	default :
    		String msg = "맞는 데이터타입을 선택하세요.";
    		util.alert(title, msg);
    		return;
    	}
		long time2 = System.currentTimeMillis();
		String msg1 = "Insert data: " + util.elapse(time1, time2);
		util.consoleLog(Main.NOTICE, title, msg1);
    }

    /**
     * Opens a modal dialog to change the "..." page size; show() does not block, so the result is
     * applied in the OK handler.
     */
    private void moreDialog(String title) {
    	int limit = resultMoreLimit;
    	final Label moreLabel = new Label(title + ": ");
    	final TextField moreField = new TextField(Integer.toString(limit));
    	moreField.setPrefWidth(180);

    	moreLabel.setStyle(fxfont);
    	moreField.setStyle(fxfont);
    	
    	HBox hboxMsg = new HBox(moreLabel, moreField);
    	// margin에 인셋을 설정
    	HBox.setMargin(moreLabel, new Insets(13, 0, 0, 5));
    	HBox.setMargin(moreField, new Insets(8, 0, 0, 5));
    	
    	final Button okBtn = new Button("OK");
    	final Button cancelBtn = new Button("Cancel");
    	okBtn.setPrefWidth(80);
    	cancelBtn.setPrefWidth(80);
    	okBtn.setDefaultButton(true);

    	HBox hboxButton = new HBox(
    			okBtn,
    			cancelBtn
    	);
    	
    	HBox.setMargin(okBtn, new Insets(10, 0, 0, 120));
    	HBox.setMargin(cancelBtn, new Insets(10, 0, 0, 5));
    	
    	VBox vboxDialog = new VBox(hboxMsg, hboxButton);    	
    	Scene dialogScene = new Scene(vboxDialog, 300, 100);
    	final Stage dialog = new Stage();
    	dialog.setTitle(title);
    	dialog.initStyle(StageStyle.DECORATED);
    	dialog.initModality(Modality.APPLICATION_MODAL);
    	dialog.initOwner(Main.mainStage);
    	dialog.setScene(dialogScene);
    	dialog.show();
    	
    	// OK button click시 닫는다.
    	okBtn.setOnAction(event -> {
    		// checkInt signals bad input with Integer.MIN_VALUE; the dialog stays open so the user
    		// can correct the text.
    		int limit2 = util.checkInt(moreField.getText());
    		if (limit2 == Integer.MIN_VALUE) {
    			String msg = "바른 숫자를 입력하세요.";
    			util.alert(title, msg);
    			return;
    		}
			moreRowLabel.setTooltip(new Tooltip(title + ": " + limit2));
        	// The new limit is static, so the next "..." click in any instance fetches this many
        	// rows.
        	resultMoreLimit = limit2;
    		dialog.close();
    	});
    	
    	cancelBtn.setOnAction(event -> {
    		dialog.close();
    	});
    }
    
    /**
     * Sends every row as one quoted value group in a single statement: rows [1,a,x] and [2,b,y]
     * give "insert into String values('a','x'),('b','y');".
     */
    private void insertString() {
    	String title = "Save String";  	
    	
    	int rows = resultTableView.getItems().size();
    	int cols = resultTableView.getColumns().size();
    	
    	StringBuilder sb = new StringBuilder();
    	for (int i = 0; i < rows; i++) {
			@SuppressWarnings("unchecked")
			List<String> data = (List<String>)resultTableView.getItems().get(i);
			sb.append("(");
			// Index 0 is the row number and is skipped; the last column closes the group, the
			// others add a trailing comma.
			for (int j = 1; j < cols; j++) {
				if (j < cols-1) {
					sb.append("'" + data.get(j) + "',");
				} else {
					// last column
					sb.append("'" + data.get(j) + "')");
				}
			}
			// Groups are joined with commas and the final one ends with a semicolon.
			if (i < rows-1) {
				sb.append(",");
			} else {
				sb.append(";");
			}
    	}
    	
    	String sql = insertString + sb.toString();
    	String resultData = Main.redis.insert(Main.REDIS, sql);
    	if (resultData != null) {
    		util.consoleLog(Main.NOTICE, title, resultData);
    	}

 		util.consoleLogShow();
    }
    
    /**
     * Groups consecutive rows with the same key (index 1) into one statement per run, reading the
     * table from its last row up to the first.
     */
    private void insertList() {
    	String title = "Save List";  	
    	
    	int rows = resultTableView.getItems().size();
		// index of the last row; rows are added from the last one upward
    	rows -= 1;
    	
    	StringBuilder sb = new StringBuilder();
    	
		@SuppressWarnings("unchecked")
		List<String> data = (List<String>)resultTableView.getItems().get(rows);
		String key = data.get(1);
		sb.append(insertList + "('" + key + "','" + data.get(2) + "'");
		
    	// Tracing rows [1,k,a], [2,k,b], [3,m,c] gives "insert into List values('m','c');insert
    	// into List values('k', 'b','a');", so values of one key are sent in reverse table order.
    	for (int i = rows-1; i >= 0 ; i--) {
			data = (List<String>)resultTableView.getItems().get(i);
			if (key.equals(data.get(1))) {
				// insert values의 name이 같으면 콤마를 찍고 계속 입력
				sb.append(",'" + data.get(2) + "'");
			} else {
				// insert values의 name이 다르면 ;를 붙이고 리셋
				sb.append(");");
				key = data.get(1);
				sb.append(insertList + "('" + key + "', '" + data.get(2) + "'");
			}   		
		}
    	sb.append(");");
    	
    	String sql = sb.toString();
    	String resultData = Main.redis.insert(Main.REDIS, sql);
    	if (resultData != null) {
    		// rows was reduced to the last index, so adding 1 reports the full row count.
    		util.consoleLogAndShow(title, rows + 1 + "개 value가 입력되었습니다.");
    	} else {
    		util.consoleLogAndShow(title, "입력에 실패했습니다.");
    	}
    }
    
    /**
     * Same key-run grouping as insertList, but reading top to bottom, so values keep table order.
     */
    private void insertSet() {
    	String title = "Save Set";  	
    	
    	int rows = resultTableView.getItems().size();
    	
    	StringBuilder sb = new StringBuilder();    	
		@SuppressWarnings("unchecked")
		List<String> data = (List<String>)resultTableView.getItems().get(0);
		String key = data.get(1);		
		// A repeated key only starts a new statement after a different key came between, since
		// only the previous row's key is compared.
		sb.append(insertSet + "('" + key + "', '" + data.get(2) + "'");
		
    	for (int i = 1; i < rows ; i++) {
			data = (List<String>)resultTableView.getItems().get(i);
			if (key.equals(data.get(1))) {
				// insert values의 name이 같으면 콤마를 찍고 계속 입력
				sb.append(",'" + data.get(2) + "'");
			} else {
				// insert values의 name이 다르면 ;를 붙이고 리셋
				sb.append(");");
				key = data.get(1);
				sb.append(insertSet + "('" + key + "', '" + data.get(2) + "'");
			}
		}
    	sb.append(");");
    	
    	String sql = sb.toString();
    	String resultData = Main.redis.insert(Main.REDIS, sql);
    	if (resultData != null) {
    		util.consoleLogAndShow(title, rows + "개 value가 입력되었습니다.");
    	} else {
    		util.consoleLogAndShow(title, "입력에 실패했습니다.");
    	}
    }

    /**
     * Like insertSet, but each row adds two values: index 2 is written unquoted (the score) and
     * index 3 quoted, so [1,z,1.5,a] gives "('z', 1.5,'a'".
     */
    private void insertZset() {
    	String title = "Save ZSet";	
    	
    	int rows = resultTableView.getItems().size();
    	
    	StringBuilder sb = new StringBuilder();    
		@SuppressWarnings("unchecked")
		List<String> data = (List<String>)resultTableView.getItems().get(0);
		String key = data.get(1);		
		sb.append(insertZSet + "('" + key + "', " + data.get(2) + ",'" + data.get(3) + "'");

    	for (int i = 1; i < rows ; i++) {
			data = (List<String>)resultTableView.getItems().get(i);
			if (key.equals(data.get(1))) {
				// insert values의 name이 같으면 콤마를 찍고 계속 입력
				sb.append(", " + data.get(2) + ",'" + data.get(3) + "'");
			} else {
				// insert values의 name이 다르면 ;를 붙이고 리셋
				sb.append(");");
				key = data.get(1);
				sb.append(insertZSet + "('" + key + "', " + data.get(2) + ",'" + data.get(3) + "'");
			}
    	}
    	sb.append(");");
		
    	String sql = sb.toString();
    	String resultData = Main.redis.insert(Main.REDIS, sql);
    	if (resultData != null) {
    		util.consoleLogAndShow(title, rows + "개 value가 입력되었습니다.");
    	} else {
    		util.consoleLogAndShow(title, "입력에 실패했습니다.");
    	}  	   	    	
    }
    
    /**
     * Sends each row as a key followed by header/value pairs, so the column headers become the
     * field names.
     */
    private void insertHash() {
    	String title = "Save Hash";
    	
    	int rows = resultTableView.getItems().size();
    	int cols = resultTableView.getColumns().size();
    	
        int n = 0;
        List<String> header = new ArrayList<> ();
        // Header texts are collected without the "no" column, so header index 0 is the key column
        // and header index j-1 matches row index j.
        for (Object col : resultTableView.getColumns()) {
        	if (n == 0) { 
        		n++;
        		continue;
        	}
        	TableColumn<?, ?> colname1 = (TableColumn<?, ?>) col;
        	header.add(colname1.getText()); 
            n++;
        }

    	StringBuilder sb = new StringBuilder();
    	for (int i = 0; i < rows; i++) {
			@SuppressWarnings("unchecked")
			List<String> data = (List<String>)resultTableView.getItems().get(i);
			sb.append("(");
			// With headers key, name, age, row [1,u1,x,30] becomes "('u1','name','x','age','30')";
			// groups are joined by commas and the last ends with ";".
			for (int j = 1; j < cols; j++) {
				if (j == 1) {
					sb.append("'" + data.get(j) + "'");
				} else {
					sb.append(",'" + header.get(j-1) + "'" + ",'" + data.get(j) + "'");
				}
			}
			if (i < rows-1) {
				sb.append("),");
			} else {
				sb.append(");");
			}
    	}
    	
    	String sql = insertHash + sb.toString();
		// The full statement is logged before it is sent.
		util.consoleLog(Main.NOTICE, title, sql);
    	
    	String resultData = Main.redis.insert(Main.REDIS, sql);
    	if (resultData != null) {
    		util.consoleLog(Main.NOTICE, title, resultData);
    	}

 		util.consoleLogShow();
    }
    
    /**
     * Starts from the console's current font size rather than the stored value, so 12 becomes 13;
     * the new size is also stored in Main.consoleFontSize.
     */
    private void consoleFieldFontPlus() {
    	Main.consoleFontSize =  (int)consoleField.getFont().getSize();
		Main.consoleFontSize +=1;
		consoleField.setStyle(fxfont1 + Main.consoleFontSize + fxfont2);

		// 콘솔 탭을 보여준다.
		resultTabPane.getSelectionModel().select(consoleTab);
    }
    
    /**
     * Mirrors the plus path one point down, so 12 becomes 11.
     */
    private void consoleFieldFontMinus() {
    	Main.consoleFontSize =  (int)consoleField.getFont().getSize();	
    	Main.consoleFontSize -=1;
    	consoleField.setStyle(fxfont1 + Main.consoleFontSize + fxfont2);

		// 콘솔 탭을 보여준다.
		resultTabPane.getSelectionModel().select(consoleTab);
    }
    
	// Ctrl + '+' or '=' enlarges the console font, Ctrl + '-' shrinks it
	private void handleKeyEventConsoleField(KeyEvent event) {
		// ADD and SUBTRACT are the keypad keys, EQUALS and MINUS the main-row keys; without Ctrl
		// held the key is ignored here.
		if (event.getCode() == KeyCode.ADD || event.getCode() == KeyCode.EQUALS) {
			if (event.isControlDown()) {
				consoleFieldFontPlus();
			}
		} else if (event.getCode() == KeyCode.SUBTRACT || event.getCode() == KeyCode.MINUS) {
			if (event.isControlDown()) {
				consoleFieldFontMinus();
			}
		}
	}
}
