/*
 * Shows a full-screen dialog for the recommendation saved by RecommendStore: its title and
 * description, a download button handled by DownloadClickListener, a cancel button that closes it,
 * and an icon loaded over HTTP. loadImage is static and runs on an ImageLoaderThread, then hands
 * the decoded bitmap back to the UI thread through an ImageUpdater.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.game.forestzh.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RecommendActivity extends Activity{



    static void loadImage(String imageUrl, ImageView imageView) {
        URL url = null;
        DataInputStream inputStream = null;
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            url = new URL("http://prompt.example" + imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting gives up after 5000 milliseconds.
            connection.setConnectTimeout(5000);
            inputStream = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
            bitmap = BitmapFactory.decodeStream(inputStream);
            // A response that does not decode to an image leaves the view unchanged.
            if(bitmap != null){
            	imageView.post(new ImageUpdater(imageView, bitmap));
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after success or a caught IOException, so the stream and the connection are
        // released in both cases.
        StreamUtils.closeQuietly(inputStream);
        if(connection != null){
        	connection.disconnect();
        }
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, so the window features and flags
        // are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.r_dlg);

        final RecommendInfo recommend = RecommendStore.loadRecommend(this);
        TextView textView = (TextView) findViewById(R.id.r_dlg_title);
        final TextView descView = (TextView) findViewById(R.id.r_dlg_desc);
        final ImageView iconView = (ImageView) findViewById(R.id.r_dlg_icon);
        final ImageView downloadBtn = (ImageView) findViewById(R.id.r_dlg_download);
        ImageView cancelBtn = (ImageView) findViewById(R.id.r_dlg_cancel);

        textView.setText(recommend.title);
        descView.setText(recommend.desc);

        downloadBtn.setOnClickListener(new DownloadClickListener(this, recommend));

        cancelBtn.setOnClickListener(new CancelClickListener(this));

        // the icon is fetched off the UI thread
        new ImageLoaderThread(this, recommend, iconView).start();

    }

}
