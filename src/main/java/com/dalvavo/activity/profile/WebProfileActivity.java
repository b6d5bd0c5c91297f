/*
 * Shows a web page in a WebView, posting login details as form data, with a loading dialog tied to
 * page progress and image picking for file inputs in the page. onCreate reads the "url" and "flag"
 * extras, binds the view and calls loadUrl, which creates the controller, the dialog and the
 * chrome client; these must exist before onBackPressed and checkPayState run. File picks go out
 * through startActivityForResult and come back in onActivityResult, which answers the pending
 * callback that matches the platform level and clears it. On each resume, a flagged user with
 * Constant.payState of 1 or 2 is sent back.
 */
package com.dalvavo.activity.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.config.Constant;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.web.WebViewController;

/** 个人中心 */
public class WebProfileActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    LoadingDialog loadingDialog;
    private WebViewController webViewController;

    /**
     * Pending callback from onShowFileChooser, answered and cleared in onActivityResult on API 19
     * and above.
     */
    ValueCallback<Uri[]> fileUploadCallbackLollipop;
    /**
     * Pending callback from the older openFileChooser methods, answered on levels below API 19.
     */
    ValueCallback<Uri> fileUploadCallback;
    /**
     * Request code given to startActivityForResult; onActivityResult ignores results carrying any
     * other code.
     */
    final int fileChooserRequestCode = 1;
    private boolean profileFlag;

    private void checkPayState() {
        // Acts only when AppPrefs.isFlagSet is true; both values 1 and 2 stop the load and go
        // back, which steps back through WebView history before finishing the activity.
        if (AppPrefs.isFlagSet(this)) {
            switch (Constant.payState) {
                case 1:
                    webView.stopLoading();
                    onBackPressed();
                    break;
                case 2:
                    webView.stopLoading();
                    onBackPressed();
                    break;
                default:
                    break;
            }

        }
    }

    private void loadUrl(String url) {
        webViewController = new WebViewController(webView);
        loadingDialog = new LoadingDialog();
        String str = "";
        // The body is form-encoded: when the flag is set it sends the stored user id as loginCode,
        // otherwise loginCode=null plus the token as communityId; the millisecond timestamp makes
        // every body differ.
        if (AppPrefs.isFlagSet(this)) {
            str = "loginFrom=app" + "&loginCode=" + AppPrefs.getLoginModel(this).getUserId() + "&radom=" + System.currentTimeMillis();
        } else {
            str = "loginFrom=app&loginCode=null&communityId=" + AppPrefs.getToken(this) + "&radom=" + System.currentTimeMillis();
        }
        if (profileFlag) {
            // Appended last, so when the "flag" extra is true the body ends in "&flag=profile".
            str += "&flag=profile";
        }
        Log.d("url params: ", str);
        // Sends the parameters as a POST body, encoded with the platform's default charset by
        // getBytes.
        webView.postUrl(url, str.getBytes());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override public void onProgressChanged(WebView view, int newProgress) {
                // Progress is reported many times. The dialog shows once below 100 and is
                // dismissed at 100; the show runs at once, so the next call sees it added.
                if (newProgress >= 100) {
                    loadingDialog.dismiss();
                } else {
                    if (!loadingDialog.isAdded()) {
                        loadingDialog.show(getSupportFragmentManager(), "dialog");
                        getSupportFragmentManager().executePendingTransactions();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Callback used to tell the WebView we have picked files.
                if (fileUploadCallbackLollipop != null) {
                    // We need to 'cancel' the previous request before creating a new one.
                    fileUploadCallbackLollipop.onReceiveValue(null);
                }
                // Storing the new callback lets onActivityResult answer it later; returning true
                // tells the WebView that this code handles the chooser.
                fileUploadCallbackLollipop = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), fileChooserRequestCode);
                return true;
            }

            // Older chooser entry points with one, two or three arguments all end in the
            // two-argument form, with an empty accept type here.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // Callback used to tell the WebView we have picked files.
                if (fileUploadCallback == null) {
                    // A request that arrives while one is pending is ignored here, whereas
                    // onShowFileChooser cancels the older one.
                    fileUploadCallback = uploadMsg;

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "File Chooser"), fileChooserRequestCode);
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == fileChooserRequestCode) {
            // The branch is chosen by platform level: KITKAT and above answer the Uri[] callback,
            // lower levels the single Uri callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri[] results = null;

                // Check that the response is a good one.
                if (resultCode == RESULT_OK) {
                    // An OK result with no stored callback or no intent returns without calling
                    // any callback.
                    if (fileUploadCallbackLollipop == null || intent == null) {
                        return;
                    }

                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[] { Uri.parse(dataString) };
                    }
                }

                // A cancelled pick or a missing data string delivers null, meaning no file;
                // clearing the field lets the next chooser request start fresh.
                fileUploadCallbackLollipop.onReceiveValue(results);
                fileUploadCallbackLollipop = null;
            } else {
                if (fileUploadCallback == null) {
                    return;
                }

                // For example, a RESULT_CANCELED result yields null even when the intent carries
                // data.
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                fileUploadCallback.onReceiveValue(result);
                fileUploadCallback = null;
            }
        }
    }

    @Override public void onBackPressed() {
        // The activity finishes only when WebViewController.goBackIfPossible returns false.
        if (!webViewController.goBackIfPossible()) {
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        profileFlag = getIntent().getBooleanExtra("flag", false);
        // Only a non-empty url is logged; an empty or null url is still passed to loadUrl.
        if (!TextUtils.isEmpty(url)) {
            Log.d(getPackageName(), url);
        }
        setContentView(R.layout.activity_web_profile);
        // Must run after setContentView so webView is resolved before loadUrl uses it.
        ButterKnife.bind(this);
        loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the webView field through the generated binder once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Checked on every resume, for example on returning from another activity, so a payState
        // set in the meantime closes this screen.
        checkPayState();
    }
}
