/*
 * Reads the settings saved in Config.cfg when an instance is built. Every field keeps its default
 * if the file is absent or does not mention it. Each line is split at its first space into a key
 * and a value, and read copies the value into the matching field. Keys it does not know are
 * ignored.
 */
package core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The settings kept in Config.cfg between runs, one "key value" a line. MainFrame.windowClosing
 * writes the file; the constructor reads it back.
 */
public class Config
{
	public boolean muted = false;
	public File savedOutputFile;
	public boolean alwaysBeepOnOk = false;
	public int stringVersion = 0;
	public int didVersion = 0;
	public String lastVersion = "";
	public String language = "en";
	public int fontSize = 14;

	public Config()
	{
		File file = configFile();
		if (!file.isFile())
		{
			return;
		}
		try (BufferedReader reader = new BufferedReader(new FileReader(file)))
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				// The split limit of 2 keeps any spaces inside the value, such as those in an
				// output file path. A line without a space gives a single element and is skipped.
				String[] entry = line.trim().split(" ", 2);
				if (entry.length == 2)
				{
					read(entry[0], entry[1].trim());
				}
			}
		}
		catch (IOException | NumberFormatException e)
		{
			System.out.println("config read exception");
			e.printStackTrace();
		}
	}

	private void read(String key, String value)
	{
		switch (key)
		{
			// The file's keys "mute" and "DIDVersion" differ from the field names muted and
			// didVersion. Boolean.parseBoolean returns false for any text other than "true" in any
			// case, and it never throws.
			case "mute":
				muted = Boolean.parseBoolean(value);
				break;
			case "outputFile":
				savedOutputFile = new File(value);
				break;
			case "alwaysBeepOnOk":
				alwaysBeepOnOk = Boolean.parseBoolean(value);
				break;
			case "stringVersion":
				stringVersion = Integer.parseInt(value);
				break;
			case "DIDVersion":
				didVersion = Integer.parseInt(value);
				break;
			case "lastVersion":
				lastVersion = value;
				break;
			case "language":
				language = value;
				break;
			case "fontSize":
				fontSize = Integer.parseInt(value);
				break;
			default:
				break;
		}
	}

	/**
	 * The same place that MainFrame writes to: under ProgramData, or AllUsersProfile\Application
	 * Data when that is unset.
	 */
	public static File configFile()
	{
		if (System.getenv("ProgramData") == null)
		{
			return new File(System.getenv("AllUsersProfile") + "\\Application Data\\CAN Bus Test\\Config.cfg");
		}
		return new File(System.getenv("ProgramData") + "\\CAN Bus Test\\Config.cfg");
	}
}
