/*
 * Provides the editor pane where Redis commands and a small SQL-like syntax are typed, run, loaded
 * and saved, and routes each run to a handler that shows its result. A toolbar click or Ctrl+Enter
 * reaches execCommand, which takes the caret's line, the selection or the whole text. For a
 * selection or the whole text it also drops comment lines and joins the rest with spaces, then
 * switches on the upper-cased first word. Each handler re-tokenizes the string with util.split,
 * checks the token count, calls Main.REDIS (or Main.redis for SELECT, INSERT and DELETE), and
 * either logs a one-line result or fills the static Result.resultTableView with numbered rows. The
 * state shared across calls is the bound file, Main.workDir, Main.cmdFontSize and the save label's
 * enabled state, which key presses turn on and a successful save turns off.
 */
package application;

import io.lettuce.core.KeyValue;
import io.lettuce.core.RedisFuture;
import io.lettuce.core.ScoredValue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.ComboBox;
import javafx.scene.control.IndexRange;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextArea;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.stage.FileChooser;

/**
 * One instance owns one editor pane together with its toolbar, its bound file and its command
 * templates; the public handler methods also write into the shared static result table.
 */
public class Command {
	/**
	 * Root node handed out by getCmd(): the toolbar sits at the top and the padded text area fills
	 * the center.
	 */
	private BorderPane cmdPane = new BorderPane();

	/**
	 * The only text source for running and for saving; its caret position and its selection decide
	 * what a Ctrl+Enter runs.
	 */
	private TextArea cmdField = new TextArea();
	/**
	 * Icons are loaded from relative "file:img/..." URLs, so they are resolved against the process
	 * working directory rather than the classpath.
	 */
	private Image execIcon = new Image("file:img/start.png");                   // 실행
	private Image newfileIcon = new Image("file:img/newfile.png");              // 새로
	private Image openfileIcon = new Image("file:img/openfile.png");            // 열기
	private Image fontplusIcon = new Image("file:img/fontplus.png");            // 글자 크게 
	private Image fontminusIcon = new Image("file:img/fontminus.png");          // 글자 작게
	private Image saveIcon = new Image("file:img/save.png");                    // 저장
	
	/**
	 * The labels have no text and show only the icon set in toolBar(); they work as buttons
	 * through the mouse handlers attached in labelAction().
	 */
	private Label execLabel = new Label("");                                    // 실행
	private Label newfileLabel = new Label("");                                 // 새로
	private Label openfileLabel = new Label("");                                // 열기
	private Label savefileLabel = new Label("");                                // 저장
	private Label fontplusLabel = new Label("");                                // 글자 크게 
	private Label fontminusLabel = new Label("");                               // 글자 작게
	/**
	 * Shows "filepath" until a file is opened or saved or newFile() sets it to "New".
	 */
	private Label filepathLabel = new Label("filepath");                        // 파일 경로
	/**
	 * Filled from cmdList by setCmdList(); choosing an entry inserts its cmdMap template at the
	 * caret.
	 */
	private ComboBox<String> cmdBox = new ComboBox<String>();                    // 명령어 콤보 박스
	
	/**
	 * Target of saveFile(); while it is null the next save opens a dialog. newFile() resets it,
	 * both openFile methods set it, and a save dialog sets it once a name is chosen.
	 */
	private File file = null;
	
	/**
	 * Shortest command text that execCommand and the Ctrl+Enter path accept. "PING" (4 characters)
	 * is the shortest accepted command; a bare "GET" (3) is rejected here before GET's own usage
	 * check can run.
	 */
	private final int minSqlLen1 = 4;                                                      // 최소 SQL 길이 1
	/**
	 * Only this many leading characters are split to find the command word: "SELECT * FROM
	 * STRING.key;" becomes "SELECT * FROM S", whose first word is SELECT. The longest word in the
	 * switch, BGREWRITEAOF, has 12 characters, so it fits.
	 */
	private final int minSqlLen2 = 15;                                                     // 최소 SQL 길이 2
	/**
	 * Centers the sequence-number column; scoreColStyle right-aligns any column whose header is
	 * exactly "score" in the SELECT and ZRANGE tables.
	 */
	String noColStyle = "-fx-alignment: CENTER;";
	String scoreColStyle = "-fx-alignment: CENTER_RIGHT;";
	
	private Util util = new Util();
	/**
	 * The font style is built as fxfont1 + size + fxfont2, so a size of 14 gives "-fx-font: 14px
	 * Verdana;".
	 */
	private String fxfont1 = "-fx-font: ";
	private String fxfont2 = "px Verdana;";
	
	/**
	 * Display order for the combo box, with separator strings between the groups; cmdMap maps each
	 * command word (or "CONFIG SUB") to the template that is inserted from the combo and shown
	 * after "ex) " in usage alerts.
	 */
	private List<String> cmdList = new ArrayList<String>();
	private HashMap<String, String> cmdMap = new HashMap<String,String>();
	
	/**
	 * Prefix of every usage alert; handlers append "ex) " and the cmdMap template for their own
	 * title.
	 */
	private String syntaxErrorMsg = "Syntax Error(구문 오류)\n" +
			                            "아래와 같이 입력하십시오.\n";
	
	/**
	 * Applies the font size last stored in Main.cmdFontSize, builds the toolbar (which also fills
	 * the command lists), places the text area, then attaches the key handler and the toolbar
	 * click and hover handlers.
	 */
	public Command(){

		cmdField.getStyleClass().add("textarea");
		cmdField.setStyle(fxfont1 +  Main.cmdFontSize + fxfont2); 

		cmdPane.setStyle("-fx-border-color: lightgray");
		cmdField.autosize();
		cmdField.setWrapText(true);
		
		StackPane cmdStackPane = new StackPane(cmdField);
		cmdStackPane.setPadding(new Insets(3));
	
		cmdPane.setTop(toolBar());
		cmdPane.setCenter(cmdStackPane);
		// Binding the stack pane's preferred height to the pane's height makes the text area grow
		// with the pane instead of keeping its default row count.
		cmdStackPane.prefHeightProperty().bind(cmdPane.heightProperty());
		
		cmdPane.setMinHeight(Main.cmdHeight);
		
		// Registered with addEventHandler, so this runs alongside the text area's own key handling
		// instead of replacing it.
		EventHandler<KeyEvent> keyEventHandleCmdField = event -> { handleKeyEventCmdField(event); };   
		cmdField.addEventHandler(KeyEvent.KEY_PRESSED, keyEventHandleCmdField);
		
		labelAction();
	}
	
	/**
	 * Returns the same pane on every call; the caller decides where it goes in the scene.
	 */
	public BorderPane getCmd() {
		return cmdPane;
	}
	
	private  ToolBar toolBar() {                                                      // 명령어 툴바를 만든다.
		execLabel.setGraphic(new ImageView(this.execIcon));           // Label로 감싸 이벤트를 처리한다.
		newfileLabel.setGraphic(new ImageView(this.newfileIcon));
		openfileLabel.setGraphic(new ImageView(this.openfileIcon));
		savefileLabel.setGraphic(new ImageView(this.saveIcon));
		fontplusLabel.setGraphic(new ImageView(this.fontplusIcon));
		fontminusLabel.setGraphic(new ImageView(this.fontminusIcon));
		
		execLabel.setTooltip(new Tooltip("실행 Exec SQL/Command"));
		newfileLabel.setTooltip(new Tooltip("새로 New"));
		openfileLabel.setTooltip(new Tooltip("열기 Open file"));
		savefileLabel.setTooltip(new Tooltip("저장 Save file"));
		// Save starts disabled; the first key press in the editor enables it and a successful
		// saveFile() disables it again.
		savefileLabel.setDisable(true);
		fontplusLabel.setTooltip(new Tooltip("글자 크게"));
		fontminusLabel.setTooltip(new Tooltip("글자 작게"));
					
		execLabel.setBorder(util.defaultBorder);
		newfileLabel.setBorder(util.defaultBorder);
		openfileLabel.setBorder(util.defaultBorder);
		savefileLabel.setBorder(util.defaultBorder);
		fontplusLabel.setBorder(util.defaultBorder);
		fontminusLabel.setBorder(util.defaultBorder);
		
		// Must run before the toolbar is built so that cmdBox already has its items and its action
		// handler when it is placed.
		setCmdList();
		
		Separator sep1 = new Separator();
		Separator sep2 = new Separator();
		Separator sep3 = new Separator();
		Separator sep4 = new Separator();
		// Toolbar order: run, file actions, font size, command templates and finally the current
		// file path.
		ToolBar toolBar = new ToolBar(execLabel, sep1, newfileLabel, openfileLabel, savefileLabel, sep2, fontplusLabel, fontminusLabel, sep3,
				                      cmdBox, sep4, filepathLabel);
		
		return toolBar;
	}
	
	private void labelAction() {
		execLabel.setOnMouseClicked(e -> {            
			// The cursor is set on the scene root around a synchronous call; execCommand returns
			// only after the chosen handler has finished.
			Main.mainStage.getScene().getRoot().setCursor(Cursor.WAIT);
			// An empty argument tells execCommand to run the selected text, or the whole text when
			// nothing is selected.
			execCommand("");
			Main.mainStage.getScene().getRoot().setCursor(Cursor.DEFAULT);
		});		
		
		newfileLabel.setOnMouseClicked(e -> {            
			// Clears the editor at once, without asking about unsaved text.
			newFile();
		});

		openfileLabel.setOnMouseClicked(e -> {            
			Main.mainStage.getScene().getRoot().setCursor(Cursor.WAIT);
			openFile();
			Main.mainStage.getScene().getRoot().setCursor(Cursor.DEFAULT);
		});

		savefileLabel.setOnMouseClicked(e -> {            
			Main.mainStage.getScene().getRoot().setCursor(Cursor.WAIT);
			saveFile();
			Main.mainStage.getScene().getRoot().setCursor(Cursor.DEFAULT);
		});
		
		fontplusLabel.setOnMouseClicked(e -> {            
			cmdFieldFontPlus();
		});

		fontminusLabel.setOnMouseClicked(e -> {            
			cmdFieldFontMinus();
		});

		// Each label follows the same pair: entering sets util.focusBorder and util.focusBg,
		// leaving restores the defaults set in toolBar().
		execLabel.setOnMouseEntered(e -> {
			execLabel.setBorder(util.focusBorder);
			execLabel.setBackground(util.focusBg);
		});
		execLabel.setOnMouseExited(e -> {
			execLabel.setBorder(util.defaultBorder);
			execLabel.setBackground(util.defaultBg);
		});

		newfileLabel.setOnMouseEntered(e -> {
			newfileLabel.setBorder(util.focusBorder);
			newfileLabel.setBackground(util.focusBg);
		});
		newfileLabel.setOnMouseExited(e -> {
			newfileLabel.setBorder(util.defaultBorder);
			newfileLabel.setBackground(util.defaultBg);
		});

		openfileLabel.setOnMouseEntered(e -> {
			openfileLabel.setBorder(util.focusBorder);
			openfileLabel.setBackground(util.focusBg);
		});
		openfileLabel.setOnMouseExited(e -> {
			openfileLabel.setBorder(util.defaultBorder);
			openfileLabel.setBackground(util.defaultBg);
		});
		
		savefileLabel.setOnMouseEntered(e -> {
			savefileLabel.setBorder(util.focusBorder);
			savefileLabel.setBackground(util.focusBg);
		});
		savefileLabel.setOnMouseExited(e -> {
			savefileLabel.setBorder(util.defaultBorder);
			savefileLabel.setBackground(util.defaultBg);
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
	 * Maps Ctrl+Enter to run, Ctrl+= or numpad + to enlarge the font, Ctrl+- or numpad - to shrink
	 * it, Ctrl+S to save and Ctrl+/ to toggle "//" line comments; every other key only enables
	 * save.
	 */
	private void handleKeyEventCmdField(KeyEvent event) {                                         // 명령어 필드에서의 키 이벤트 처리
		IndexRange range;
		// Runs for every key press, arrows included, before the key is checked. For Ctrl+S it
		// enables save first and saveFile() then disables it on success, so this line must stay
		// ahead of the save branch.
		savefileLabel.setDisable(false);
		
		if(event.getCode() == KeyCode.ENTER) {                                                    // Enter key
			if(event.isControlDown()) {   
				String title = "명령 실행";
				                                
				// With no selection only the caret's line runs; with a selection, execCommand("")
				// reads the selected text itself.
				range= cmdField.getSelection();                                                   // 선택 영역
				if(range.getLength() == 0) {                                                      // SQL이 선택 된 영역에 있는지 여부                                          
					int currentLine = getCurrentLine();                                           // 실행할 라인 번호
					// Uses the same split as getCurrentLine() so the index lines up. Text made
					// only of newlines splits to zero entries and gets the notice; empty text
					// gives one empty entry, which the length check below rejects.
					String[] sql = cmdField.getText().split("\n");                                // SQL들
					if(sql.length == 0) {                                                         // 빈 값 검사
						util.consoleLog(Main.NOTICE, title, "입력된 명령이 없습니다.");
						return;
					}
					// getCurrentLine returns the line count when the caret is past every counted
					// line, so nothing runs in that case.
					if(currentLine >= sql.length) return;
					// The single line is passed on as is, without comment skipping, so a line such
					// as "// GET k" reaches the switch with first word "//" and is reported as
					// unsupported.
					String eSql = sql[currentLine].toString().trim();                                       // 실행 할 SQL	
					if(eSql.length() < minSqlLen1) {                                                    // 입력문 길이 
						util.alert(title, "글자수가 적습니다.");
						return;
					}
					
					// Both branches set the wait cursor right before running; the early returns
					// above leave before it is set, so they have nothing to restore.
					util.cursorWait();                                                                   // 대기  커서
					execCommand(eSql);
				} else {                                    		                                // 선택 영역이 있을때					
					util.cursorWait();
					execCommand("");
				}
			
				util.cursorDefault();                                                        // 기본   커서
			}
		} else if(event.getCode() == KeyCode.ADD || event.getCode() == KeyCode.EQUALS) {   // + font plus
			if(event.isControlDown()) {  
				cmdFieldFontPlus();
			}			
		} else if(event.getCode() == KeyCode.SUBTRACT || event.getCode() == KeyCode.MINUS) {   // + font minus
			if(event.isControlDown()) {
				cmdFieldFontMinus();
			}
		} else if(event.getCode() == KeyCode.S) {                                                // + save file
			if(event.isControlDown()) {   			
				saveFile();
			}
		} else if(event.getCode() == KeyCode.SLASH) {                                                 // + line 주석
			if(event.isControlDown()) {                                          
				// The marker is two characters long, which is why every insert or delete below
				// shifts offsets by 2.
				String cmt = "//";
				range= cmdField.getSelection();                                                // 선택 영역
				// With a selection each selected line is toggled on its own: a line that starts
				// with "//" loses it and any other line gains it, so a mixed selection flips line
				// by line.
				if(range.getLength() != 0) {                                              // 선택 영역 있을때
					util.consoleLog(Main.NOTICE, "선택 범위 주석(//)", "넣거나 빼기");
					int startPos = range.getStart();
					int length = range.getLength();
					int endPos = range.getEnd();
					util.consoleLog(Main.NOTICE, "Start", Integer.toString(startPos));
					util.consoleLog(Main.NOTICE, "Length", Integer.toString(length));
					util.consoleLog(Main.NOTICE, "End", Integer.toString(endPos));
					
					// Moving the caret to the selection start lets getCurrentLineStartPos() find
					// the first selected line; it also collapses the selection.
					cmdField.positionCaret(startPos);
					
					// Start of the line holding the selection start, which can lie before startPos
					// when the selection begins in the middle of a line.
					int pos1 = getCurrentLineStartPos();

					// Math.min keeps the read inside the text when the first line is shorter than
					// two characters at the end of the text.
					if(cmdField.getText(pos1, Math.min(pos1+2, cmdField.getLength())).equals(cmt)) {                                // 주석 제거
						cmdField.deleteText(pos1, pos1+2);
						// Removing two characters ahead of the selection end shifts the end left
						// by 2; startPos is left where it was.
						endPos = endPos - 2;
					} else {                                                                        // 주석 추가
						cmdField.insertText(pos1, cmt);
						// Inserting at the line start pushes both ends right by 2, so the scan
						// below starts after the new marker.
						startPos = startPos + 2;
						endPos = endPos + 2;
					}

					// Scans the selection for line breaks and toggles the line after each one.
					// Example: "ab\ncd" fully selected (0..5) first becomes "//ab\ncd" with the
					// range 2..7; the break at 4 then toggles "cd", giving "//ab\n//cd" with
					// endPos 9.
					for(int i = startPos; i < endPos; i++) {
						
						// The i < endPos - 1 test ignores a break that is the last selected
						// character. Selecting "ab\n" (0..3) in "ab\ncd" toggles only the first
						// line, because after the insert the break sits at 4 and endPos - 1 is
						// also 4.
						if(cmdField.getText(i, i+1).equals("\n") && i < (endPos - 1)) {
							i++;                                                                                    // 다음 줄의 시작
							if(cmdField.getText(i, Math.min(i+2, cmdField.getLength())).equals(cmt)) {                                            // 주석 제거
								// After a delete, i still points at the line start; the loop's own
								// increment moves on and endPos shrinks by the two removed
								// characters.
								cmdField.deleteText(i, i+2);
								endPos = endPos - 2;
							} else {                                                                                // 주석 추가
								cmdField.insertText(i, cmt);
								// This extra step plus the loop increment moves i past the
								// inserted "//", so the scan resumes at the line's first original
								// character.
								i++;
								endPos = endPos + 2;
							}
						} 					
					}
				} else {                                                                                        // 선택 영역 없을때
					// The caret offset is saved so it can be moved by two after the edit and stay
					// on the same character.
					int offset = cmdField.getCaretPosition();         // 현재 오프셋
					int pos = getCurrentLineStartPos();
					// Math.min avoids reading past the end when the current line is the last one
					// and has fewer than two characters.
					String str = cmdField.getText(pos, Math.min(pos+2, cmdField.getLength()));
				    
					if(str.equals(cmt)) {                            // 주석을 제거하고
						cmdField.deleteText(pos, pos+2);
						cmdField.positionCaret(offset - 2);           // 현재 오프셋 복원
						util.consoleLog(Main.NOTICE, "현재 라인 주석(//)", "빼기");
						
					} else {                                      // 주석을 삽입
						cmdField.insertText(pos, cmt);
						// Example: with the caret at 10 on a line that starts at 5, the marker
						// goes in at 5 and the caret moves to 12, still before the same character.
						cmdField.positionCaret(offset + 2);	
						util.consoleLog(Main.NOTICE, "현재 라인 주석(//)", "넣기");
					}
				}
			}		
		}		  
	}

	private int getCurrentLine() {                             // 현재 라인 번호
		int offset = cmdField.getCaretPosition();                                 // 현재 명령어 오프셋
		int pos = 0;                                                       // 라인 처음 오프셋	
		int currentLine = 0;

	    String[] text = cmdField.getText().split("\n");                      // 명령어 라인들
	    for(int i = 0; i < text.length; i++) {                                                  // 오프셋으로 라인의 시작과 끝을 계산
	    	// The +1 stands for the line break that split removed; the last line may have none,
	    	// which only widens its range by one position past the text.
	    	int len = text[i].length() + 1;      // 실행할 줄의 길이(\n 포함)
	    	if(offset >= pos && offset < pos + len) { 
	    		currentLine = i;
	    		break;
	    	}
	    	pos = pos + len;
	    	// When no counted line contains the caret, for example after trailing newlines that
	    	// split drops, the loop ends with the number of lines, which the caller treats as
	    	// nothing to run.
	    	currentLine = i + 1;
	    }
	    return currentLine;
	}
	
	/**
	 * Same walk as getCurrentLine(), but returns the offset of the first character of the caret's
	 * line; the comment toggle inserts and deletes "//" there. For "ab\ncd" with the caret at 4 it
	 * returns 3. If the caret lies after every counted line it returns the sum of the counted line
	 * lengths.
	 */
	private int getCurrentLineStartPos() {                     // 현재 라인 처음 오프셋
		int offset = cmdField.getCaretPosition();                                 // 현재 명령어 오프셋
		int pos = 0;                                                       // 라인 처음 오프셋	
	    String[] text = cmdField.getText().split("\n");                      // 명령어 라인들
	    
	    for(int i = 0; i < text.length; i++) {                                                  // 오프셋으로 라인의 시작과 끝을 계산
	    	int len = text[i].length() + 1;      // 실행할 줄의 길이(\n 포함)
	    	if(offset >= pos && offset < pos + len) break;
	    	pos = pos + len;
	    }

	    return pos;
	}

	/**
	 * Picks the text to run, checks its length and the connection, builds one command string,
	 * dispatches on its first word, then logs the elapsed time. Every handler catches its own
	 * exceptions, so control always comes back here.
	 */
	private void execCommand(String inputSql) {                         // SQL 실행

		String sqlOrig = null;
		String cmdStr = null;                                     // 일반 참조 명령어
		String title = "SQL/명령 실행";
		String title1 = "SQL/명령 시작";
		String title2 = "SQL/명령 종료";
		String msg = "";                             // 경고 메시지
	
		// Called before any check, so even a rejected command goes through this call.
		util.resultTableViewClear();
		
		if(inputSql.length() <= 0) {                            // 빈 값일때 전체를 실행 - 버튼
			// The selected text is trimmed, so a whitespace-only selection counts as none and the
			// whole text runs instead.
			String text = cmdField.getSelectedText().trim();    // 선택 영역 처리

			if(text.length() > 0) {        // 선택 영역 SQL,명령어 실행
				sqlOrig = text;
			} else {                       // 전체 SQL,명령어 실행
			    sqlOrig = cmdField.getText().trim();  
			}
			
			if(sqlOrig.length() == 0) {    // 빈 SQL,명령어 OK
				msg = "비었습니다. Empty";
				util.alertAndLog(title, msg);
				return;
			}
			
			if(sqlOrig.length() < minSqlLen1) {    // 최소 길이 검사
				msg = "Syntax Error: " + sqlOrig;
				util.alert(title, msg);
				return;
			}
			
			// The connection check runs only on this branch, where text comes from the selection
			// or the whole editor.
			if(Main.REDIS == null) {                // Redis 서버에 연결되지 안았음
				msg = "레디스 서버에 연결되지 않았습니다.";
				util.alertAndLog(title, msg);
				return;
			}
			
			StringBuilder sb = new StringBuilder();
			
			// Each line is handled alone: empty, one-character and "//" lines are skipped, block
			// comments are jumped over, and every other line is appended to sb.
			String[] sqlStr = sqlOrig.split("\n");
			
			for(int i = 0; i < sqlStr.length; i++) {
				// Only leading whitespace is removed here; trailing whitespace is trimmed when the
				// line is appended below.
				String str = sqlStr[i].toString().replaceAll("^\\s+", "");

				// Requiring more than one character also guards substring(0,2), which needs two
				// characters.
				if(str.length() > 1 && !str.substring(0,2).equals("//")) {        // 한 글자 줄과 명령어 주석(//) 넘기기
					if(str.substring(0,2).equals("/*")) {                              // 명령어 블럭 주석(/* */) 넘기기
						int n = 0;
						for(int j = i; j < sqlStr.length; j++) {
							str = sqlStr[j].toString().trim();
							n = j;
							if(str.endsWith("*/")) {
								break;						
							}
						}
						// Setting i to the closing line lets the loop's own increment resume after
						// it; when no line closes the block, i becomes the last index and the rest
						// of the text is skipped.
						i = n;
						continue;
					}
					
					// Lines are joined with a single space, so a statement spread over several
					// lines becomes one string; "SET k" and "v" become "SET k v".
					if(sb.length() > 0) sb.append(" ");
					sb.append(str.trim());
				}
			}
			
			// The whole text becomes a single command, so "GET a" and "GET b" on two lines are
			// dispatched as one string, "GET a GET b", not as two commands.
			cmdStr = sb.toString();
			
		} else {
			 // A non-empty argument comes from the Ctrl+Enter single-line path and is used
			 // unchanged.
			 cmdStr = inputSql;
		}
		
		// Checked again because both paths reach this point: a text made only of comment lines
		// joins to "" and stops here.
		if(cmdStr.length() < minSqlLen1) {    // 최소 길이 검사 Double Check
			msg = "Syntax Error: " + cmdStr;
			util.alert(title, msg);
			return;
		}
		
		util.consoleLog(Main.NOTICE, title1, cmdStr);
		// Timing starts after validation, so the logged time covers only the dispatch and the
		// handler.
		long time1 = System.currentTimeMillis();
				
		int len = (cmdStr.length() < minSqlLen2) ? cmdStr.length() : minSqlLen2;

		// Splits on single spaces only; the text before the first space is the command word.
		String cmd[] = cmdStr.substring(0, len).split(" ");            // 첫 명령어 파싱
		
		// Upper-casing lets "get k" match GET; the handlers receive the original cmdStr and
		// tokenize it again with util.split.
		switch(cmd[0].toUpperCase()) {
		case "SELECT":
			selectSql(cmdStr);
			break;
		case "INSERT":
			insertSql(cmdStr);        // INSERT SQL
			break;
		case "DELETE":
			deleteSql(cmdStr);        // DELETE SQL
			break;
		case "SET":                   // SET
			setCommand(cmdStr);
			break;
		case "GET":                   // GET
			getCommand(cmdStr);
			break;
		case "INCR":                  // INCR
			incrCommand(cmdStr);
			break;
		case "DECR":                  // DECR
			decrCommand(cmdStr);
			break;
		case "LPUSH":                 // LPUSH
			lpushCommand(cmdStr);
			break;
		case "RPUSH":                 // RPUSH
			rpushCommand(cmdStr);
			break;
		case "LPOP":                  // LPOP
			lpopCommand(cmdStr);
			break;
		case "RPOP":                  // RPOP
			rpopCommand(cmdStr);
			break;
		case "LRANGE":                // LRANGE
			lrangeCommand(cmdStr);
			break;
		case "LLS":                   // LLS
			llsCommand(cmdStr);
			break;
		case "LRM":                   // LRM
			lrmCommand(cmdStr);
			break;
		case "SADD":                  // SADD
			saddCommand(cmdStr);
			break;
		case "SRM":                   // SRM
			srmCommand(cmdStr);
			break;
		case "SLS":                   // SLS
			slsCommand(cmdStr);
			break;
		case "SPOP":                  // SPOP
			spopCommand(cmdStr);
			break;
		case "SUNION":                // SUNION
			sunionCommand(cmdStr);
			break;
		case "SINTER":                // SINTER
			sinterCommand(cmdStr);
			break;
		case "SDIFF":                 // SDIFF
			sdiffCommand(cmdStr);
			break;
		case "ZADD":                  // ZADD
			zaddCommand(cmdStr);
			break;
		case "ZRANGE":                // ZRANGE
			zrangeCommand(cmdStr);
			break;
		case "ZLS":                   // ZLS
			zlsCommand(cmdStr);
			break;
		case "ZINCRBY":               // ZINCRBY
			zincrbyCommand(cmdStr);
			break;
		case "ZRM":                   // ZRM
			zrmCommand(cmdStr);
			break;
		case "HSET":                  // HSET
			hsetCommand(cmdStr);
			break;
		case "HRM":                   // HRM
			hrmCommand(cmdStr);
			break;
		case "HLS":                   // HLS
			hlsCommand(cmdStr);
			break;
		case "HGETALL":               // HGETALL
			hgetallCommand(cmdStr);
			break;
		case "DEL":                   // DEL
			delCommand(cmdStr);
			break;
		case "RM":                    // RM
			rmCommand(cmdStr);
			break;
		case "KEYS":                  // KEYS
			keysCommand(cmdStr);
			break;
		case "LS":                    // LS
			lsCommand(cmdStr);
			break;
		case "EXPIRE":                // EXPIRE
			expireCommand(cmdStr);
			break;
		case "PERSIST":               // PERSIST
			persistCommand(cmdStr);
			break;
		case "TTL":                   // TTL
			ttlCommand(cmdStr);
			break;
		case "CD":                    // CD
			cdCommand(cmdStr);
			break;
		case "PING":                  // PING
			pingCommand(cmdStr);
			break;
		case "CONFIG":                // CONFIG SET, CONFIG GET, ...
			configCommand(cmdStr);
			break; 
		case "BGREWRITEAOF":          // BGREWRITEAOF
			bgrewriteaofCommand(cmdStr);
			break;
		case "BGSAVE":                  // BGSAVE
			bgsaveCommand(cmdStr);
			break;
		// Returning here skips the end log, so an unsupported command has no elapsed time line.
		default:
			msg = "지원하지 않는 명령/SQL입니다. Unsupported Command/SQL.";
			util.alertAndLog(title, msg);	
			return;		
		}
		
		// Reached whether or not the handler succeeded, since each handler reports its own errors
		// and returns normally.
		long time2 = System.currentTimeMillis();
		msg = util.elapse(time1, time2);
		util.consoleLog(Main.NOTICE, title2, msg);
	}
		
	/**
	 * Main.redis.select returns a list whose entry 0 is the header list and whose later entries
	 * are row lists. Both are changed in place by prepending a sequence number, and each column
	 * reads its cell by position, so every row must line up with the header. A null result or a
	 * null header returns without any message.
	 */
	public void selectSql(String sql) {                                  // SELECT
		
		String title = "SELECT";
		
		try {
			List<Object> resultData = Main.redis.select(Main.REDIS, sql);	
			int resultDataSize = 0;
			if(resultData == null) return;
			List<String> header = (List<String>) resultData.get(0);            // 컬럼 이름
			if(header == null) return;
			
			// Prepending "no" shifts every header name right by one, matching the number that is
			// prepended to each row below.
			header.add(0, "no");               // 순번 추가
			
			for(int i = 0; i < header.size(); i++) {
				final int finalIdx = i;
				// finalIdx is a fresh copy for each pass, because the cell factory lambda may only
				// capture an effectively final variable.
				TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
				col.setCellValueFactory(param ->
				new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));	
				if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
				// Checked after the "no" style, so a column named "score" is right-aligned while
				// column 0 stays centered.
				if(header.get(finalIdx).toString().equals("score")) col.setStyle(scoreColStyle);
				Result.resultTableView.getColumns().add(col);
			}

			resultDataSize = resultData.size();
		
			// Starting at 1 skips the header entry, so row i shows the number i and the numbering
			// begins at 1.
			for(int i = 1; i < resultDataSize; i++) {	
				List<String> cols = (List<String>) resultData.get(i);
				cols.add(0, util.decFmt.format(i));                          // 순번 추가  
				Result.resultTableView.getItems().add(FXCollections.observableArrayList(cols));
			}

			// The scroll is queued with runLater so it runs after the rows added above have been
			// taken into the table.
			Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤

			util.resultTableViewShow();
			
			// The pre-decrement drops the header entry from the count: a result list of 4 entries
			// reports 3 rows.
			String msg = "Result rows: " + Integer.toString(--resultDataSize);               // -1 은 컬럼명 수
			util.consoleLog(Main.NOTICE, title, msg);                	
		} catch(Exception ev) {
			// Index 1 of the stack trace is the current method's frame (index 0 is getStackTrace
			// itself), giving "Command.selectSql" in the message.
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Query Error: " + className + "." + methodName + " -> " + ev.getMessage();
			util.alertAndLog(title, msg);
		}

	}

	/**
	 * Times the insert itself and shows the returned text followed by the elapsed time; a null
	 * result ends silently.
	 */
	public void insertSql(String sql) {                            // INSERT
		String title = "INSERT";
		long time1 = System.currentTimeMillis();
		
		try {
			String ret = Main.redis.insert(Main.REDIS, sql);	
			if(ret == null) return;
			long time2 = System.currentTimeMillis();
			util.consoleLogAndShow(title, ret + " " + util.elapse(time1, time2));
		} catch(Exception ev) {
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Insert Error: " + className + "." + methodName + " -> " + ev.getMessage();
			util.alertAndLog(title, msg);
		}

	}

    /**
     * Shows the text returned by Main.redis.delete; a null result ends silently and any exception
     * becomes an alert.
     */
    public void deleteSql(String sql) {                              // DELETE
    	String title = "DELETE";
		try {
			String ret = Main.redis.delete(Main.REDIS, sql);	
			if(ret == null) return;
			util.consoleLogAndShow(title, ret);
		} catch(Exception ev) {
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Delete Error: " + className + "." + methodName + " -> " + ev.getMessage();
			util.alertAndLog(title, msg);
		}
	}
	
    /**
     * Accepts "SET key value" (3 tokens) or "SET key value EX seconds" (5 tokens, EX in any case).
     * "SET k v EX" has 4 tokens and gets the usage alert.
     */
    public void setCommand(String str) {
    	
    	String title = "SET";
    	// Every handler looks up its usage with its own title, so the title must match a cmdMap
    	// key exactly.
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 3) {                                    // 일반 SET 명령어; SET key value
			try {
				String ret = Main.REDIS.set(cmd[1], cmd[2]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else if(cmd.length == 5 && cmd[3].equalsIgnoreCase("ex")) {    // EX SET 명령어; SET key value EX seconds
			// util.checkLong returns Long.MIN_VALUE for text it cannot read as a number, and that
			// value is treated as "not a number" here and in the other handlers.
			long ex = util.checkLong(cmd[4]);
			if(ex == Long.MIN_VALUE) {   // ex 다음에는 숫자
				String msg = "EX 다음에는 숫자가 와야 합니다. -> " + cmd[4];
				util.alertAndLog(title, msg);
				return;
			}

			try {
				// The arguments are passed in the order key, seconds, value: "SET k v EX 10" calls
				// setex("k", 10, "v").
				String ret = Main.REDIS.setex(cmd[1], ex, cmd[2]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Needs exactly "GET key"; the returned value is shown after the key.
     */
    public void getCommand(String str) {
		
    	String title = "GET";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // GET 명령어; GET key
			try {
				String ret = Main.REDIS.get(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "INCR key"; the number returned by Main.REDIS.incr is shown after the key.
     */
    public void incrCommand(String str) {
		
    	String title = "INCR";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // INCR 명령어; INCR key
			try {
				Long l = Main.REDIS.incr(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "DECR key"; the number returned by Main.REDIS.decr is shown after the key.
     */
    public void decrCommand(String str) {
		
    	String title = "DECR";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // DECR 명령어; DECR key
			try {
				Long l = Main.REDIS.decr(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
	
    /**
     * Needs a key and at least one value; every value goes to Main.REDIS.lpush in one call, and
     * the number it returns is shown.
     */
    public void lpushCommand(String str) {
		
    	String title = "LPUSH";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length >= 3) {  // LPUSH 명령어; LPUSH key value1 [value2 ...]
			// The values are the tokens after "CMD key"; "LPUSH k a b" gives "a" and "b".
			String cmd2[] = Arrays.copyOfRange(cmd, 2, cmd.length);
			try {
				Long l = Main.REDIS.lpush(cmd[1], cmd2);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Same shape as LPUSH: the values after the key go to Main.REDIS.rpush in one call.
     */
    public void rpushCommand(String str) {
		
    	String title = "RPUSH";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length >= 3) {  // RPUSH 명령어; RPUSH key value1 [value2 ...]
			String cmd2[] = Arrays.copyOfRange(cmd, 2, cmd.length);
			try {
				Long l = Main.REDIS.rpush(cmd[1], cmd2);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}    

    /**
     * Needs exactly "LPOP key"; the returned element is shown after the key.
     */
    public void lpopCommand(String str) {
		
    	String title = "LPOP";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // LPOP 명령어; LPOP key
			try {
				String ret = Main.REDIS.lpop(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Needs exactly "RPOP key"; the returned element is shown after the key.
     */
    public void rpopCommand(String str) {
		
    	String title = "RPOP";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // RPOP 명령어; RPOP key
			try {
				String ret = Main.REDIS.rpop(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
  
    /**
     * Accepts "LRANGE key start stop" or the same with a sort word. "LRANGE k 0 -1 desc" calls
     * lrange2("k", 0, -1, "desc"), and the result is shown as numbered rows.
     */
    public void lrangeCommand(String str) {
		
    	String title = "LRANGE";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		List<String> ret = null;
		
		int len = cmd.length;

		if(len >= 4 && len <= 5) {  // LRANGE 명령어; LRANGE key start stop [sort|asc|desc]
			long start = util.checkLong(cmd[2]);
			long stop = util.checkLong(cmd[3]);
			
			if(start == Long.MIN_VALUE || stop == Long.MIN_VALUE) {
				util.alertAndLog(title, "start와 stop은 숫자를 입력하세요.");
				return;
			}

			try {
				if(len == 4) {                                     // LRANGE key start stop
					ret = Main.REDIS.lrange(cmd[1], start, stop);
				} else if(len == 5) {                              // LRANGE key start stop order-by
					String sort = cmd[4];
					// The option is compared without case but passed on exactly as typed, so
					// "DESC" reaches lrange2 in upper case.
					if(!sort.equalsIgnoreCase("sort") && !sort.equalsIgnoreCase("asc") && !sort.equalsIgnoreCase("desc")) {
						util.alertAndLog(title, "SORT 옵션은 sort, asc, desc 중에 하나를 사용하세요.");
						return;
					}
					ret = Main.REDIS.lrange2(cmd[1],start, stop, sort);
				}
	
				// A null or empty result alerts and returns before any column is added, so the
				// table stays without columns.
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				
				// Two columns: a sequence number from 1 and the element text.
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).toString());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Accepts "LLS key pattern" or the same with a sort word, and passes them to Main.REDIS.lls as
     * one array of 2 or 3 strings.
     */
    public void llsCommand(String str) {
		
    	String title = "LLS";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		List<String> ret = null;
		
		int len = cmd.length;

		if(len >= 3 && len <= 4) {  // LLS 명령어; LLS key pattern [sort|asc|desc]
			try {                                    
				if(len == 3) {                                     // LLS key pattern
					ret = Main.REDIS.lls(new String[]{cmd[1], cmd[2]});
				} else if(len == 4) {                              // LLS key pattern order-by
					String sort = cmd[3];
					if(!sort.equalsIgnoreCase("sort") && !sort.equalsIgnoreCase("asc") && !sort.equalsIgnoreCase("desc")) {
						util.alertAndLog(title, "SORT 옵션은 sort, asc, desc 중에 하나를 사용하세요.");
						return;
					}
					ret = Main.REDIS.lls(new String[]{cmd[1], cmd[2], sort});
				}
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).toString());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "LRM key pattern"; the pair goes to Main.REDIS.lrm as one array and the
     * returned count is shown.
     */
    public void lrmCommand(String str) {
		
    	String title = "LRM";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;

		if(len == 3) {  // LRM 명령어; LRM key pattern
			try {                                    
				Long l = Main.REDIS.lrm(new String[]{cmd[1], cmd[2]});
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs a key and at least one member; all members go to Main.REDIS.sadd in one call.
     */
    public void saddCommand(String str) {
		
    	String title = "SADD";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length >= 3) {  // SADD 명령어; SADD key member1 [member2 ...]
			String cmd2[] = Arrays.copyOfRange(cmd, 2, cmd.length);
			try {
				Long l = Main.REDIS.sadd(cmd[1], cmd2);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Needs exactly "SRM key pattern"; the count returned by Main.REDIS.srm is shown.
     */
    public void srmCommand(String str) {
		
    	String title = "SRM";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		if(len == 3) {  // SRM 명령어; SRM key pattern
			try {
				Long l = Main.REDIS.srm(cmd[1], cmd[2]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Accepts "SLS key pattern" or the same with a sort word; the result is a Set, shown in its
     * iteration order.
     */
    public void slsCommand(String str) {
		
    	String title = "SLS";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		Set<String> ret = null;
		int len = cmd.length;

		if(len >= 3 && len <= 4) {  // SLS 명령어; SLS key pattern [sort|asc|desc]
			try {                                    
				if(len == 3) {                                     // SLS key pattern
					ret = Main.REDIS.sls(new String[]{cmd[1], cmd[2]});
				} else if(len == 4) {                              // SLS key pattern order-by
					String sort = cmd[3];
					if(!sort.equalsIgnoreCase("sort") && !sort.equalsIgnoreCase("asc") && !sort.equalsIgnoreCase("desc")) {
						util.alertAndLog(title, "SORT 옵션은 sort, asc, desc 중에 하나를 사용하세요.");
						return;
					}
					ret = Main.REDIS.sls(new String[]{cmd[1], cmd[2], sort});
				}
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				// A Set has no index, so a separate counter numbers the rows from 1.
				int cnt = 1;
				for(Iterator<String> it = ret.iterator(); it.hasNext();) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(cnt++));                          // 순번 추가  
					data.add(it.next());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + util.decFmt.format(ret.size());
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "SPOP key"; the removed member is shown after the key.
     */
    public void spopCommand(String str) {
		
    	String title = "SPOP";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length == 2) {  // SPOP 명령어; SPOP key
			try {
				String ret = Main.REDIS.spop(cmd[1]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + ret);
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs at least one key and shows the returned set as numbered rows in its iteration order.
     */
    public void sunionCommand(String str) {
		
    	String title = "SUNION";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		Set<String> ret = null;

		if(cmd.length >= 2) {  // SUNION 명령어; SUNION key1 [key2 ...] [sort|asc|desc]
			// The keys are the tokens after the command word; "SUNION a b" gives "a" and "b".
			String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
			
			try {                                    
				ret = Main.REDIS.sunion(cmd2);
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				int cnt = 1;
				for(Iterator<String> it = ret.iterator(); it.hasNext();) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(cnt++));                          // 순번 추가  
					data.add(it.next());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + util.decFmt.format(ret.size());
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Same flow as SUNION, calling Main.REDIS.sinter with every token after the command word.
     */
    public void sinterCommand(String str) {
		
    	String title = "SINTER";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		Set<String> ret = null;

		if(cmd.length >= 2) {  // SINTER 명령어; SINTER key1 [key2 ...] [sort|asc|desc]
			String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
			
			try {                                    
				ret = Main.REDIS.sinter(cmd2);
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				int cnt = 1;
				for(Iterator<String> it = ret.iterator(); it.hasNext();) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(cnt++));                          // 순번 추가  
					data.add(it.next());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + util.decFmt.format(ret.size());
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Same flow as SUNION, calling Main.REDIS.sdiff with every token after the command word.
     */
    public void sdiffCommand(String str) {
		
    	String title = "SDIFF";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		Set<String> ret = null;

		if(cmd.length >= 2) {  // SDIFF 명령어; SDIFF key1 [key2 ...] [sort|asc|desc]
			String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
			
			try {                                    
				ret = Main.REDIS.sdiff(cmd2);
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				int cnt = 1;
				for(Iterator<String> it = ret.iterator(); it.hasNext();) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(cnt++));                          // 순번 추가  
					data.add(it.next());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + util.decFmt.format(ret.size());
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Adds score and member pairs one at a time, so each pair gets its own call and its own log
     * line.
     */
    public void zaddCommand(String str) {
		
    	String title = "ZADD";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		// An even count of at least 4 means a key followed by whole pairs: "ZADD z 1 a 2 b" has 6
		// tokens and calls zadd(z, 1, a) and then zadd(z, 2, b).
		if((len >= 4) && (len % 2 == 0)) {  // ZADD 명령어; ZADD key score1 member1 [score2 member2 ...]
			for(int i = 2; i < len; i++) {
				Double score = util.checkDouble(cmd[i]);
				try {
					// ++i reads the member and moves i onto it; the loop's own increment then
					// lands on the next score.
					Long l = Main.REDIS.zadd(cmd[1], score, cmd[++i]);
					util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
				} catch(Exception e) {
					util.alertAndLog(title + " Error", e.getMessage());
					// Stops at the first failing pair; the pairs before it have already been sent.
					return;
				}
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Accepts "ZRANGE key start stop" or the same followed by WITHSCORES; the first form shows
     * values, the second shows scores and values.
     */
    public void zrangeCommand(String str) {
		
    	String title = "ZRANGE";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;

		if(len >= 4 && len <= 5) {  // ZRANGE 명령어; ZRANGE key start stop [withscores]
			long start = util.checkLong(cmd[2]);
			long stop = util.checkLong(cmd[3]);
			
			if(start == Long.MIN_VALUE || stop == Long.MIN_VALUE) {
				util.alertAndLog(title, "start와 stop은 숫자를 입력하세요.");
				return;
			}

			try {
				// Both lists start empty, so the one the chosen branch does not fill stays empty
				// and its size adds nothing to the checks and the count below.
				List<String> ret = new ArrayList<String>();
				List<ScoredValue<String>> ret2 = new ArrayList<ScoredValue<String>>();
				
				if(len == 4) {                                     // 일반 ZRANGE 명령어; ZRANGE key start stop
					ret = Main.REDIS.zrange(cmd[1], start, stop);
				} else if(len == 5) {                              // 점수 포함 ZRANGE 명령어; ZRANGE key start stop WITHSCORES
					if(!cmd[4].equalsIgnoreCase("withscores")) {
						util.alertAndLog(title, "withscores를 사용하세요.");
						return;
					}
					ret2 = Main.REDIS.zrangeWithScores(cmd[1], start, stop);
				}
	
				if(ret == null && ret2 == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0 && ret2.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				// The score column is added only when scored results came back, giving the layout
				// no, score, value.
				if(ret2.size() > 0) header.add("score");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					if(header.get(finalIdx).toString().equals("score")) col.setStyle(scoreColStyle);
					Result.resultTableView.getColumns().add(col);
				}
				
				// Rows are built from whichever list was filled; the two row layouts match the two
				// header layouts above.
				if(ret.size() > 0) {
					for(int i = 0; i < ret.size(); i++) {	
						List<String> data = new ArrayList<String>();
						data.add(util.decFmt.format(i+1));                          // 순번 추가  
						data.add(ret.get(i).toString());
						Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
					}
				} else if (ret2.size() > 0) {
					for(int i = 0; i < ret2.size(); i++) {	
						List<String> data = new ArrayList<String>();
						data.add(util.decFmt.format(i+1));                          // 순번 추가  
						// The score is shown through Double.toString, so a whole score such as 2
						// appears as "2.0".
						data.add(Double.toString(ret2.get(i).getScore()));
						data.add(ret2.get(i).getValue());
						Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
					}					
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + (ret.size() + ret2.size());
				util.consoleLog(Main.NOTICE, title, msg);                	
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
	
    /**
     * Accepts "ZLS key pattern" or the same with a sort word; the key and an array holding the
     * pattern (and the sort word, if given) go to Main.REDIS.zls.
     */
    public void zlsCommand(String str) {
		
    	String title = "ZLS";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		List<String> ret = null;
		
		int len = cmd.length;

		if(len >= 3 && len <= 4) {  // ZLS 명령어; ZLS key pattern [sort|asc|desc]
			try {                                    
				if(len == 3) {                                     // ZLS key pattern
					ret = Main.REDIS.zls(cmd[1], new String[] {cmd[2]});
				} else if(len == 4) {                              // ZLS key pattern order-by
					String sort = cmd[3];
					if(!sort.equalsIgnoreCase("sort") && !sort.equalsIgnoreCase("asc") && !sort.equalsIgnoreCase("desc")) {
						util.alertAndLog(title, "SORT 옵션은 sort, asc, desc 중에 하나를 사용하세요.");
						return;
					}
					ret = Main.REDIS.zls(cmd[1], new String[] {cmd[2], sort});
				}
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).toString());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Needs "ZINCRBY key increment member"; "ZINCRBY z 2.5 a" adds 2.5 to the score of a and shows
     * the new score.
     */
    public void zincrbyCommand(String str) {
		
    	String title = "ZINCRBY";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		if(len == 4) {  // ZINCRBY 명령어; ZINCRBY key increment member
			try {
				Double score = util.checkDouble(cmd[2]);
				// Double.MIN_VALUE is the value util.checkDouble gives for unreadable text, so
				// here it means "not a number".
				if(score == Double.MIN_VALUE) {
					util.alertAndLog(title, "Score는 숫자를 입력하세요.");
					return;
				}
				Double ret = Main.REDIS.zincrby(cmd[1], score, cmd[3]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Double.toString(ret));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "ZRM key pattern"; the count returned by Main.REDIS.zrm is shown.
     */
    public void zrmCommand(String str) {
		
    	String title = "ZRM";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		if(len == 3) {  // ZRM 명령어; ZRM key pattern
			try {
				Long l = Main.REDIS.zrm(cmd[1], cmd[2]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + Long.toString(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Collects every field and value pair into one map and sends them in a single hset call; the
     * count returned is shown.
     */
    public void hsetCommand(String str) {
		
    	String title = "HSET";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		// An even count of at least 4 means a key followed by whole field and value pairs, the
		// same rule ZADD uses.
		if((len >= 4) && (len % 2 == 0)) {  // HSET 명령어; HSET key field1 value1 [field2 value2 ...]
			HashMap<String, String> data = new HashMap<String, String>();
			
			for(int i = 2; i < len; i++) {
				String field = cmd[i];
				String value = cmd[++i];
				// A repeated field keeps its last value: "HSET h f 1 f 2" sends {f=2} only.
				data.put(field, value);
			}
			
			try {
				Long l = Main.REDIS.hset(cmd[1], data);
				util.consoleLogAndShow(title, cmd[1] + " -> " + "입력 field(value) 건수: " + util.decFmt.format(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
				return;
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "HRM key field-pattern"; the number of removed fields returned by
     * Main.REDIS.hrm is shown.
     */
    public void hrmCommand(String str) {
		
    	String title = "HRM";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		int len = cmd.length;
		
		if(len == 3) {  // HRM 명령어; HRM key field-pattern
			try {
				Long l = Main.REDIS.hrm(cmd[1], cmd[2]);
				util.consoleLogAndShow(title, cmd[1] + " -> " + "삭제 field(value) 건수: " + util.decFmt.format(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
    
    /**
     * Accepts "HLS key field-pattern" or the same with a sort word; each returned KeyValue becomes
     * a numbered row of field and value.
     */
    public void hlsCommand(String str) {
		
    	String title = "HLS";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		List<KeyValue<String, String>> ret = new ArrayList<KeyValue<String, String>>();
		
		int len = cmd.length;

		if(len >= 3 && len <= 4) {  // HLS 명령어; HLS key field-pattern [sort|asc|desc]
			try {                                    
				if(len == 3) {                                     // HLS key field
					ret = Main.REDIS.hls(cmd[1], new String[] {cmd[2]});
				} else if(len == 4) {                              // HLS key field order-by
					String sort = cmd[3];
					if(!sort.equalsIgnoreCase("sort") && !sort.equalsIgnoreCase("asc") && !sort.equalsIgnoreCase("desc")) {
						util.alertAndLog(title, "SORT 옵션은 sort, asc, desc 중에 하나를 사용하세요.");
						return;
					}
				    ret = Main.REDIS.hls(cmd[1], new String[] {cmd[2], sort});
				}
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("field");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).getKey());
					data.add(ret.get(i).getValue());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

    /**
     * Needs exactly "HGETALL key"; the map's fields are shown in its iteration order, numbered
     * from 1.
     */
    public void hgetallCommand(String str) {
		
    	String title = "HGETALL";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		HashMap<String, String> ret = new HashMap<String, String>();
		
		int len = cmd.length;

		if(len == 2) {  // HGETALL 명령어; HGETALL key
			try {                                    
				ret = (HashMap<String, String>) Main.REDIS.hgetall(cmd[1]);
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("field");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				int i = 1;
				for(Iterator<String> it = ret.keySet().iterator(); it.hasNext();) {
					String field = it.next();
					String value = ret.get(field);
					
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i++));                         // 순번 추가  
					data.add(field);
					data.add(value);
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

   /**
    * Sends every key after the command word to Main.REDIS.del in one call and shows how many keys
    * it reports deleted.
    */
   public void delCommand(String str) {
		
    	String title = "DEL";
    	String usage = "ex) " + cmdMap.get(title);
		String[] cmd = util.split(str);
		
		if(cmd.length >= 2) {  // DEL 명령어; DEL key
			String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
			try {
				Long l = Main.REDIS.del(cmd2);
				util.consoleLogAndShow(title, "삭제한 키 개수: " + util.decFmt.format(l));
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

   /**
    * Same call as DEL under another command word: all keys after RM go to Main.REDIS.del.
    */
   public void rmCommand(String str) {
		
   		String title = "RM";
   		String usage = "ex) " + cmdMap.get(title);
   		String[] cmd = util.split(str);
		
	   	if(cmd.length >= 2) {  // RM 명령어; RM key
	   		String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
	   		try {
	   			Long l = Main.REDIS.del(cmd2);
	   			util.consoleLogAndShow(title, "삭제한 키 개수: " + util.decFmt.format(l));
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
   /**
    * Needs exactly one pattern token, "KEYS *" for example; the matching keys are shown as
    * numbered rows.
    */
   public void keysCommand(String str) {                                // KEYS
		String title = "KEYS";
		String usage = "ex) " + cmdMap.get(title);
		String cmd[] = util.split(str);
		Boolean Sync = true; 
		
		if(cmd.length != 2) {
			util.alertAndLog(title, syntaxErrorMsg + usage);
			return;
		}
		
		if(Sync) {                                                            
			try {		
				// The blocking call returns the full key list before any table work starts.
				List<String> ret = Main.REDIS.keys(cmd[1]);
				
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).toString());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
				
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {  // Async resultReturn
			try {		

				RedisFuture<List<String>> future1 = Main.REDISASYNC.keys(cmd[1]);
				
				future1.thenAccept(ret -> {
					if(ret == null) {
						String msg1 = "널이 리턴되었습니다.";
						util.consoleLogAndShow(title, msg1);
						return;
					}
					
					if(ret.size() == 0) {
						util.alertAndLog(title, "조회 건수가 0입니다.");
						return;
					}
					
					List<String> header1 = new ArrayList<String>();
					header1.add("no");
					header1.add("value");
				
					for(int i = 0; i < header1.size(); i++) {
						final int finalIdx = i;
						TableColumn<ObservableList<String>, String> col1 = new TableColumn<>(header1.get(finalIdx).toString());
						col1.setCellValueFactory(param -> 
						    new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
						if(finalIdx == 0) col1.setStyle(noColStyle);                      // 순번 센터
						Platform.runLater(() -> Result.resultTableView.getColumns().add(col1));
					}
					
					for(int i = 0; i < ret.size(); i++) {	
						List<String> data1 = new ArrayList<String>();
						data1.add(util.decFmt.format(i+1));                          // 순번 추가  
						data1.add(ret.get(i).toString());
						Platform.runLater(() -> Result.resultTableView.getItems().add(FXCollections.observableArrayList(data1)));
					}
					
					Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
					
					util.resultTableViewShow();
					
					String msg1 = "Result rows: " + ret.size();
					util.consoleLog(Main.NOTICE, title, msg1);  					
				});				               	
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		}
	}

   /**
    * Every token after LS is passed as a pattern to Main.REDIS.ls, and the results are shown as
    * numbered rows.
    */
   public void lsCommand(String str) {
		
	   String title = "LS";
	   String usage = "ex) " + cmdMap.get(title);
	   String[] cmd = util.split(str);
		
	   List<String> ret = null;

	   // At least one pattern token is needed; the patterns are the tokens after "LS".
	   if(cmd.length >= 2) {  // LS 명령어; LS [pattern]
			String cmd2[] = Arrays.copyOfRange(cmd, 1, cmd.length);
			
			try {                                    
				ret = Main.REDIS.ls(cmd2);
	
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());
					col.setCellValueFactory(param -> 
					    new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				for(int i = 0; i < ret.size(); i++) {	
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i+1));                          // 순번 추가  
					data.add(ret.get(i).toString());
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤
	
				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}

   /**
    * Needs "EXPIRE key seconds", for example "EXPIRE k 60"; a seconds value that is not a number
    * alerts before any call is made.
    */
   public void expireCommand(String str) {
		
	   String title = "EXPIRE";
	   String usage = "ex) " + cmdMap.get(title);
	   String[] cmd = util.split(str);
	
	   if(cmd.length == 3) {  // EXPIRE 명령어; EXPIRE key seconds
		    long l = util.checkLong(cmd[2]);
		    if(l == Long.MIN_VALUE) {
		    	String msg = "숫자(초)를 입력하세요.-> " + cmd[2];
		    	util.alertAndLog(title, msg);
		    	return;
		    }

			try {
				Boolean ret = Main.REDIS.expire(cmd[1], l);
				// A false result from Main.REDIS.expire is reported as a failure and not as OK.
				if(ret) {
				    util.consoleLogAndShow(title, cmd[1] + " -> OK "); 
				} else {
					String msg = "EXPIRE 설정에 실패했습니다.";
					util.alertAndLog(title, msg);
				}
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
		} else {
			util.alertAndLog(title, syntaxErrorMsg + usage);				
		}
	}
 
   /**
    * Needs exactly "PERSIST key"; a false result from Main.REDIS.persist is reported as a failure.
    */
   public void persistCommand(String str) {
		
   	String title = "PERSIST";
   	String usage = "ex) " + cmdMap.get(title);
   	String[] cmd = util.split(str);
	
   	if(cmd.length == 2) {  // PERSIST 명령어; PERSIST key
   		try {
   			Boolean ret = Main.REDIS.persist(cmd[1]);
   			if(ret) {
   				util.consoleLogAndShow(title, cmd[1] + " -> OK "); 
   			} else {
   				String msg = "PERSIST 설정에 실패했습니다.";
   				util.alertAndLog(title, msg);
   			}
   		} catch(Exception e) {
   			util.alertAndLog(title + " Error", e.getMessage());
   		}
   	} else {
   		util.alertAndLog(title, syntaxErrorMsg + usage);				
   	}
   }
   
   /**
    * Needs exactly "TTL key"; the returned number is shown as is, with no reading of special
    * values.
    */
   public void ttlCommand(String str) {
		
	   	String title = "TTL";
	   	String usage = "ex) " + cmdMap.get(title);
	   	String[] cmd = util.split(str);
		
	   	if(cmd.length == 2) {  // TTL 명령어; TTL key
	   		try {
	   			long ttl = Main.REDIS.ttl(cmd[1]);
			    util.consoleLogAndShow(title, cmd[1] + " -> " + ttl); 
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}

   /**
    * Needs "CD number"; the number parsed by util.checkInt goes to Main.REDIS.cd, and only a reply
    * of "OK" (in any case) counts as success.
    */
   public void cdCommand(String str) {
		
	   	String title = "CD";
	   	String usage = "ex) " + cmdMap.get(title);
	   	String[] cmd = util.split(str);
		
	   	if(cmd.length == 2) {  // CD 명령어; CD [DBno]
	   		try {
	   			String ret = Main.REDIS.cd(util.checkInt(cmd[1]));
	   			if(ret.equalsIgnoreCase("OK")) {
	   				util.consoleLogAndShow(title, str + " -> OK");
	   			} else {
	   				String msg = "CD 명령 실패했습니다.";
		   			util.alertAndLog(title, msg);
	   			}
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
   /**
    * Accepts only the bare word PING; the reply is shown after the command.
    */
   public void pingCommand(String str) {
		
	   	String title = "PING";
	   	String usage = "ex) " + cmdMap.get(title);
	   	String[] cmd = util.split(str);

	   	if(cmd.length == 1) {  // PING 명령어; PING
	   		try {
	   			String ret = Main.REDIS.ping();
	   			util.consoleLogAndShow(title, str + " -> " + ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
   /**
    * Switches on the upper-cased second word, so "config get maxmemory" reaches configGetCommand;
    * each subcommand checks its own token count.
    */
   public void configCommand(String str) {                           // CONFIG SET, CONFIG GET, ...
		
	   	String[] cmd = util.split(str);
	   	
		// A bare "CONFIG" shows the usage text. An unknown subcommand matches no case and does
		// nothing silently.
		if(cmd.length < 2) {
			util.alertAndLog("CONFIG", syntaxErrorMsg + "ex) " + cmdMap.get("CONFIG GET"));
			return;
		}
		switch(cmd[1].toUpperCase()) {
		case "SET":
			configSetCommand(cmd);
			break;
		case "GET":
			configGetCommand(cmd);
			break;
		case "REWRITE":
			configRewriteCommand(cmd);
			break;
		case "RESETSTAT":
			configResetstatCommand(cmd);
			break;
		}
		
	}

   /**
    * Needs "CONFIG SET parameter value", that is 4 tokens; the reply text is shown.
    */
   public void configSetCommand(String[] cmd) {
		
	   	String title = "CONFIG SET";
	   	String usage = "ex) " + cmdMap.get(title);
	   	if(cmd.length == 4) {  // CONFIG SET 명령어; CONFIG SET parameter value
	   		try {
	   			String ret = Main.REDIS.configSet(cmd[2], cmd[3]);
	   			util.consoleLogAndShow(title, ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
   /**
    * Needs "CONFIG GET parameter"; the returned map is shown as numbered field and value rows in
    * its iteration order.
    */
   public void configGetCommand(String[] cmd) {
		
	   	String title = "CONFIG GET";
	   	String usage = "ex) " + cmdMap.get(title);
	   	if(cmd.length == 3) {  // CONFIG GET 명령어; CONFIG GET parameter
	   		try {
	   			HashMap<String, String> ret = (HashMap<String, String>) Main.REDIS.configGet(cmd[2]);
	   			
				if(ret == null) {
					util.alertAndLog(title, "결과가 null입니다.");
					return;
				}
				
				if(ret.size() == 0) {
					util.alertAndLog(title, "조회 건수가 0입니다.");
					return;
				}
				
				List<String> header = new ArrayList<String>();
				header.add("no");
				header.add("field");
				header.add("value");
				
				for(int i = 0; i < header.size(); i++) {
					final int finalIdx = i;
					TableColumn<ObservableList<String>, String> col = new TableColumn<>(header.get(finalIdx).toString());          
					col.setCellValueFactory(param ->
					new ReadOnlyObjectWrapper<String>(param.getValue().get(finalIdx)));
					if(finalIdx == 0) col.setStyle(noColStyle);                      // 순번 센터
					Result.resultTableView.getColumns().add(col);
				}
				
				int i = 1;
				for(Iterator<String> it = ret.keySet().iterator(); it.hasNext();) {
					String field = it.next();
					String value = ret.get(field);
					
					List<String> data = new ArrayList<String>();
					data.add(util.decFmt.format(i++));                         // 순번 추가  
					data.add(field);
					data.add(value);
					Result.resultTableView.getItems().add(FXCollections.observableArrayList(data));
				}
				
				Platform.runLater(() -> Result.resultTableView.scrollTo(0));                  // 위로 스크롤

				util.resultTableViewShow();
				
				String msg = "Result rows: " + ret.size();
				util.consoleLog(Main.NOTICE, title, msg);                	
			
			} catch(Exception e) {
				util.alertAndLog(title + " Error", e.getMessage());
			}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}

   /**
    * Accepts only "CONFIG REWRITE" with no further tokens; the reply text is shown.
    */
   public void configRewriteCommand(String[] cmd) {
		
	   	String title = "CONFIG REWRITE";
	   	String usage = "ex) " + cmdMap.get(title);
	   	if(cmd.length == 2) {  // CONFIG REWRITE 명령어; CONFIG REWRITE
	   		try {
	   			String ret = Main.REDIS.configRewrite();
	   			util.consoleLogAndShow(title, ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}

   /**
    * Accepts only "CONFIG RESETSTAT" with no further tokens; the reply text is shown.
    */
   public void configResetstatCommand(String[] cmd) {
		
	   	String title = "CONFIG RESETSTAT";
	   	String usage = "ex) " + cmdMap.get(title);
	   	if(cmd.length == 2) {  // CONFIG RESETSTAT 명령어; CONFIG RESETSTAT
	   		try {
	   			String ret = Main.REDIS.configResetstat();
	   			util.consoleLogAndShow(title, ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
   /**
    * Accepts only the bare word; the reply is shown after the command text.
    */
   public void bgrewriteaofCommand(String str) {
		
	   	String title = "BGREWRITEAOF";
	   	String usage = "ex) " + cmdMap.get(title);
	   	String[] cmd = util.split(str);
	   	
	   	if(cmd.length == 1) {  // BGREWRITEAOF 명령어; BGREWRITEAOF
	   		try {
	   			String ret = Main.REDIS.bgrewriteaof();
	   			util.consoleLogAndShow(title, str + " -> " + ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}

   /**
    * Accepts only the bare word; the reply is shown after the command text.
    */
   public void bgsaveCommand(String str) {
		
	   	String title = "BGSAVE";
	   	String usage = "ex) " + cmdMap.get(title);
	   	String[] cmd = util.split(str);
	   	
	   	if(cmd.length == 1) {  // BGSAVE 명령어; BGSAVE
	   		try {
	   			String ret = Main.REDIS.bgsave();
	   			util.consoleLogAndShow(title, str + " -> " + ret);
	   		} catch(Exception e) {
	   			util.alertAndLog(title + " Error", e.getMessage());
	   		}
	   	} else {
	   		util.alertAndLog(title, syntaxErrorMsg + usage);				
	   	}
	}
   
	private void newFile() {                                // 새로 만들기
		cmdField.clear();                                         // 명령 창  clear
		// Dropping the file makes the next save ask for a name instead of overwriting the last
		// file.
		file = null;
		filepathLabel.setText("New");                             // 파일 경로 New
	}

	/**
	 * The editor is cleared only after a file is chosen, so cancelling the dialog keeps the text
	 * and the bound file.
	 */
	private void openFile() {                                 // 파일 열기	
		
		String title = "Open file";		
		// Opens in Main.workDir, which the last successful choice updates below.
		FileChooser fileChooser = new FileChooser();
		fileChooser.setInitialDirectory(new File(Main.workDir));
		fileChooser.getExtensionFilters().addAll(
		new FileChooser.ExtensionFilter("EXT", "*.txt"),
		new FileChooser.ExtensionFilter("SQL", "*.sql"),
		new FileChooser.ExtensionFilter("ALL", "*.*"));
		
		File selected = fileChooser.showOpenDialog(Main.mainStage);             // File select or not

		if(selected == null) return;                                  // File select cancelled
		file = selected;
		cmdField.clear();                                         // 명령 창  clear

		int pathLen = file.getPath().length();                    // Set workDir 
		int fileLen = file.getName().length();
		// Keeps the directory part with its trailing separator: "/data/q.sql" (11 characters)
		// minus "q.sql" (5) gives "/data/".
		Main.workDir = file.getPath().substring(0, pathLen-fileLen);
		
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {	
			String line;
			while((line = reader.readLine()) != null) {
				// Every line gets "\n" back, so loaded text always ends with a newline, even when
				// the file itself did not.
				cmdField.appendText(line + "\n");
			}		
			filepathLabel.setText(file.getPath());
		} catch (IOException e) {
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + e.getMessage();
			util.alertAndLog(title, msg);
		}
	}
	
	/**
	 * Loads a file by name into the editor without clearing it first, so the text is appended to
	 * what is already there; read errors are only logged, not shown as alerts.
	 */
	public void openFile(String filename) {                           // 파일 열기	
		String title = "Open file";		

		util.consoleLog(Main.NOTICE, title, filename);
		
		// The name is logged before these checks, so a null or empty name still leaves a log
		// entry.
		if(filename == null) return;
		if(filename.length() == 0) return;
		
		file = new File(filename);
		
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {	
			String line;
			while((line = reader.readLine()) != null) {
				cmdField.appendText(line + "\n");
			}		
			filepathLabel.setText(filename);
		} catch (IOException e) {
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + filename + " " + e.getMessage();
			util.consoleLog(Main.NOTICE, title, msg);
		}
	}

	public void saveFile() {                                   // 파일 저장
		
		String title = "Save file";		
		// Text that is empty or only whitespace is not written, and the save label stays as it
		// was.
		if(cmdField.getText().trim().length() == 0) return; 
		
		if(file == null) {                                // 저장 파일명 결정  
			FileChooser fileChooser = new FileChooser();
			fileChooser.setInitialDirectory(new File(Main.workDir));  // 파일창 디렉토리 일치
			fileChooser.getExtensionFilters().addAll(
			new FileChooser.ExtensionFilter("EXT", "*.txt"),
			new FileChooser.ExtensionFilter("SQL", "*.sql"),
			new FileChooser.ExtensionFilter("ALL", "*.*"));
			
			// The chosen file is kept, so later saves write to it without asking; cancelling
			// leaves file null.
			file = fileChooser.showSaveDialog(Main.mainStage);
			if(file == null) return;                  // Chooser Cancelled
		}
		
		// FileWriter replaces the file's contents, and the text is written exactly as it stands in
		// the editor.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {		
			writer.write(cmdField.getText());
		
			// Save stays disabled until the next key press in the editor enables it.
			savefileLabel.setDisable(true);     // 저장 활성화 토글
			String msg = "저장 성공";
			util.consoleLog(Main.NOTICE, title, msg);
			filepathLabel.setText(file.getPath());
			
		} catch (IOException e) {
			String className = Thread.currentThread().getStackTrace()[1].getClassName();
			String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
			String msg = "Exception " + className + "." + methodName + " " + e.getMessage();
			util.alertAndLog(title, msg);
		}
	}
	
	/**
	 * Returns null while no file is bound, for example after newFile() or before the first save.
	 */
	public String getFilePath() {
		if(file == null) return null;
		else return file.getPath();
	}

	/**
	 * Reads the size actually rendered, cuts it to an int and adds one, then stores it in the
	 * shared Main.cmdFontSize and in the style: 14.0 becomes 15 and "-fx-font: 15px Verdana;".
	 */
	private void cmdFieldFontPlus() {                            // 명령어 필드 폰트 plus
		Main.cmdFontSize = (int)cmdField.getFont().getSize();
		Main.cmdFontSize++;
		cmdField.setStyle(fxfont1 +  Main.cmdFontSize + fxfont2);
	}

	/**
	 * Same steps as cmdFieldFontPlus() with one subtracted: 15.0 becomes 14.
	 */
	private void cmdFieldFontMinus() {                           // 명령어 필드 폰트 minus
		Main.cmdFontSize = (int)cmdField.getFont().getSize();
		Main.cmdFontSize--;
		cmdField.setStyle(fxfont1 +  Main.cmdFontSize + fxfont2);
	}

	/**
	 * Fills the combo list and the template map, then wires the combo. The keys used with cmdMap
	 * elsewhere, including the "CONFIG ..." titles, must match the keys put here.
	 */
	private void setCmdList() {
		
		String sep = "----------";
		
		cmdList.add("SELECT");
		cmdList.add("INSERT");
		cmdList.add("DELETE");
		cmdList.add(sep);
		cmdList.add("SET");
		cmdList.add("GET");
		cmdList.add("INCR");
		cmdList.add("DECR");
		cmdList.add(sep);
		cmdList.add("LPUSH");
		cmdList.add("RPUSH");
		cmdList.add("LPOP");
		cmdList.add("RPOP");
		cmdList.add("LRANGE");
		cmdList.add("LLS");
		cmdList.add("LRM");
		cmdList.add(sep);
		cmdList.add("SADD");
		cmdList.add("SLS");
		cmdList.add("SRM");
		cmdList.add("SPOP");
		cmdList.add("SUNION");
		cmdList.add("SINTER");
		cmdList.add("SDIFF");
		cmdList.add(sep);
		cmdList.add("ZADD");
		cmdList.add("ZRANGE");
		cmdList.add("ZLS");
		cmdList.add("ZINCRBY");
		cmdList.add("ZRM");
		cmdList.add(sep);
		cmdList.add("HSET");
		cmdList.add("HLS");
		cmdList.add("HGETALL");
		cmdList.add("HRM");
		cmdList.add(sep);
		cmdList.add("DEL");
		cmdList.add("RM");
		cmdList.add("KEYS");
		cmdList.add("LS");
		cmdList.add("EXPIRE");
		cmdList.add("PERSIST");
		cmdList.add("TTL");
		cmdList.add("CD");
		cmdList.add("PING");
		cmdList.add(sep);
		cmdList.add("CONFIG SET");
		cmdList.add("CONFIG GET");
		cmdList.add("CONFIG REWRITE");
		cmdList.add("CONFIG RESETSTAT");
		cmdList.add(sep);
		cmdList.add("BGREWRITEAOF");
		cmdList.add("BGSAVE");
		
		cmdMap.put("SELECT",        "SELECT * FROM STRING.key;");
		cmdMap.put("INSERT",        "INSERT INTO STRING VALUES('key','value');");
		cmdMap.put("DELETE",        "DELETE FROM STRING.key;");		
		cmdMap.put("SET",           "SET key value [EX seconds]");
		cmdMap.put("GET",           "GET key");
		cmdMap.put("INCR",          "INCR key");
		cmdMap.put("DECR",          "DECR key");
		cmdMap.put("LPUSH",         "LPUSH key value1 [value2 ...]");
		cmdMap.put("RPUSH",         "RPUSH key value1 [value2 ...]");
		cmdMap.put("LPOP",          "LPOP key");
		cmdMap.put("RPOP",          "RPOP key");
		cmdMap.put("LRANGE",        "LRANGE key 0 -1 [sort|asc|desc]");
		cmdMap.put("LLS",           "LLS key pattern [sort|asc|desc]");
		cmdMap.put("LRM",           "LRM key pattern");
		cmdMap.put("SADD",          "SADD key member1 [member2 ...]");
		cmdMap.put("SLS",           "SLS key pattern [sort|asc|desc]");
		cmdMap.put("SRM",           "SRM key pattern");
		cmdMap.put("SPOP",          "SPOP key");
		cmdMap.put("SUNION",        "SUNION key1 [key2 ...] [sort|asc|desc]");
		cmdMap.put("SINTER",        "SINTER key1 [key2 ...] [sort|asc|desc]");
		cmdMap.put("SDIFF",         "SDIFF key1 [key2 ...] [sort|asc|desc]");
		cmdMap.put("ZADD",          "ZADD key score member1 [score member2 ...]");
		cmdMap.put("ZRANGE",        "ZRANGE key 0 -1 [withscores]");
		cmdMap.put("ZLS",           "ZLS key pattern [sort|asc|desc]");
		cmdMap.put("ZINCRBY",       "ZINCRBY key increment member");
		cmdMap.put("ZRM",           "ZRM key pattern");
		cmdMap.put("HSET",          "HSET key field1 value1 [field2 value2 ...]");
		cmdMap.put("HLS",           "HLS key field-pattern [sort|asc|desc]");
		cmdMap.put("HGETALL",       "HGETALL key");
		cmdMap.put("HRM",           "HRM key field-pattern");
		cmdMap.put("DEL",           "DEL key1 [key2 ...]");
		cmdMap.put("RM",            "RM key1 [key2 ...]");
		cmdMap.put("KEYS",          "KEYS [pattern]");
		cmdMap.put("LS",            "LS [pattern]");
		cmdMap.put("EXPIRE",        "EXPIRE key seconds");
		cmdMap.put("PERSIST",       "PERSIST key");
		cmdMap.put("TTL",           "TTL key");
		cmdMap.put("CD",            "CD DBno");
		cmdMap.put("PING",          "PING");
		cmdMap.put("CONFIG SET",    "CONFIG SET parameter value");
		cmdMap.put("CONFIG GET",    "CONFIG GET parameter");
		cmdMap.put("CONFIG REWRITE","CONFIG REWRITE");
		cmdMap.put("CONFIG RESETSTAT","CONFIG RESETSTAT");
		cmdMap.put("BGREWRITEAOF",  "BGREWRITEAOF");
		cmdMap.put("BGSAVE",        "BGSAVE");

		cmdBox.setOnAction(e -> {
			String cmd = cmdMap.get(cmdBox.getValue());
			// Separator entries are not keys of cmdMap, so choosing one gives null and inserts
			// nothing.
			if(cmd == null || cmd.equals(sep)) return;
			
			// The template goes in at the caret, and focus returns to the editor so typing can
			// continue at once.
			cmdField.insertText(cmdField.getCaretPosition(), cmd);
			cmdField.requestFocus();
		});
		
		// The items are added after the action handler is set; adding items does not change the
		// value, so no insert happens here.
		cmdBox.getItems().addAll(cmdList);
		cmdBox.setPromptText("Select Command");
	}
}
