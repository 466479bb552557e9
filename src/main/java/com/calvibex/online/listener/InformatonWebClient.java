/*
 * Shows a progress dialog while a page loads in the WebView. When the page finishes, it injects
 * JavaScript that hides the page's header, footer, comment block and share box, then dismisses the
 * dialog and reveals the WebView. The dialog is created once in the constructor and reused for
 * every page load. Link clicks inside the page are swallowed, so the view stays on the loaded
 * page.
 */
package com.calvibex.online.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvibex.online.utils.HttpUtils;

/**
 *  信息webClient
 */

public class InformatonWebClient extends WebViewClient {

    private SweetAlertDialog pDialog;
    private WebView mWebView;
    public InformatonWebClient(Context context, WebView webView) {
        pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        // Lets the user dismiss the spinner by tapping outside it, even if the page never
        // finishes.
        pDialog.setCanceledOnTouchOutside(true);
        mWebView=webView;
    }
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        HttpUtils.showProgressDialog(pDialog);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true without loading anything means the WebView does not follow navigation
        // from links in the page.
        return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        if (url!=null) {
            // Inject scripts that hide the page's header, footer, comments and share box
            String getClassScript = "javascript:function getClass(parent,sClass)\n" +
                    "{\n" +
                    "\tvar aEle=parent.getElementsByTagName('div');\n" +
                    "\tvar aResult=[];\n" +
                    "\tvar i=0;\n" +
                    "\tfor(i<0;i<aEle.length;i++)\n" +
                    "\t{\n" +
                    "\t\tif(aEle[i].className==sClass)\n" +
                    "\t\t{\n" +
                    "\t\t\taResult.push(aEle[i]);\n" +
                    "\t\t}\n" +
                    "\t};\n" +
                    "\treturn aResult;\n" +
                    "}";
            // The helper must be defined before hideOther runs, because hideOther calls getClass
            // to find the share box.
            view.loadUrl(getClassScript);
            String hideOtherScript = "javascript:function hideOther() \n" +
                    "{\n" +
                    "\tdocument.getElementsByTagName(\"footer\")[0].style.display='none';\n" +
                    "\tdocument.getElementsByTagName(\"header\")[0].style.display='none';\n" +
                    "\tdocument.getElementById('comment_con').style.display='none';\n" +
                    "\tgetClass(document,'bdsharebuttonbox bdshare-button-style0-16')[0].style.display='none';\n" +
                    "}";
            view.loadUrl(hideOtherScript);
            // Called last, so both functions it depends on are already defined.
            view.loadUrl("javascript:hideOther();");
            HttpUtils.exitProgressDialog(pDialog);
        }
        super.onPageFinished(view, url);
        // These run even when url is null, so the WebView is shown and network images are allowed
        // whether or not the scripts ran.
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setBlockNetworkImage(false);
    }
}
