/*
 * Downloads the text at the URL in params[0] on a background thread and passes it, on the UI
 * thread, to BeforeAfter.showLinks. Any exception is printed and produces null instead of text.
 */
package app.dialogue;

import android.os.AsyncTask;

import com.telvavan.dialogoruskor.BeforeAfter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TextDownloadTask extends AsyncTask<String, String, String> {
    public final BeforeAfter screen;

    public TextDownloadTask(BeforeAfter screen) {
        this.screen = screen;
    }

    @Override
    public String doInBackground(String... params) {
        URL url;
        HttpURLConnection con = null;
        InputStream is;

        try {
            url = new URL(params[0]);
            con = (HttpURLConnection) url.openConnection();
            is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);

            // The reader uses the platform default charset and builds the text one character at a
            // time until read returns -1.
            int data = isr.read();
            String content = "";
            char ch;

            while (data != -1) {
                ch = (char) data;
                content += ch;
                data = isr.read();
            }
            isr.close();
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) con.disconnect();
        }
        // Reached only after an exception, so showLinks then receives null.
        return null;
    }

    @Override
    public void onPostExecute(String content) {
        screen.showLinks(content);
    }
}
