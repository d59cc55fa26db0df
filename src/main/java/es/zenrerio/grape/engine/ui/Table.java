package es.zenrerio.grape.engine.ui;

import es.zenrerio.grape.engine.core.App;
import es.zenrerio.grape.engine.util.Vector2;

/**
 * Clase que representa una tabla de widgets: una rejilla de filas x columnas
 * dentro de su propio tamaño. La fila 0 es la superior.
 *
 */
public class Table extends WidgetContainer {

	/**
	 * Celda de la tabla: un widget, su fila y columna, cuántas ocupa y si se
	 * estira en cada eje (si no, se centra con su propio tamaño).
	 */
	public static class Cell {
		public Widget widget;
		int row, col, rowSpan, colSpan;
		boolean fillX, fillY;

		Cell(Widget widget, int row, int col, int rowSpan, int colSpan, boolean fillX, boolean fillY) {
			this.widget = widget;
			this.row = row;
			this.col = col;
			this.rowSpan = rowSpan;
			this.colSpan = colSpan;
			this.fillX = fillX;
			this.fillY = fillY;
		}
	}

	/** Número de filas y columnas. */
	protected int rows, cols;

	/** Margen: x a izquierda, derecha y abajo; y arriba (la barra de título de Window). */
	protected Vector2 padding = new Vector2(0f, 0f);

	/** Si la tabla sigue el tamaño de la ventana (ver {@link UI#setViewport(Vector2)}). */
	boolean fullScreen;

	/** Celdas, indexadas por su fila y columna de origen. */
	Cell[][] cells;

	/**
	 * Crea una tabla del tamaño de la ventana.
	 * @param rows Número de filas.
	 * @param cols Número de columnas.
	 */
	public Table(int rows, int cols) { this(rows, cols, false); }

	/**
	 * Crea una tabla del tamaño de la ventana.
	 * @param rows Número de filas.
	 * @param cols Número de columnas.
	 * @param fullScreen Si la tabla sigue el tamaño de la ventana.
	 */
	public Table(int rows, int cols, boolean fullScreen) {
		this.rows = rows;
		this.cols = cols;
		this.fullScreen = fullScreen;
		this.cells = new Cell[rows][cols];
		App.ui().create(this);
		setSize(App.deploy().window().getSize());
	}

	/**
	 * Añade un widget en una celda, estirado en ambos ejes.
	 */
	public void add(int row, int col, Widget widget) { add(row, col, widget, 1, 1, true, true); }

	/**
	 * Añade un widget en una celda.
	 * @param fillX Si se estira a lo ancho de la celda.
	 * @param fillY Si se estira a lo alto de la celda.
	 */
	public void add(int row, int col, Widget widget, boolean fillX, boolean fillY) {
		add(row, col, widget, 1, 1, fillX, fillY);
	}

	/**
	 * Añade un widget en una celda. expandX y expandY no afectan a la rejilla.
	 */
	public void add(int row, int col, Widget widget, boolean fillX, boolean fillY, boolean expandX, boolean expandY) {
		add(row, col, widget, 1, 1, fillX, fillY);
	}

	/**
	 * Añade un widget que ocupa varias celdas, estirado en ambos ejes.
	 * @param rowSpan Filas que ocupa.
	 * @param colSpan Columnas que ocupa.
	 */
	public void add(int row, int col, Widget widget, int rowSpan, int colSpan) {
		add(row, col, widget, rowSpan, colSpan, true, true);
	}

	/**
	 * Añade una etiqueta con el texto dado en una celda.
	 */
	public void add(int row, int col, String text) { add(row, col, new Label(text)); }

	private void add(int row, int col, Widget widget, int rowSpan, int colSpan, boolean fillX, boolean fillY) {
		add(widget);
		cells[row][col] = new Cell(widget, row, col, rowSpan, colSpan, fillX, fillY);
		layout(cells[row][col]);
	}

	/**
	 * Obtiene la celda que empieza en la fila y columna dadas.
	 * @return La celda, o null si está vacía.
	 */
	public Cell getCell(int row, int col) { return cells[row][col]; }

	/**
	 * Recoloca todos los widgets de la tabla (y, al cambiar su tamaño, los de
	 * las tablas anidadas).
	 */
	@Override
	public void update() {
		for (Cell[] row : cells)
			for (Cell cell : row)
				if (cell != null) layout(cell);
	}

	/**
	 * Coloca y dimensiona el widget de una celda en coordenadas locales (y hacia arriba).
	 */
	private void layout(Cell cell) {
		Vector2 size = getSize();
		float cellW = (size.getX() - 2 * padding.getX()) / cols;
		float cellH = (size.getY() - padding.getX() - padding.getY()) / rows;
		float areaW = cell.colSpan * cellW;
		float areaH = cell.rowSpan * cellH;

		Vector2 own = cell.widget.getSize();
		float w = cell.fillX ? areaW : own.getX();
		float h = cell.fillY ? areaH : own.getY();

		cell.widget.setSize(w, h);
		cell.widget.setPos(padding.getX() + cell.col * cellW + (areaW - w) * 0.5f,
				padding.getX() + (rows - cell.row - cell.rowSpan) * cellH + (areaH - h) * 0.5f);
	}

	@Override
	public void dispose() {
		getContDeleg().dispose();
	}
}
