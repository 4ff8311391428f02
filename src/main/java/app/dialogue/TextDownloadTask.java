package app.dialogue;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TextDownloadTask extends AsyncTask<String, String, String> {

    @Override
    public String doInBackground(String... params) {
        URL url;
        HttpURLConnection con;
        InputStream is;

        try {
            url = new URL(params[0]);
            con = (HttpURLConnection) url.openConnection();
            is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);

            int data = isr.read();
            String content = "";
            char ch;

            while (data != -1) {
                ch = (char) data;
                content += ch;
                data = isr.read();
            }
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
