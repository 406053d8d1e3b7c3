/*
 * Displays a web page inside a WebView and connects it to the app: the page is either loaded
 * plainly from the "url" extra or opened by POSTing a payment, cancellation or wallet-payment
 * outcome to it, and the user's mobile number is written into the page's localStorage once a
 * same-origin page finishes loading. Intercepted links go to the payment screen, the dialer or
 * back into the WebView, and downloads are handed to an external viewer. File uploads run as a
 * chain: the chrome client stores the page's callback, asks for storage permission if needed, then
 * launches a chooser with request code 100, whose result onActivityResult delivers back to the
 * stored callback. onRequestPermissionsResult resumes that chain after a permission prompt.
 */
package ir.brinevia.parna.mbank.Screens.webViewBase;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.Screens.basemvp.BaseActivity;

import ir.brinevia.parna.mbank.Models.carservices.Response_HighwayPayByWallet_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPaymentCancel_additionalData;
import ir.brinevia.parna.mbank.Models.webView.Response_WebViewPayment_additionalData;
import ir.brinevia.parna.mbank.R;
import ir.brinevia.parna.mbank.Screens.newUI.newMainActivity;
import ir.brinevia.parna.mbank.Screens.webViewBase.WebViewActivity_payment.View_WebViewPayment;
import ir.brinevia.parna.mbank.Utils.DebouncedClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebviewActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife; looked up by id in onCreate, so it is null until then.
     */
    WebView webView;
    @BindView(R.id.backIcon)
    RelativeLayout backIcon;

    /**
     * Read once from intent extras in onCreate; whichever one is non-null selects which outcome is
     * POSTed to the page.
     */
    Response_WebViewPayment_additionalData paymentResult;
    Response_WebViewPaymentCancel_additionalData cancelResult;
    Response_HighwayPayByWallet_additionalData walletPaymentResult;

    @BindView(R.id.pb_webview)
    ProgressBar progressbar;
    @BindView(R.id.toprelative)
    RelativeLayout topLogo;

    /**
     * Set by the chrome client when the page asks for a file, and answered in onActivityResult or
     * onRequestPermissionsResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Used only on pre-Lollipop devices through the legacy openFileChooser hooks; cleared after
     * one delivery.
     */
    private ValueCallback<Uri> filePathCallbackLegacy;
    private WebviewActivity.FileChooserChromeClient chromeClient;

    private static boolean isSameOrigin(String expected, String actual) {
        if (expected == null || actual == null) return false;
        Uri first = Uri.parse(expected);
        Uri second = Uri.parse(actual);
        String scheme = first.getScheme();
        String host = first.getHost();
        if (scheme == null || host == null || second.getScheme() == null) return false;
        boolean schemeMatches = scheme.equalsIgnoreCase(second.getScheme())
                || "https".equalsIgnoreCase(second.getScheme());
        return schemeMatches && host.equalsIgnoreCase(second.getHost()) && first.getPort() == second.getPort();
    }

    /**
     * Passes the download URL to whatever app handles ACTION_VIEW; the file is not fetched inside
     * the WebView.
     */
    private void openUrlExternally(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code every file chooser in this class uses; other results are left to
        // the base class.
        if (requestCode != 100) {
            return;
        }

        // Answering with an empty array tells the page the pick ended with no file, so the page
        // can ask again.
        if (resultCode == RESULT_CANCELED) {
            filePathCallback.onReceiveValue(new Uri[0]);

            Toast.makeText(this, "فایلی انتخاب نشد", Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Wraps the single picked URI in an array.
                filePathCallback.onReceiveValue(new Uri[]{ data.getData() });
            }
            else {
                if (filePathCallbackLegacy == null) return;

                // A missing intent or a non-OK result is passed on as null.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                filePathCallbackLegacy.onReceiveValue(result);
                filePathCallbackLegacy = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a finished payment, back returns to the main screen, clearing activities above it,
        // instead of stepping through web history.
        if (getIntent().getBooleanExtra("paymentDone", false)){
            Intent intent = new Intent(this, newMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            if (webView.canGoBack()) webView.goBack();
            else finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup shows an error toast and closes the screen.
        try {
            setContentView(R.layout.activity_webview);
            ButterKnife.bind(this);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            try {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowHomeEnabled(false);
            } catch (Exception ex) {
            }
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When opened from a barcode report, the back icon closes the screen directly
                    // instead of going through onBackPressed.
                    if (getIntent().getBooleanExtra("barcodereport", false))
                        finish();
                    else
                        onBackPressed();
                }
            });
            String URL = getIntent().getStringExtra("url");
            webView = (WebView) findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAppCacheEnabled(false);
            // Together with app cache disabled, every load goes to the network.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            paymentResult = (Response_WebViewPayment_additionalData) getIntent().getSerializableExtra("PaymentResult");
            cancelResult = (Response_WebViewPaymentCancel_additionalData) getIntent().getSerializableExtra("cancelResult");
            walletPaymentResult = (Response_HighwayPayByWallet_additionalData) getIntent().getSerializableExtra("WalletPaymentResult");

            // Checked in this order, so only the first non-null result is sent; with none, the URL
            // is loaded with a plain GET.
            if (paymentResult != null) {
                // Builds a form-urlencoded body; if encoding throws, postData stays empty and an
                // empty body is POSTed.
                String postData = "";
                try {
                    postData = "ActionCode=" + URLEncoder.encode(paymentResult.getActionCode(), "UTF-8") +
                            "&Rrn=" + URLEncoder.encode(paymentResult.getRRN(), "UTF-8") +
                            "&MessageNumber=" + URLEncoder.encode(paymentResult.getMessageNumber(), "UTF-8") +
                            "&PaymentId=" + URLEncoder.encode(paymentResult.getPaymentId(), "UTF-8") +
                            "&Message=" + URLEncoder.encode(paymentResult.getMessage(), "UTF-8") +
                            "&Amount=" + URLEncoder.encode(paymentResult.getAmount(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // URL-encoded text is plain ASCII, so the default charset of getBytes does not
                // change it.
                webView.postUrl(URL, postData.getBytes());
            } else if (cancelResult != null) {
                String postData = "";
                try {
                    // A cancellation has no Rrn, MessageNumber or Amount, so those keys are sent
                    // with empty values to keep the same six fields.
                    postData = "ActionCode=" + URLEncoder.encode(cancelResult.getCode(), "UTF-8") +
                            "&Rrn=" + URLEncoder.encode("", "UTF-8") +
                            "&MessageNumber=" + URLEncoder.encode("", "UTF-8") +
                            "&PaymentId=" + URLEncoder.encode(cancelResult.getPaymentId(), "UTF-8") +
                            "&Message=" + URLEncoder.encode(cancelResult.getMessage(), "UTF-8") +
                            "&Amount=" + URLEncoder.encode("", "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                webView.postUrl(URL, postData.getBytes());
            } else if (walletPaymentResult != null) {
                String postData = "";
                try {
                    // The wallet result supplies its message number for both Rrn and
                    // MessageNumber, and the payment id comes from the "paymentId" intent extra.
                    postData = "ActionCode=" + URLEncoder.encode(walletPaymentResult.getActionCode(), "UTF-8") +
                            "&Rrn=" + URLEncoder.encode(walletPaymentResult.getMessageNumber(), "UTF-8") +
                            "&MessageNumber=" + URLEncoder.encode(walletPaymentResult.getMessageNumber(), "UTF-8") +
                            "&PaymentId=" + URLEncoder.encode(getIntent().getStringExtra("paymentId"), "UTF-8") +
                            "&Message=" + URLEncoder.encode(walletPaymentResult.getMessage(), "UTF-8") +
                            "&Amount=" + URLEncoder.encode(walletPaymentResult.getAmount(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                webView.postUrl(URL, postData.getBytes());
            } else
                webView.loadUrl(URL);

            // Hardware layer from KitKat on, software layer on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            progressbar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.parnacolor), PorterDuff.Mode.SRC_IN);

            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        progressbar.setVisibility(View.GONE);
                        // The mobile number is injected only when the finished page has the same
                        // origin as the starting URL, as defined by isSameOrigin.
                        if (!isSameOrigin(URL, url)) return;
                        String mobileNumber = funcInterface.getMobileNumberDecrypted(WebviewActivity.this);
                        // evaluateJavascript exists from KitKat on; older devices run the script
                        // through a javascript: URL.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.evaluateJavascript("localStorage.setItem('mobileNumber','" + mobileNumber + "');", null);
                        } else {
                            webView.loadUrl("javascript:localStorage.setItem('mobileNumber','" + mobileNumber + "');");
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("parna")) {
                        Intent intent = new Intent(WebviewActivity.this, View_WebViewPayment.class);
                        intent.putExtra("transactionId", url.split("=")[1].toString());
                        startActivity(intent);
                    } else if (url.contains("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    }
                    // Returning true means the WebView never follows a link by itself; only the
                    // branches above decide where it goes.
                    return true;
                }
            });

            // Debounced so that quick repeated taps on the logo trigger only one finish.
            topLogo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> WebviewActivity.this.openUrlExternally(url, userAgent, contentDisposition, mimetype, contentLength));

            // Kept in a field so the same client instance serves both file choosing and progress
            // updates.
            this.chromeClient = new WebviewActivity.FileChooserChromeClient();
            webView.setWebChromeClient(chromeClient);

            WebSettings webSettings = webView.getSettings();
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        } catch (Exception ex) {
            Toast.makeText(this, "بروز خطا در وب", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Handles the page's file-input requests and drives the progress bar from load progress.
     */
    class FileChooserChromeClient extends WebChromeClient {

        /**
         * Returning true tells the WebView that this activity owns the callback and will answer it
         * later. Without READ_EXTERNAL_STORAGE on Marshmallow and later, the chooser is postponed
         * until onRequestPermissionsResult, which uses request code 1.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback2, FileChooserParams fileChooserParams) {
            filePathCallback = filePathCallback2;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(WebviewActivity.this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Permission was not granted yet, so ask the user.
                // The callback method gets the result of the request.
                requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    // Any type of openable file can be picked; the result returns to
                    // onActivityResult under code 100.
                    startActivityForResult(Intent.createChooser(intent, "fff"), 100);
                } catch (Exception exception) {
                }
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            filePathCallbackLegacy = valueCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
        }

        public void openFileChooser(ValueCallback valueCallback, String str) {
            filePathCallbackLegacy = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 100);
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String str, String str2) {
            filePathCallbackLegacy = valueCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 100);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible until progress reaches 100.
            if (newProgress == 100) {
                progressbar.setVisibility(View.GONE);
            } else {
                progressbar.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the storage permission request made by onShowFileChooser.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: open the same chooser onShowFileChooser would have opened, so the
                    // page's stored callback is answered through onActivityResult.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(Intent.createChooser(intent, "fff"), 100);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Asked again only while the system still shows the request; a permanent
                        // denial answers the page with no file.
                        if (shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE))
                            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE}, 1);
                        else
                            filePathCallback.onReceiveValue(new Uri[0]);
                        // Shown on every denial on Marshmallow and later, whether the request is
                        // repeated or the page is answered with no file.
                        Toast.makeText(this, "برای ارسال فایل به دسترسی حافظه نیاز است", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }
}
