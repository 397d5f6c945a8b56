/*
 * Checks a version file on the server and offers a newer build. checkUpdate fetches and parses the
 * XML on a new thread and compares its version with the installed versionCode. It posts the
 * outcome to the main thread through mHandler, where showUpdateDialog or a toast appears. Any
 * failure along the way, from the network, parsing, a missing tag or a non-numeric version, ends
 * in the catch block.
 */
package com.wg.anionmarthome.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.wg.anionmarthome.R;
import com.wg.anionmarthome.service.constant.ServerConstant;
import com.wg.anionmarthome.util.Ln;
import com.wg.util.NetUtil;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 软件升级：读取服务器上的版本文件 &lt;update&gt;&lt;version/&gt;&lt;name/&gt;&lt;url/&gt;&lt;/update&gt;，
 * 版本号大于本机versionCode时提示下载
 */
public class UpdateManager {

    /**
     * Must be able to show dialogs and toasts, because AlertDialog needs a window token, so
     * normally this is an Activity.
     */
    private Context mContext;
    /**
     * Bound to the main looper, so posted runnables touch views on the UI thread while checkUpdate
     * works on its own thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 检查更新（在后台线程读取版本文件，在主线程提示）
     *
     * @param showLatest 已是最新版本或检查失败时是否也提示
     */
    public void checkUpdate(final boolean showLatest) {
        // Android refuses network access on the main thread, so the fetch runs on this thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new InputSource(new StringReader(NetUtil.httpGet(ServerConstant.UPDATE_URI))));
                    // An empty tag gives "", and parseInt then throws NumberFormatException, which
                    // takes the failure path in the catch.
                    final int version = Integer.parseInt(getText(doc, "version"));
                    final String name = getText(doc, "name");
                    final String url = getText(doc, "url");
                    final int current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a strictly higher number counts: file version 12 against
                            // installed 11 shows the dialog, while 11 against 11 is treated as
                            // latest.
                            if (version > current) {
                                showUpdateDialog(name, url);
                            } else if (showLatest) {
                                Toast.makeText(mContext, R.string.update_latest, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    Ln.e(e, "检查软件更新异常");
                    // Without showLatest, a failed check stays silent apart from the log.
                    if (showLatest) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, R.string.update_fail, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }.start();
    }

    /**
     * Takes the first element with that tag anywhere in the document. If none exists, item(0) is
     * null and the call throws NullPointerException, which checkUpdate catches.
     */
    private static String getText(Document doc, String tag) {
        return doc.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    /** 提示有新版本，确定后用浏览器打开下载地址 */
    private void showUpdateDialog(String name, final String url) {
        new AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.update_new_version, name))
                .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW hands the URL to whichever installed app handles its scheme.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
