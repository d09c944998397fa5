package core;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The flags the device is opened with, and every text that the window and the chart show. The
 * texts come from texts_<language>.properties (String[] values separated by "|"); load switches
 * the language.
 */
public final class OpenFlags
{
	public static final String version = "1.0.0";
	/** the languages shipped, by code */
	public static final String[] languages = { "en", "de" };

	private static int flags = 0;

	public static String title;
	public static String[] tabTitles;
	public static String startTip;
	public static String clearTip;
	public static String zoomInTip;
	public static String zoomOutTip;
	public static String muteTip;
	public static String cameraTip;
	public static String settingsTip;
	public static String languageTip;
	public static String helpTip;
	public static String voltageTip;
	public static String headerText;
	public static String altHeaderText;
	public static String[] messageColumns;
	public static String[] extraColumns;
	public static String[] dataColumns;
	public static String[] infoLabels;
	public static String activeText;
	public static String inactiveText;
	public static String scanningText;
	public static String stoppedText;
	public static String keepAliveLostText;
	public static String[] warningRow;
	public static String duplicateMessage;
	public static String noResponseWarning;
	public static String warningTitle;
	public static String loadErrorTitle;
	public static String loadErrorText;
	public static String pinLabel;
	public static String voltageLabel;
	public static String firstStatLabel;
	public static String secondStatLabel;
	public static String thirdStatLabel;
	public static String detailsTitle;
	public static String invalidMessage;
	public static String axisLimitsText;
	public static String settingsTitle;
	public static String outputFileText;
	public static String noFileText;
	public static String modeText;
	public static String[] modeNames;
	public static String autoCaptureText;
	public static String beepOnOkText;
	public static String languageTitle;
	public static String[] languageNames;
	public static String helpTitle;
	public static String helpText;

	static
	{
		load("en");
	}

	private OpenFlags()
	{
	}

	public static int getFlags()
	{
		return flags;
	}

	/** Sets every text from the language's file; an unknown language leaves the texts as they are. */
	public static void load(String language)
	{
		Properties texts = new Properties();
		try (InputStream in = OpenFlags.class.getResourceAsStream("/texts_" + language + ".properties"))
		{
			if (in == null)
			{
				System.out.println("no texts for language " + language);
				return;
			}
			texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (Field field : OpenFlags.class.getFields())
			{
				String value = texts.getProperty(field.getName());
				if (value != null && !Modifier.isFinal(field.getModifiers()))
				{
					field.set(null, field.getType() == String[].class ? value.split("\\|", -1) : value);
				}
			}
		}
		catch (IOException | IllegalAccessException e)
		{
			e.printStackTrace();
		}
	}

	/** The size of text in the font, as the window lays it out. */
	public static Rectangle2D textBounds(Font font, String text)
	{
		return font.getStringBounds(text, new FontRenderContext(null, true, true));
	}

	/** The size of text in the graphics' current font. */
	public static Rectangle getStringBounds(Graphics2D g, String text)
	{
		return g.getFontMetrics().getStringBounds(text, g).getBounds();
	}

	/** Blanks as wide as a VIN in the font, to keep the info table's value column wide. */
	public static String fillerText(Font font)
	{
		double width = textBounds(font, "5555555555555555555").getWidth();
		StringBuilder filler = new StringBuilder(" ");
		while (textBounds(font, filler.toString()).getWidth() < width)
		{
			filler.append(' ');
		}
		return filler.toString();
	}
}
