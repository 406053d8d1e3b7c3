/*
 * Acts as a thread's uncaught-exception handler: it turns a crash into a text report, then either
 * uploads it or warns about connectivity. uncaughtException builds the report from a timestamp,
 * addInformation's locale, version, device and storage details, and the stack trace. When sendMain
 * is true and the Activity context is not finishing, sendToTelegram passes the report to
 * sendToServer, which posts it as JSON, waits briefly, then calls sendErrorMail; its dialog button
 * relaunches ActivitySplash and kills the process. When sendMain is false, showAlertDialog shows a
 * connection dialog whose button exits. Any failure while handling is swallowed.
 */
package ir.brinevia.parna.mbank.Models.Exception;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import ir.brinevia.parna.mbank.Framework.Configuration;
import ir.brinevia.parna.mbank.Framework.WebService.FUNCInterface;
import ir.brinevia.parna.mbank.Framework.WebService.Functionimpl;
import ir.brinevia.parna.mbank.Screens.splash.ActivitySplash;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Locale;

public class UnCaughtException extends Exception implements Thread.UncaughtExceptionHandler {
    private static Context context1;
    public static FUNCInterface funcinterface = new Functionimpl();
    /**
     * Chooses the branch in uncaughtException: true uploads the report and shows the error dialog,
     * while false only shows the connection dialog.
     */
    boolean _sendMain = true;
    private Context context;

    public UnCaughtException(Context context, boolean sendMain) {

        this.context = context;
        context1 = context;
        this._sendMain = sendMain;
    }

    /**
     * Appends one labelled line per fact. If the package lookup fails, the fallback text has no
     * trailing newline, so the Phone Model entry that follows runs onto the same line.
     */
    private void addInformation(StringBuilder message) {
        message.append("Locale: ").append(Locale.getDefault()).append('\n');
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(), 0);

            message.append("Version: ").append(pi.versionName).append('\n');
            message.append("Package: ").append(pi.packageName).append('\n');

        } catch (Exception e) {
            message.append("Could not get Version information for ").append(context.getPackageName());
        }
        message.append("Phone Model").append(" ").append(Build.MODEL).append('\n');

        message.append("Android Version : ").append(Build.VERSION.RELEASE).append('\n');

        message.append("Board: ").append(Build.BOARD).append('\n');
        message.append("Brand: ").append(Build.BRAND).append('\n');
        message.append("Device: ").append(Build.DEVICE).append('\n');
        message.append("Host: ").append(Build.HOST).append('\n');
        message.append("ID: ").append(Build.ID).append('\n');
        message.append("Model: ").append(Build.MODEL).append('\n');
        message.append("Product: ").append(Build.PRODUCT).append('\n');
        message.append("Type: ").append(Build.TYPE).append('\n');
        StatFs stat = getStatFs();

        message.append("Total Internal memory: ").append(getTotalInternalMemorySize(stat)).append('\n');
        message.append("Available Internal memory: ").append(getAvailableInternalMemorySize(stat)).append('\n');

    }

    /**
     * Both values are longs, so the product is computed in long arithmetic. For example, 1,000,000
     * available blocks of 4096 bytes give 4,096,000,000 bytes, more than an int can hold.
     */
    private long getAvailableInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    private StatFs getStatFs() {
        File path = Environment.getDataDirectory();
        return new StatFs(path.getPath());
    }

    private long getTotalInternalMemorySize(StatFs stat) {
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public void sendErrorMail(final StringBuilder errorContent) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // uncaughtException returns soon after this call and the crashing thread then ends, so the
        // dialog gets a fresh thread. Looper.prepare gives that thread the message queue a dialog
        // needs, and Looper.loop keeps it alive to deliver the button click.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                builder.setTitle("خطا");
                builder.create();
                builder.setNegativeButton("خروج", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The splash screen is requested before the process is killed, because
                        // nothing in this process runs after killProcess.
                        Intent i = new Intent(context, ActivitySplash.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        Process.killProcess(Process.myPid());
                        System.exit(2);
                    }
                });
                builder.setMessage("برنامه با خطا روبرو شده است\nخطا به سرور ارسال شد");

                builder.show();
                Looper.loop();
            }
        }.start();
    }

    public void sendToServer(StringBuilder errorContent) {
        // The id from funcinterface is sent as userApplicationId alongside the full report text in
        // a JSON body.
        String GUIDEncrypted = funcinterface.getGUIDDecrypted(context);
        JsonObject data = new JsonObject();
        data.addProperty("userApplicationId", GUIDEncrypted);
        data.addProperty("message", errorContent.toString());
        // Ion sends the POST asynchronously. The callback below ignores both result and error, so
        // a failed upload goes unnoticed.
        LoadBuilder<Builders.Any.B> post = Ion.with(context);
        post.load(Configuration.GetErrorUrl());
        ((Builders.Any.F) ((Builders.Any.B) post).setJsonObjectBody(data))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {

                    }
                });
        // The 300 ms pause gives the asynchronous request a head start before the dialog path
        // begins. An interrupt only prints its stack trace, and the dialog still follows.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendErrorMail(errorContent);
    }

    /**
     * Delegates straight to sendToServer, so both the upload and the dialog happen from here.
     */
    public void sendToTelegram(StringBuilder errorContent) {
        sendToServer(errorContent);
    }

    /**
     * Runs on its own Looper thread for the same reason as sendErrorMail. Its button ends the
     * process with exit status 0.
     */
    public void showAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                builder.setTitle("مشکل در اتصال");
                builder.create();
                builder.setNegativeButton("انصراف", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.exit(0);
                        System.exit(1);
                    }
                });
                builder.setMessage("مشکل در ارتباط با اینترنت به وجود آمده است");

                builder.show();
                Looper.loop();
            }
        }.start();
    }


    @Override
    public void uncaughtException(Thread thread, final Throwable e) {
        // The whole handler sits inside a catch-all, so any error while reporting, including a
        // failed cast below, is dropped silently. No default handler is invoked.
        try {

            StringBuilder errorContent = new StringBuilder();
            Date now = new Date();
            errorContent.append("ساعت و تاریخ خطا: ").append(now.toString()).append('\n');
            errorContent.append('\n');
            errorContent.append("Informations :").append('\n');
            addInformation(errorContent);
            errorContent.append('\n').append('\n');
            errorContent.append("Stack:\n");
            Writer result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            errorContent.append(result.toString());
            printWriter.close();
            errorContent.append('\n');
            errorContent.append('\n');

            if (this._sendMain) {
                // The context is cast to Activity here. A non-Activity context throws
                // ClassCastException, which the catch below absorbs, and a finishing Activity
                // skips reporting; in both cases nothing is sent or shown.
                if (!((Activity) context).isFinishing())
                    sendToTelegram(errorContent);
            } else {
                showAlertDialog();
            }


        } catch (Throwable ignore) {
        }


    }
}
