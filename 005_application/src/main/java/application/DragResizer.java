package application;

import javafx.scene.Cursor;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

/**
 * Lets the user drag the right edge (X) or the bottom edge (Y) of a region to change its preferred
 * width or height. A size bound to the window's is let go at the first drag.
 */
public class DragResizer {
	private static final int MARGIN = 5;

	private final Region region;
	private final boolean horizontal;
	private boolean dragging = false;

	private DragResizer(Region region, boolean horizontal) {
		this.region = region;
		this.horizontal = horizontal;
		region.addEventFilter(MouseEvent.MOUSE_MOVED, e -> region.setCursor(onEdge(e) ? cursor() : Cursor.DEFAULT));
		region.addEventFilter(MouseEvent.MOUSE_PRESSED, e -> {
			dragging = onEdge(e);
			if (dragging) {
				e.consume();
			}
		});
		region.addEventFilter(MouseEvent.MOUSE_DRAGGED, e -> {
			if (!dragging) {
				return;
			}
			if (horizontal) {
				region.prefWidthProperty().unbind();
				region.setPrefWidth(Math.max(MARGIN * 2, e.getX()));
			} else {
				region.prefHeightProperty().unbind();
				region.setPrefHeight(Math.max(MARGIN * 2, e.getY()));
			}
			e.consume();
		});
		region.addEventFilter(MouseEvent.MOUSE_RELEASED, e -> dragging = false);
	}

	private boolean onEdge(MouseEvent e) {
		return horizontal ? e.getX() > region.getWidth() - MARGIN : e.getY() > region.getHeight() - MARGIN;
	}

	private Cursor cursor() {
		return horizontal ? Cursor.E_RESIZE : Cursor.S_RESIZE;
	}

	public static void makeResizableX(Region region) {
		new DragResizer(region, true);
	}

	public static void makeResizableY(Region region) {
		new DragResizer(region, false);
	}
}
