/*
 * Builds the server-monitoring panel: a toolbar of four clickable icon labels above a horizontal
 * box that holds one status grid, one CPU area chart and one spacer per connected server.
 * refreshChart reads Main.svrList, starts a ServerMonitor for each entry whose connBoolean is
 * true, and records them in serverList and serverListSize. The start, stop and shutdown actions
 * then walk that list in the same order. The collection interval lives in the static
 * monitorInterval, so it is shared by every Monitor and passed to each ServerMonitor.
 */
package application;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.chart.AreaChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.ToolBar;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Monitor {
	
	// 모니터링 Display
	private BorderPane monitorPane = new BorderPane();
	private HBox monitorHbox = new HBox();
	
	// Icon
	private Image intervalIcon = new Image("file:img/interval.png");
	private Image startIcon = new Image("file:img/start.png");
	private Image stopIcon = new Image("file:img/stop.png");
	private Image refreshIcon = new Image("file:img/refresh.png");
	
	// Label
	private Label intervalLabel = new Label("");
	private Label startLabel = new Label("");
	private Label stopLabel = new Label("");
	private Label refreshLabel = new Label("");
	
	// Label Color
	Background defaultBg = startLabel.getBackground();
	BackgroundFill background_fill = new BackgroundFill(Color.PALETURQUOISE, CornerRadii.EMPTY, Insets.EMPTY);
	Background focusBg = new Background(background_fill);
	
	// Monitoring Data Collection Interval Seconds
	public static int monitorInterval = 3;
	
	/**
	 * Count of monitors built by the last refreshChart. The start, stop, interval and shutdown
	 * loops run up to this value instead of calling serverList.size().
	 */
	private int serverListSize;
	
	// ServerMonitor를 추가합니다.
	public ArrayList<ServerMonitor> serverList = new ArrayList<ServerMonitor>();
	
	private Util util = new Util();	
	private String fxfont = "-fx-font: 11px Verdana;";
	
	/**
	 * Passing -1 keeps the shared static interval, which is 3 unless changed. Any other value
	 * overwrites it for every Monitor. The chart box is filled first, the toolbar second, and the
	 * mouse handlers are attached last, once all four labels exist.
	 */
	public Monitor(int monitorInterval) {
		if (monitorInterval != -1) {
			Monitor.monitorInterval = monitorInterval;
		}
			
		monitorPane.setStyle("-fx-border-color: lightgray");
		monitorHbox.setPadding(new Insets(15.0));
 		
		refreshChart();
		monitorPane.setTop(toolBar());
		monitorPane.setCenter(monitorHbox);
		
		// Binding the box to the pane's size keeps the charts stretched as the pane is resized
		// within its 150 preferred and 200 maximum height.
		monitorHbox.prefWidthProperty().bind(monitorPane.widthProperty());
		monitorHbox.prefHeightProperty().bind(monitorPane.heightProperty());
		
		monitorPane.setPrefHeight(150.0);
		monitorPane.setMaxHeight(200.0);
		
		labelAction();
	}
	
	public BorderPane getMonitor() {
		return monitorPane;
	}
	
	/**
	 * The interval label shows the static interval as it is when the toolbar is built. Later
	 * changes reach the label only through the OK handler in intervalDialog.
	 */
	private ToolBar toolBar() {
		intervalLabel.setStyle(fxfont);
		intervalLabel.setGraphic(new ImageView(intervalIcon));
		startLabel.setGraphic(new ImageView(startIcon));
		stopLabel.setGraphic(new ImageView(stopIcon));
		refreshLabel.setGraphic(new ImageView(refreshIcon));
		
		intervalLabel.setTooltip(new Tooltip("모니터 간격 Interval"));
		startLabel.setTooltip(new Tooltip("모니터 시작 Start Monitor"));
		stopLabel.setTooltip(new Tooltip("모니터 중지 Stop Monitor"));
		refreshLabel.setTooltip(new Tooltip("새로 고침 Refresh"));
		
		intervalLabel.setBorder(util.defaultBorder);
		startLabel.setBorder(util.defaultBorder);
		stopLabel.setBorder(util.defaultBorder);
		refreshLabel.setBorder(util.defaultBorder);
		intervalLabel.setText("interval: " + monitorInterval);
		
		ToolBar toolBar = new ToolBar(

			intervalLabel,
			startLabel,
			stopLabel,
			refreshLabel
		);
		
		return toolBar;
	}
	
	/**
	 * Each click maps to one action. Hover swaps a label's border and background to util's focus
	 * versions, and leaving restores util's defaults.
	 */
	private void labelAction() {
		intervalLabel.setOnMouseClicked(e -> intervalDialog());
		startLabel.setOnMouseClicked(e -> startMonitor());
		stopLabel.setOnMouseClicked(e -> stopMonitor());
		refreshLabel.setOnMouseClicked(e -> refreshChart());
		intervalLabel.setOnMouseEntered(e -> {
			intervalLabel.setBorder(util.focusBorder);
			intervalLabel.setBackground(util.focusBg);
		});
		intervalLabel.setOnMouseExited(e -> {
			intervalLabel.setBorder(util.defaultBorder);
			intervalLabel.setBackground(util.defaultBg);
		});
		startLabel.setOnMouseEntered(e -> {
			startLabel.setBorder(util.focusBorder);
			startLabel.setBackground(util.focusBg);
		});
		startLabel.setOnMouseExited(e -> {
			startLabel.setBorder(util.defaultBorder);
			startLabel.setBackground(util.defaultBg);
		});
		stopLabel.setOnMouseEntered(e -> {
			stopLabel.setBorder(util.focusBorder);
			stopLabel.setBackground(util.focusBg);
		});
		stopLabel.setOnMouseExited(e -> {
			stopLabel.setBorder(util.defaultBorder);
			stopLabel.setBackground(util.defaultBg);
		});
		refreshLabel.setOnMouseEntered(e -> {
			refreshLabel.setBorder(util.focusBorder);
			refreshLabel.setBackground(util.focusBg);
		});
		refreshLabel.setOnMouseExited(e -> {
			refreshLabel.setBorder(util.defaultBorder);
			refreshLabel.setBackground(util.defaultBg);
		});
	}
	    
	/**
	 * Rebuilds everything from Main.svrList: the old monitors are shut down, and new ones are
	 * created only for servers whose connBoolean is true. The method is public, so it can also be
	 * called outside the constructor and the refresh icon.
	 */
	public void refreshChart() { 	    	
    	// Every change to the box goes through Platform.runLater. This clear is queued before the
    	// adds in the loop, so it runs before them on the FX thread.
    	Platform.runLater(() -> {
			monitorHbox.getChildren().clear();
    	});
    	
    	// This must come before serverList.clear(), because shutdown walks the old list using the
    	// old serverListSize.
    	shutdown();
    	serverList.clear();
    	
		for (int i = 0; i < Main.svrList.size(); i++) {
			// 디버깅
			util.consoleLog(Main.NOTICE, "refreshChart: ", i + " " + Main.svrList.get(i).addr);
			
			// 접속이 정상일때만 표시 합니다.
			if (Main.svrList.get(i).connBoolean) {
				
				// 데이터 수집 쓰레드를 실행합니다.
				String addr = Main.svrList.get(i).addr;
				String id = Main.svrList.get(i).id;
		        String pwd = Main.svrList.get(i).pwd;
				 
				// Each monitor gets the interval current at refresh time. A later change reaches
				// it only through setInterval in the OK handler of intervalDialog.
				ServerMonitor server = new ServerMonitor(addr, id, pwd, monitorInterval);
				server.start(); 
				
				// The grid and chart are fetched here, and only attaching them to the scene is
				// deferred to the FX thread. A null chart is logged and skipped, while the grid is
				// still shown.
				GridPane svr = server.getServer();
				AreaChart<String, Number> ac = server.getCpuChart();
	        		
				Platform.runLater(() -> {
					monitorHbox.getChildren().add(svr);
		    		if (ac != null) {
		    			monitorHbox.getChildren().add(ac);
		    		} else {
		    			util.consoleLog(Main.NOTICE, "refreshChart", "AreaChart is null");
		    		}
		    		// A fixed 15-pixel empty grid separates one server's widgets from the next.
		    		GridPane emptySvr = new GridPane();
		    		emptySvr.setPrefWidth(15.0);
		    		emptySvr.setMinWidth(15.0);
		    		monitorHbox.getChildren().add(emptySvr);
	        	});    
	    		
	        	serverList.add(server);
			}
		}
		// This is updated only after the loop, so it equals the number of connected servers.
		serverListSize = serverList.size();
	}
	
	/**
	 * Opens an application-modal dialog owned by Main.mainStage to edit the shared interval.
	 */
	private void intervalDialog() {
		String title = "Interval seconds";
		Label label = new Label("Interval seconds: ");
		TextField textfield = new TextField(Integer.toString(monitorInterval));
		textfield.setPrefWidth(180.0);
		
		label.setStyle(fxfont);
		textfield.setStyle(fxfont);
		HBox hboxMsg = new HBox(label, textfield);
		HBox.setMargin(label, new Insets(13.0, 0.0, 0.0, 5.0));
		HBox.setMargin(textfield, new Insets(8.0, 0.0, 0.0, 5.0));
		
		Button okBtn = new Button("OK");
		Button cancelBtn = new Button("Cancel");
		okBtn.setPrefWidth(80.0);
		cancelBtn.setPrefWidth(80.0);
		okBtn.setDefaultButton(true);
		
		HBox hboxButton = new HBox(okBtn, cancelBtn);
		HBox.setMargin(okBtn, new Insets(10.0, 0.0, 0.0, 120.0));
		HBox.setMargin(cancelBtn, new Insets(10.0, 0.0, 0.0, 5.0));
		VBox vboxDialog = new VBox(hboxMsg, hboxButton);

		Scene dialogScene = new Scene(vboxDialog, 300, 100);
		Stage dialog = new Stage();
		dialog.setTitle("Server Monitor Interval seconds");
		dialog.initStyle(StageStyle.DECORATED);
		dialog.initModality(Modality.APPLICATION_MODAL);
		dialog.initOwner(Main.mainStage);
		dialog.setScene(dialogScene);
		// show() returns at once. The handlers below are still attached before any click can be
		// handled, because this code runs on the FX thread.
		dialog.show();
		
		okBtn.setOnAction(event -> {
			int ival = util.checkInt(textfield.getText());
			
			// Values below 1 raise an alert and leave the dialog open. For example, with the
			// interval at 3, entering 5 stores 5, calls setInterval(5) on each monitor, restarts
			// monitoring, relabels to "interval: 5" and closes the dialog.
			if (ival < 1) {
				util.alert(title, "1 이상을 입력하세요.");
				return;
			}

			// If the entered value equals the current interval, nothing is applied and the dialog
			// stays open.
			if (monitorInterval != ival) {
				monitorInterval = ival;

				for (int i = 0; i < serverListSize; i++) {
					serverList.get(i).setInterval(monitorInterval);
				}

				startMonitor();
				// 적용 완료 후 interval 표시변경
				intervalLabel.setText("interval: " + monitorInterval);
				dialog.close();
			}
		});

		cancelBtn.setOnAction(event -> {
			dialog.close();
		});
	}
	
    /**
     * Runs in three passes over every monitor: cancel, start, then draw. A 500 pause through
     * util.sleep comes before each of the last two passes. Because this runs on the FX thread when
     * clicked, the UI waits for both pauses.
     */
    private void startMonitor() {
    	String title = "Monitor.startMonitor";
    	util.consoleLog(Main.NOTICE, title, "Start");
    	
    	for (int i=0; i<serverListSize; i++) {
    		serverList.get(i).cancelMonitor();
    	}
    	
		util.sleep(500);
		
		// ServerMonitor 실행하여 데이터 수집합니다.
		for (int i=0; i<serverListSize; i++) {
			serverList.get(i).startMonitor();
		}
		
		util.sleep(500);
		
		// Data를 차트에 표시 합니다.
		for (int i=0; i<serverListSize; i++) {
			serverList.get(i).drawChart();
		}
		
		util.consoleLog(Main.NOTICE, title, "End");
    }
    
    /**
     * Cancels every monitor but leaves them in serverList, so startMonitor can resume the same
     * set.
     */
    private void stopMonitor() {
    	String title = "Monitor.stopMonitor";
    	util.consoleLog(Main.NOTICE, title, "Start");
    	
    	for (int i=0; i<serverListSize; i++) {
    		serverList.get(i).cancelMonitor();
			util.consoleLog(Main.NOTICE, title, i + ":" + serverList.get(i).addr);
    	}
    	util.consoleLog(Main.NOTICE, title, "End");
    }
    
    /**
     * Stops all monitors, then calls disconnServer on each one. refreshChart relies on this to
     * release the old set before building a new one.
     */
    public void shutdown() {
    	String title = "Monitor.shutdown";
    	util.consoleLog(Main.NOTICE, title, "Start");
    	stopMonitor();
    	
    	for (int i=0; i<serverListSize; i++) {
    		serverList.get(i).disconnServer();
    	}
    	
    	util.consoleLog(Main.NOTICE, title, "End");
    }
}
