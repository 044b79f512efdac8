package com.google.code.microlog4android.appender;

import android.os.Environment;

import com.google.code.microlog4android.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Stand-in for microlog4android's FileAppender: writes each message as one line ("LEVEL message") to
 * the named file on the external storage, appending or starting it anew on open.
 */
public class FileAppender
{
	private String fileName = "microlog.txt";
	private boolean append = false;
	private Writer writer;

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public void setAppend(boolean append)
	{
		this.append = append;
	}

	private File getFile()
	{
		return new File(Environment.getExternalStorageDirectory(), fileName);
	}

	public synchronized void open() throws IOException
	{
		File file = getFile();
		File dir = file.getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs())
		{
			throw new IOException("cannot create " + dir);
		}
		writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
	}

	public synchronized void doLog(Level level, String message)
	{
		if (writer == null)
		{
			return;
		}
		try
		{
			writer.write(level + " " + message + "\n");
			writer.flush();
		}
		catch (IOException e)
		{
			writer = null;
		}
	}
}
