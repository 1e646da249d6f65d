/*
 * Opens a screen with a web page of other apps, plus an optional banner ad under it. The page URL
 * passes along which installed apps match the configured package prefixes and the name of this
 * app. buildPackageList filters installed packages through isPromoPackage and joins the matches
 * with ";". onCreate appends that list and the "&from=" parameter to the base URL.
 */
package com.melverio.api.promptclient.more;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melverio.api.promptclient.util.ListJoiner;
import com.melverio.api.promptclient.util.PromoConfig;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends Activity{

    private String buildPackageList(){
    	
    	// Flags 0 request plain package info; only the names are used.
    	List<PackageInfo> installedPackages = this.getPackageManager().getInstalledPackages(0);
    	
    	ArrayList<String> packageList = new ArrayList<String>(10);
    	for(int i =0 ; i< installedPackages.size(); i++){
    		PackageInfo packageInfo = installedPackages.get(i);
    		if(isPromoPackage(packageInfo.packageName)){
    			packageList.add(packageInfo.packageName);
    		}
    	}
    	
    	return ListJoiner.join(";", packageList);
    }
    
    private boolean isPromoPackage(String packageName){
    
    	// The first matching prefix is enough; a name matching none, or an empty prefix array,
    	// gives false.
    	for(int i=0; i< PromoConfig.packagePrefixes.length;i++){
    		if(packageName.startsWith(PromoConfig.packagePrefixes[i])){
    			return true;
    		}
    	}
    	return false;
    	
    }
    
    private String getFromParam(){
    	return "&from=" + getPackageName();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        layout.setLayoutParams(rootParam);
        layout.setOrientation(LinearLayout.VERTICAL);
        addContentView(layout, rootParam);
        
        WebView webView = new WebView(this);
        String packageList = buildPackageList();
        // The URL is the base, then the joined names, then "&from=" with this package, with
        // nothing added between them.
        final String url = PromoConfig.getMoreUrl() + packageList + getFromParam();
        webView.loadUrl(url);
 
        // Height 0 with weight 1 lets the WebView take all the height that the banner below it
        // leaves free.
        LinearLayout.LayoutParams webViewLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0,1);
        layout.addView(webView, webViewLayoutParam);
        
        // The ad unit id is read from the static field MoreLauncher.start sets, so this activity
        // relies on being opened through that method; its showAd extra leaves the ad out.
        if (getIntent().getBooleanExtra("showAd", true)) {
            AdView adView = new AdView(this, AdSize.BANNER, MoreLauncher.adUnitId);
            layout.addView(adView);
            adView.loadAd(new AdRequest());
        }
        
    }

}
