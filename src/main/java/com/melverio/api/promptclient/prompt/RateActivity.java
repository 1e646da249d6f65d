/*
 * Shows a small dialog with rate, share and cancel buttons and stores the user's choice through
 * PromptPrefs before closing. onCreate reads optional score, mode and message extras, and onClick
 * uses them to pick a share form. Rate and share record true, and cancel records false.
 */
package com.melverio.api.promptclient.prompt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.hz.game.forestzh.R;

public class RateActivity extends Activity implements View.OnClickListener{

	
	
    @Override
    public void onClick(View v) {

        switch(v.getId()){
        case R.id.dialog_rate_btn:
        	
            // Opens the store page for this app's own package and records the click before
            // closing; without a store application nothing is opened or recorded.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrl())));
                PromptPrefs.setRateClicked(this.getApplicationContext(), true);
            } catch (ActivityNotFoundException e) {
            }
            finish();
            break;
        case R.id.dialog_share_btn:
        	// A message takes priority. Without one, a missing score gives a plain share, and mode
        	// only matters when a score is present: score "120" with no mode calls
        	// shareScore(this, "120").
        	if(message != null){
        		com.melverio.api.promptclient.util.ShareHelper.shareMessage(this, message);
        	}else if(score == null){
        		com.melverio.api.promptclient.util.ShareHelper.share(this);
        	}else if(mode == null) {
        		com.melverio.api.promptclient.util.ShareHelper.shareScore(this, score);
        	}else {
        		com.melverio.api.promptclient.util.ShareHelper.shareScore(this, score, mode);
        	}
        	PromptPrefs.setRateClicked(this.getApplicationContext(), true);
            finish();
            break;
        case R.id.dialog_cancel_btn:
        	PromptPrefs.setRateClicked(this.getApplicationContext(), false);
            finish();
            break;
        }
    }
    private String getMarketUrl(){
        return "market://details?id=" + getPackageName();
    }

	/**
	 * These stay null when the starting intent lacks the matching extra.
	 */
	String score = null;
    String mode = null;
    String message = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The theme is set before super.onCreate so the window is built with the dialog style.
    	setTheme(R.style.Theme_Dialog_NoTitle);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        Intent intent = getIntent();
        if(intent != null){
        	score = intent.getStringExtra("score");
            mode = intent.getStringExtra("mode");
            message  = intent.getStringExtra("message");
        }
        
        ImageButton button = (ImageButton) findViewById(R.id.dialog_rate_btn);
        button.setOnClickListener(this);
        button = (ImageButton) findViewById(R.id.dialog_share_btn);
        button.setOnClickListener(this);
        button = (ImageButton) findViewById(R.id.dialog_cancel_btn);
        button.setOnClickListener(this);
    }
}
