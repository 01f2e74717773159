package application;

/** Starts Main from the class path: a main class that extends Application needs the JavaFX module path. */
public class Launcher {
	public static void main(String[] args) {
		Main.main(args);
	}
}
