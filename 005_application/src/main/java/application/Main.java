package application;

import io.lettuce.core.api.async.RedisAsyncCommands;
import io.lettuce.ent.RedisCommands;

import java.util.ArrayList;
import java.util.HashMap;

import javafx.animation.FadeTransition;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.concurrent.Worker;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;
import javafx.util.Duration;

/**
* Main 클래스
*
* Redis Enterprise Server Admin & Monitoring Tool 시작
*
* 주요 섹션 : redis, mainStage, explorerPane, cmdPane, monitorPane, resultPane
* explorer, command, monitor, result 클래스 생성
*
* @version 1.0
*/
public class Main extends Application {
	/** Redis 클래스 */
	public static Redis redis = new Redis();
	/** JavaFX scene */
	public Scene scene;
	/** Main stage */
	public static Stage mainStage;
	/** 스플래시 스크린 이미지 */
	private Image redisgateIcon = new Image("file:img/RedisGate-splash.png");
	/** 메인 스테이지 타이틀바 아이콘 이미지 */
	public Image redisIcon = new Image("file:img/RedisGate-logo-64.png");

	// BEGIN SPLASH INIT
	/** 스플래시 스크린 */
	private Pane splashLayout;
	/** 스플래시 스크린 진행 진도바 */
	private ProgressBar loadProgress;
	/** 스플래시 스크린 문구 */
	private Label progressText;

	/**
	 * The splash image size. showSplash centers the stage using half of these values.
	 */
	private static final int SPLASH_WIDTH = 492;
	private static final int SPLASH_HEIGHT = 227;
	// END SPLASH INIT

	/** main 왼쪽 세션 explorer 클래스 */
	Explorer explorer;
	/** 서버 1대 모니터링 레이더 클래스 */
	Monitor monitor;
	/** 명령어 실행 클래스 */
	Command command;
	/** redis 명령어 응답 클래스 */
	Result result;

	/** 트리뷰(Tree VIEW) 표시 영역 */
	public static BorderPane explorerPane;
	/** 모니터링 레이더 표시 영역 */
	private BorderPane monitorPane;
	/** 명령어 표시 영역 */
	public static BorderPane cmdPane;
	/** 응답 결과 표시 영역 */
	private BorderPane resultPane;
	/** 오른쪽 화면영역 ( monitor(optional), cmd, result ) */
	private StackPane contentsPane = new StackPane();

	/** Sync를 위한 Redis 명령어 객체 */
	public static RedisCommands<String, String> REDIS = null;
	/** 자동 REFRASH와 같은 ASYNC 처리를 위한 Redis 명령어 객체 */
	public static RedisAsyncCommands<String, String> REDISASYNC = null;

	/** 작업 디렉토리 */
	public static String workDir = "";
	/** 윈도우 사이즈 WIDTH */
	public static int sceneWidth = 1280;
	/** 윈도우 사이즈 HEIGHT */
	public static int sceneHeight = 720;
	/** 여백 WIDTH */
	private final int marginWidth = 16;
	/** 여백 HEIGHT */
	private final int marginHeight = 39;
	/** 윈도우 위치 X 좌표 */
	public static int winX = -1;
	/** 윈도우 위치 Y 좌표 */
	public static int winY = -1;
	/** treeView 표시 영역 너비 */
	public static int treeWidth = 240;
	/** command 표시 영역 높이 */
	public static int cmdHeight = 200;
	/** cmd 폰트 사이즈 */
	public static int cmdFontSize = 11;
	/** Console 폰트 사이즈 */
	public static int consoleFontSize = 11;
	/** TreeView 에서 DB 안의 키 보여줄 최대 갯수 */
	public static int treeMoreLimit = -1;
	/** result 에서 레디스 명령어 실행 결과 보여줄 최대 라인 수 */
	public static int resultMoreLimit = -1;
	/** redis performance monitoring 주기 */
	public static int monitorInterval = -1;
	/** performance monitoring 실행 여부 */
	public static boolean monitor_boolean = true;

	/** 로그 레벨 NOTICE */
	public static int NOTICE = 1;
	/** 로그 레벨 DEBUG */
	public static int DEBUG = 2;
	/** redis 명령어 전송 및 응답 로그 레벨 */
	public static int loglevel = NOTICE;

	/** 서버 객체를 나타내는 배열 */
	public static ArrayList<Server> svrList = new ArrayList<>();
	/** 설정파일 명 */
	public static String configFileName = "redis.cfg";
	/** config 한줄 씩을 담은 세팅값 Map */
	public static HashMap<String, String> configList = new HashMap<>();
	/** command file path */
	public static String commandFilePath = null;

	Util util = new Util();
	Config config = new Config();

	private String fxfont = "-fx-font: 11px Verdana;";

	/** 스플래시 스크린 생성메서드. 객체 초기화 */
	@Override
	public void init() {

		ImageView splash = new ImageView(redisgateIcon);
		loadProgress = new ProgressBar();
		// Leaves 20 pixels less than the splash width for the progress bar.
		loadProgress.setPrefWidth(SPLASH_WIDTH - 20);
		progressText = new Label("Will find friends for peanuts . . .");
		progressText.setStyle(fxfont);
		splashLayout = new VBox();
		splashLayout.getChildren().addAll(splash, loadProgress, progressText);
		progressText.setAlignment(Pos.CENTER);

		splashLayout.setStyle("-fx-padding: 5; -fx-background-color: FloralWhite; -fx-border-width:5; "
				+ "-fx-border-color: " + "linear-gradient(to bottom, DodgerBlue, " + "derive(DodgerBlue, 50%));");

		splashLayout.setEffect(new DropShadow());
	}

	private void showSplash(final Stage initStage, Task<?> task, InitCompletionHandler initCompletionHandler) {
		progressText.textProperty().bind(task.messageProperty());
		loadProgress.progressProperty().bind(task.progressProperty());

		// On success, the progress binding is dropped first, because a bound property cannot be
		// set directly. The main stage is then shown at once while the splash fades out over 1.2
		// seconds.
		task.stateProperty().addListener((observableValue, oldState, newState) -> {
			if (newState == Worker.State.SUCCEEDED && Boolean.FALSE.equals(task.getValue())) {
				redis.closeAll();
				initStage.hide();
				Platform.exit();
			}
			else if (newState == Worker.State.SUCCEEDED) {
				loadProgress.progressProperty().unbind();
				loadProgress.setProgress(1);
				initStage.toFront();
				FadeTransition fadeSplash = new FadeTransition(Duration.seconds(1.2), splashLayout);
				fadeSplash.setFromValue(1.0);
				fadeSplash.setToValue(0.0);
				fadeSplash.setOnFinished(actionEvent -> {
					initStage.hide();
				});
				fadeSplash.play();

				initCompletionHandler.complete();
			}
		});

		Scene splashScene = new Scene(splashLayout, Color.TRANSPARENT);
		final Rectangle2D bounds = Screen.getPrimary().getBounds();
		initStage.setScene(splashScene);

		// 246 and 113 are half of SPLASH_WIDTH (492) and SPLASH_HEIGHT (227, truncated), which
		// centers the splash on the primary screen.
		initStage.setX(bounds.getMinX() + bounds.getWidth() / 2 - 246);
		initStage.setY(bounds.getMinY() + bounds.getHeight() / 2 - 113);

		// JavaFX requires initStyle before the stage is first shown.
		initStage.initStyle(StageStyle.TRANSPARENT);
		initStage.setAlwaysOnTop(true);
		initStage.getIcons().add(redisIcon);
		initStage.show();

	}

	/** 메인 스테이지 생성 */
	private void showMainStage() {
		mainStage = new Stage(StageStyle.DECORATED);
		mainStage.setTitle("Redis Enterprise Server Admin & Monitoring Tool ver 1.0");
		mainStage.getIcons().add(redisIcon);
		mainStage.setScene(scene);
		mainStage.show();

		// -1 means no saved position. winY is applied only together with winX, and the move
		// happens after show().
		if (winX != -1) { // window 위치 복원
			mainStage.setX(winX);
			mainStage.setY(winY);
		}

		// Registers the close handler, which saves state on exit.
		shutdown();
	}

	/**
	 * 초기화 주요 작업 <br>
	 * 화면 세션 별 객체 클래스 화면 표시
	 */
	@Override
	public void start(final Stage initStage) {
		Task<Boolean> adminTask = new Task<Boolean>() {
			@Override
			protected Boolean call() throws InterruptedException {
				// The config file name is appended to the working directory directly.
				Main.workDir = System.getProperty("user.dir") + java.io.File.separator;

				try {
					updateMessage("Loading ...");
					// The return value is ignored. A broken config still continues with whatever
					// servers and settings were read before the error.
					config.loadConfig(); // Config file loading

					/** REDIS CONNECTION ANG INFO */

					int i = 0;
					for (i = 0; i < svrList.size(); i++) {
						String addr = svrList.get(i).addr;
						String id = svrList.get(i).id;
						String pwd = svrList.get(i).pwd;
						updateMessage("Redis Server " + addr + " Connecting ...");
						// svrList index i is also the index passed to infoServer, so the list
						// order must not change while connecting.
						Boolean connBoolean = redis.conn(addr, id, pwd, -1);
						svrList.get(i).connBoolean = connBoolean;

						// A failed server is only marked. The loop continues with the remaining
						// servers, and writeConfig later omits it.
						if ( !connBoolean ) {
							updateMessage("Redis Server " + addr + " Connecting FAIL");
							continue;
						}
						else {
							updateMessage("Redis Server " + addr + " Connecting OK");
						}

						if (!redis.infoServer(i)) {
							updateMessage("infoServer() FAIL");
						}
					}

					updateMessage("TreeView preparing.");

					// Left side Tree view
					explorer = new Explorer(treeMoreLimit);
					explorerPane = explorer.getExplorer();

					result = new Result(resultMoreLimit);
					resultPane = result.getResult();
					
					updateMessage("Server Monitor preparing.");
					
					// The monitor is built only when enabled. The layout code and shutdown below
					// check the same flag before touching monitor or monitorPane.
					if (monitor_boolean == true) {
						monitor = new Monitor(monitorInterval);
						monitorPane = monitor.getMonitor();
					}

					command = new Command();
					cmdPane = command.getCmd();
					
					updateMessage("OK");



					VBox contentsVbox;

					if (monitor_boolean == true) {
						contentsVbox = new VBox(monitorPane, cmdPane, resultPane);
					}
					else {
						contentsVbox = new VBox(cmdPane, resultPane);
					}
					contentsVbox.setSpacing(3);

					contentsPane.getChildren().add(contentsVbox);

					if (monitor_boolean == true) {
						// With the monitor, it starts at 20% and the command pane at 10% of the
						// content height. The result pane is bound to the full height and takes
						// what the VBox leaves.
						monitorPane.prefHeightProperty().bind(contentsPane.heightProperty().multiply(0.2));
						cmdPane.prefHeightProperty().bind(contentsPane.heightProperty().multiply(0.1));
					}
					else {
						cmdPane.prefHeightProperty().bind(contentsPane.heightProperty());
					}
					resultPane.prefHeightProperty().bind(contentsPane.heightProperty());

					// Left + Center (contentsPane)
					HBox centerHbox = new HBox(explorerPane, contentsPane);
					// The tree starts at 30% of the center width. DragResizer lets the user change
					// it, and writeConfig saves the resulting width.
					explorerPane.prefWidthProperty().bind(centerHbox.widthProperty().multiply(0.3));
					contentsPane.prefWidthProperty().bind(centerHbox.widthProperty());

					DragResizer.makeResizableX(explorerPane);
					if (monitor_boolean == true)
						DragResizer.makeResizableY(monitorPane);
					DragResizer.makeResizableY(cmdPane);

					BorderPane root = new BorderPane();
					root.setCenter(centerHbox);
					root.setPadding(new Insets(0, 3, 3, 3)); // top, right, bottom, left

					// The margins turn the saved stage size into a scene size. For example,
					// 1280x720 gives a 1264x681 scene.
					scene = new Scene(root, sceneWidth - marginWidth, sceneHeight - marginHeight);
					scene.getStylesheets().add(getClass().getResource("application.css").toExternalForm());

					// Opens the command file named by the "file" setting. The key must be
					// lowercase in the config file to be found here.
					command.openFile(configList.get("file"));
				}
				catch(Exception e) {
					System.out.println(e.getMessage());
					e.printStackTrace();
					return false;
				}

				util.consoleLog(NOTICE, "Working Directory = ", Main.workDir);
				return true;
			}
		};

		showSplash(initStage, adminTask, () -> {
			showMainStage();
		});
		new Thread(adminTask).start();
	}

	/**
	 * interface 선언<br>
	 * initCompletionHandler 정의 위해
	 *
	 */
	public interface InitCompletionHandler {
		void complete();
	}

	/** main 시작 */
	public static void main(String[] args) {
		launch(args);
	}

	/** 화면 종료 시 해야할 일들을 정의한다. */
	private void shutdown() {
		// Runs on window close. The order matters: the monitor stops before connections close, and
		// the command file is saved before its path is read for writeConfig.
		mainStage.setOnCloseRequest((WindowEvent t) -> {
			if (monitor_boolean == true)
				monitor.shutdown();
			redis.closeAll();
			command.saveFile();
			commandFilePath = command.getFilePath();
			config.writeConfig();
			
			mainStage.close();
			Platform.exit();
		});
	}

}
