/*
 * Runs the same Baidu censorship flow as BaiduAudioManger, but as a separate singleton with its
 * own credential fields and its own cached token. Each check obtains the token once, calls the
 * image or text endpoint synchronously, and returns false only for a parsed conclusion whose type
 * is not 1. In that case it reports the item and the raw response through addData. The file and
 * text checks return true right away when the current sub-user's getSuperManger value is 1; the
 * URL check has no such bypass. Every failure path also returns true. Static helpers convert
 * between files, Base64 strings and bitmaps.
 */
package com.galmeto.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.aip.util.Base64Util;
import com.baidu.aip.util.Util;
import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.logger.LogUtil;
import com.galmeto.base.bean.AudioResultBean;
import com.galmeto.base.bean.BaiduToken;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.base.service.sub_http.HttpReposity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class BaiduAudioMangerChat {

    /**
     * Lazily created single instance, separate from the one held by BaiduAudioManger.
     */
    private static BaiduAudioMangerChat baiduAudioManger;


    /**
     * Token cached by this instance only, so this class requests its own token, independent of
     * BaiduAudioManger.
     */
    String token;
    /**
     * Client secret placed into the token request URL in place of the environment configuration.
     */
    private String secret = "YOUR_BAIDU_SECRET_KEY";
    /**
     * Client id placed into the token request URL alongside the secret.
     */
    private String key = "YOUR_BAIDU_API_KEY";
    HttpHelper httpHelper = HttpHelper.getInstance();

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static BaiduAudioMangerChat getInstance() {
        if (baiduAudioManger == null) {
            baiduAudioManger = new BaiduAudioMangerChat();
        }
        return baiduAudioManger;
    }

    /**
     * Censors an image URL for every user, since this check has no super-manager bypass. A token
     * failure or a response without "conclusion" returns true.
     */
    public boolean audioPic(String imgurl) {
        if (TextUtils.isEmpty(token)) {
            String auth = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_secret=" + secret + "&client_id=" + key;
            String result = httpHelper.getSync(auth);
            // Any response containing "error" stops the check with true, and no token is stored,
            // so the next call tries again.
            if (result.contains("error")) {
                LogUtil.e("获取百度token失败");
                return true;
            }
            token = com.quararen.json.JsonUtil.fromJson(result, BaiduToken.class).getAccess_token();
        }
        StringBuffer stringBuffer = new StringBuffer("https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined?");
        stringBuffer.append("imgUrl=" + Uri.encode(imgurl)).append("&access_token=" + token);
        String result = httpHelper.getSync(stringBuffer.toString());
        if (result.contains("conclusion")) {
            AudioResultBean audioBean = com.quararen.json.JsonUtil.fromJson(result, AudioResultBean.class);
            LogUtil.d("图片鉴黄结果-->" + audioBean.getConclusion());
            // Conclusion type 1 passes. Any other value reports the URL and the response and
            // returns false.
            if (audioBean.getConclusionType() != 1) {
                addData(imgurl, result);
                return false;
            }
        }
        return true;
    }

    public boolean audioPic(File file) {
        // A sub-user whose getSuperManger value is 1 skips the check entirely: no token request
        // and no upload, and the method returns true.
        if(UserInfoManager.INSTANCE.getSubUserInfo().getSuperManger()==1){
            return true;
        }
        if (TextUtils.isEmpty(token)) {
            String auth = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_secret=" + secret + "&client_id=" + key;
            String result = httpHelper.getSync(auth);
            if (result.contains("error")) {
                LogUtil.e("获取百度token失败");
                return true;
            }
            token = com.quararen.json.JsonUtil.fromJson(result, BaiduToken.class).getAccess_token();
        }
        String urlImg = "https://aip.baidubce.com/rest/2.0/solution/v1/img_censor/v2/user_defined";
        // An unreadable file gives an empty Base64 string, which is still posted. The outcome then
        // depends only on whether the response holds a conclusion.
        String imgStr = getBase64(file);

        // Posts the token and the image body. A reply without "conclusion" falls through to true.
        String result = httpHelper.postSync2(urlImg, token, imgStr);
        if (result.contains("conclusion")) {
            AudioResultBean audioBean = com.quararen.json.JsonUtil.fromJson(result, AudioResultBean.class);
            LogUtil.d("图片鉴黄结果-->" + audioBean.getConclusion());

            if (audioBean.getConclusionType() != 1) {
                // The report carries the fixed label in place of a path or URL, plus the raw JSON
                // result.
                addData("本地图片", result);
                return false;
            }
        }
        return true;
    }

    public boolean audioText(String text) {
        // Same super-manager bypass as the file check, applied before any network call.
        if(UserInfoManager.INSTANCE.getSubUserInfo().getSuperManger()==1){
            return true;
        }
        if (TextUtils.isEmpty(token)) {
            String auth = "https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_secret=" + secret + "&client_id=" + key;
            String result = httpHelper.getSync(auth);
            if (result.contains("error")) {
                // The token request failed. The text passes and the next call will request a token
                // again.
                LogUtil.e("获取百度token失败");
                return true;
            }
            token = com.quararen.json.JsonUtil.fromJson(result, BaiduToken.class).getAccess_token();
        }
        StringBuffer stringBuffer = new StringBuffer("https://aip.baidubce.com/rest/2.0/solution/v1/text_censor/v2/user_defined?");
        stringBuffer.append("text=" + Uri.encode(text)).append("&access_token=" + token);
        // The text is percent-encoded into the GET query with the cached token.
        String result = httpHelper.getSync(stringBuffer.toString());
        if (result.contains("conclusion")) {
            AudioResultBean audioBean = com.quararen.json.JsonUtil.fromJson(result, AudioResultBean.class);
            LogUtil.d("文本鉴黄结果-->" + audioBean.getConclusion());
            // Any conclusion type other than 1 records the text and the raw response, then returns
            // false.
            if (audioBean.getConclusionType() != 1) {
                addData(text, result);
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the file bytes and encodes them with the Baidu SDK helper. It returns "" when reading
     * fails.
     */
    public String getBase64(File file) {
        String result = "";
        try {
            byte[] imgData = Util.readFileByBytes(file.getAbsolutePath());
            result = Base64Util.encode(imgData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the flagged item and the current sub-user's id and nickname to addDirtyData. The
     * success callback ignores the result, and failures are only printed.
     */
    public void addData(String userImg, String msg) {
        ReposityManager.get().getRepo(HttpReposity.class).addDirtyData("YOUR_APP_ID",
                UserInfoManager.INSTANCE.getSubUserInfo().getUserId(),
                UserInfoManager.INSTANCE.getSubUserInfo().getNickName(), userImg, userImg, msg, 1).subscribe(result -> {
        }, Throwable::printStackTrace);
    }

    /**
     * File variant: it encodes the image with imageToBase64, which may yield null on a read error,
     * and passes a fixed description and flag 0.
     */
    public void addData(File userImg, String msg) {
        ReposityManager.get().getRepo(HttpReposity.class).addDirtyData("YOUR_APP_ID",
                UserInfoManager.INSTANCE.getSubUserInfo().getUserId(),
                UserInfoManager.INSTANCE.getSubUserInfo().getNickName(), imageToBase64(userImg.getAbsolutePath()), "违规图片base64", msg, 0).subscribe(result -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Returns null for an empty path or a failed read. The stream is closed in finally whenever it
     * was opened.
     */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Writes the decoded bytes to fileName and returns true only after a successful write and
     * close.
     */
    public static boolean base64ToFile(String baseStr, String fileName) {
        boolean flag = false;
        byte[] data = Base64.decode(baseStr, Base64.NO_WRAP);
        for (int i = 0; i < data.length; ++i) {
            if (data[i] < 0) {
                data[i] += 256;
            }
        }
        OutputStream os;
        try {
            os = new FileOutputStream(fileName);
            os.write(data);
            os.flush();
            os.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Returns a Bitmap decoded from the Base64 text, or null from BitmapFactory when the bytes are
     * not an image.
     */
    public static Bitmap base64ToFile(String baseStr) {
        byte[] data = Base64.decode(baseStr, 0);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

}
