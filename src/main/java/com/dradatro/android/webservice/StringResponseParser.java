package com.dradatro.android.webservice;

import com.dradatro.android.common.util.logging.AppLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StringResponseParser extends ResponseParser {
    public StringResponseParser(String url) {
        super(url);
    }

    @Override
    protected Object parse(InputStream inputStream) {
        return readStream(inputStream);
    }

    /**
     * Reads the whole stream line by line and re-joins the lines with "\n", so a final line
     * without a newline still gets one. For example, "a\r\nb" becomes "a\nb\n". The reader uses
     * the platform default charset.
     */
    protected String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                String readRow = reader.readLine();
                if (readRow == null) {
                    break;
                }
                builder.append(readRow + "\n");
            }
        } catch (IOException e) {
            // On a read error, the text read so far is still returned, so a partial body can look
            // like a complete one.
            AppLog.error("dradatro", "RestClient error", e);
        } finally {
            // The stream is always closed here, even after a read error, so callers must not reuse
            // it.
            try {
                inputStream.close();
            } catch (IOException e2) {
                AppLog.error("dradatro", "RestClient error", e2);
            }
        }
        return builder.toString();
    }
}
