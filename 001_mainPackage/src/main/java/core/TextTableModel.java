package core;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.table.AbstractTableModel;

/**
 * A table of texts whose rows come from the state (the channel set's modules, or the device
 * facts), followed by the warning rows added to it. Each data change takes a new snapshot.
 */
public final class TextTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private String[] columnNames = new String[0];
	private final Supplier<List<String[]>> rows;
	private final List<String[]> warnings = new ArrayList<>();
	private volatile List<String[]> snapshot = new ArrayList<>();

	public TextTableModel(Supplier<List<String[]>> rows)
	{
		this.rows = rows;
	}

	public void setColumnNames(String[] names)
	{
		columnNames = names.clone();
		fireTableStructureChanged();
	}

	public synchronized void addWarning(String[] row)
	{
		warnings.add(row.clone());
		fireTableDataChanged();
	}

	/** Drops the warning rows and takes a new snapshot. */
	public synchronized void clear()
	{
		warnings.clear();
		fireTableDataChanged();
	}

	/** Takes the new snapshot that the listeners are told of. */
	@Override
	public synchronized void fireTableDataChanged()
	{
		List<String[]> next = new ArrayList<>(rows.get());
		next.addAll(warnings);
		snapshot = next;
		super.fireTableDataChanged();
	}

	@Override
	public String getColumnName(int column)
	{
		return column < columnNames.length ? columnNames[column] : "";
	}

	@Override
	public int getRowCount()
	{
		return snapshot.size();
	}

	@Override
	public int getColumnCount()
	{
		return columnNames.length;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		List<String[]> current = snapshot;
		if (row >= current.size() || column >= current.get(row).length)
		{
			return "";
		}
		return current.get(row)[column];
	}
}
