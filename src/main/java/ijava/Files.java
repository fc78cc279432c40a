/*
 * Declares file access over the extensions File and CSVFile types. It covers listing a directory,
 * reading a File line by line through ready and readLine, loading and saving CSV data with an
 * optional separator, and querying CSV sizes and cells.
 */
package ijava;

import extensions.CSVFile;
import extensions.File;

public interface Files {

	String[] getAllFilesFromDirectory(String folder);
	String[] getAllFilesFromCurrentDirectory();

	File newFile(String name);

	boolean ready(File p_f);

	String readLine(File p_f);

	CSVFile loadCSV(String name);

	CSVFile loadCSV(String name, char sep);

	int rowCount(CSVFile p_csv);

	int columnCount(CSVFile p_csv);

	int columnCount(CSVFile p_csv, int p_index);

	String getCell(CSVFile p_csv, int i, int j);

	void saveCSV(String[][] tab, String name);

	void saveCSV(String[][] tab, String name, char sep);

}
