/*
 * Holds the emoji catalogue for the process. init starts a background load that parses a raw XML
 * resource into face lists grouped by kind. The same load fills a map from face name to raw
 * resource id. The grouped lists appear only when the task's result is delivered on the main
 * thread, and until then the list getters return empty results. parseEmojiText uses the name-to-id
 * map to replace bracketed names in chat text with image spans.
 */
package com.galmeto.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.Xml;

import com.quararen.ut.AppCache;
import com.quararen.ut.ViewUtil;
import com.galmeto.emoji.bean.FaceModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmotionHelper {

    /**
     * Single shared instance, created lazily under the class lock.
     */
    private static EmotionHelper unique;

    private EmotionHelper(){

    }

    public static EmotionHelper getInstance(){
        synchronized (EmotionHelper.class){
            if (unique == null){
                unique = new EmotionHelper();
            }
            return  unique;
        }
    }


    /**
     * Null until the load task delivers its result. It stays null if loading failed.
     */
    private Map<String, List<FaceModel>> faceModelMap;


    /**
     * Keyed by the face name text. parseEmojiText looks up whole regex matches here, brackets
     * included, so a name is found only if it is stored with its brackets, as in [笑脸].
     */
    private HashMap<String, Integer> faceResMap = new HashMap();

    public void init(){
        loadEmojiData();
    }

    public Map<String, List<FaceModel>> getFaceModelMap(){
        return faceModelMap!=null?faceModelMap:new HashMap<>();
    }

    public List<FaceModel> getFaceModelList(String kind){
        // Before the load ends this returns an empty list. After the load, a kind that is absent
        // from the XML gives null, which getDisplayCount turns into 0.
        return faceModelMap!=null?faceModelMap.get(kind):new ArrayList<>();
    }
    public final int getDisplayCount(String kind) {
        List<FaceModel> models = getFaceModelList(kind);
        return models == null ? 0 : models.size();
    }

    public int getEmojiResId(String name) {
        // Returns the id found by getIdentifier for that name. A face whose file matched no raw
        // resource maps to 0.
        return faceResMap == null ? 0 : faceResMap.get(name);
    }

    private void loadEmojiData() {
        AsyncTask<Void, Void, Map<String, List<FaceModel>>> faceDataTask
                = new AsyncTask<Void, Void, Map<String, List<FaceModel>>>() {

            @Override
            protected Map<String, List<FaceModel>> doInBackground(Void... params) {
                Map<String, List<FaceModel>> faceData = null;
                InputStream fileInputStream = null;
                try {
                    Resources resources = AppCache.getContext().getResources();
                    fileInputStream = resources.openRawResource(R.raw.faceconfig_mr);
                    faceData = pull2xml(fileInputStream);
                    Iterator<String> kindIterator = faceData.keySet().iterator();
                    while (kindIterator.hasNext()) {
                        String kindKey = kindIterator.next();
                        List<FaceModel> curFaceModelList = faceData.get(kindKey);
                        for (FaceModel model : curFaceModelList) {

                            // The resource name is the file name minus its last four characters,
                            // which drops a dot and a three-letter extension. For example,
                            // smile.png looks up raw resource smile.
                            int res = resources.getIdentifier(//id名
                                    model.getFile().substring(0, model.getFile().length() - 4),//id资源名(去掉后缀)
                                    "raw",//资源文件夹
                                    AppCache.getContext().getPackageName());//包名
                            // A name that appears in two kinds keeps the id from whichever kind is
                            // visited last.
                            faceResMap.put(model.getName(), res);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure delivers null, so faceModelMap stays null. Ids
                    // already put into faceResMap remain.
                    return null;
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }
                return faceData;
            }

            @Override
            protected void onPostExecute(Map<String, List<FaceModel>> stringListMap) {
                super.onPostExecute(stringListMap);
                // Runs on the main thread. Picker views built after this point get the loaded
                // lists.
                faceModelMap = stringListMap;
            }
        };

        faceDataTask.execute();
    }



    /**
     * Expects facekind elements, each with a name attribute and face children. The face's file,
     * name and mrf child elements set the model's fields. A face is added to its list at its end
     * tag, and a kind's list is stored at the kind's end tag. Two kinds with the same name keep
     * only the later list.
     */
    private Map<String, List<FaceModel>> pull2xml(InputStream is)
            throws Exception {
        Map<String, List<FaceModel>> faceData = new HashMap<>();
        List<FaceModel> faceList = null;
        FaceModel model = null;
        String kindName = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is, "utf-8");
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if ("facekind".equals(parser.getName())) {
                        faceList = new ArrayList<>();
                        kindName = parser.getAttributeValue(null, "name");
                    } else if ("face".equals(parser.getName())) {
                        model = new FaceModel();
                    } else if ("file".equals(parser.getName())) {
                        // nextText leaves the parser on the element's end tag, and the next() at
                        // the loop bottom moves past it.
                        model.setFile(parser.nextText());
                    } else if ("name".equals(parser.getName())) {
                        model.setName(parser.nextText());
                    } else if ("mrf".equals(parser.getName())) {
                        model.setMrf(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("face".equals(parser.getName())) {
                        faceList.add(model);
                    } else if ("facekind".equals(parser.getName())) {
                        faceData.put(kindName, faceList);
                    }
                    break;
            }
            type = parser.next();
        }
        return faceData;
    }


    /**
     * 把聊天中具有表情含义的字符（如，[笑脸]）变为图片进行显示 从str中截取符合pattern的字符串相应处显示spanStr中相应的表情图片
     *
     */
    public static SpannableStringBuilder parseEmojiText(Context context,
                                                        SpannableStringBuilder stringBuilder) {
        // Matches an opening bracket, then one or more characters in the CJK unified ideograph
        // range, then a closing bracket.
        Pattern emojiPattern = Pattern.compile("\\[([\\u4e00-\\u9fa5])+]",
                Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, stringBuilder, emojiPattern, 0);
        } catch (Exception e) {
            // On failure the builder is returned with whatever spans were already set.
            Log.e("dealExpression",e.getMessage());
        }
        return stringBuilder;
    }

    /**
     * Finds the first match at or after start whose name has a non-zero id and spans it with a
     * 20dp image. It then recurses from the end of that match and stops its own loop. Matches with
     * no id are left as plain text. For example, with [笑脸]abc the span covers 0 to 4, and the
     * recursive call searches from 4. Each replaced name adds one level of recursion.
     */
    private static void dealExpression(Context context, SpannableStringBuilder spannableString, Pattern patten, int start) throws Exception {
        if (getInstance().faceResMap == null) {
            return;
        }
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {//若有多个相同的字符，只显示第一个，所以循环找出所有表情的开始位置
            //跳过起始位置之前的匹配
            String key = matcher.group();
            // Every call's matcher scans from the beginning, so matches before start, already
            // handled by an outer call, are skipped.
            if (matcher.start() < start) {
                continue;
            }
            Integer curEmotion = getInstance().faceResMap.get(key);
            if (curEmotion != null && curEmotion != 0) {
                Drawable drawable = context.getResources().getDrawable(curEmotion);
                int size = ViewUtil.dip2px(20);
                drawable.setBounds(0, 0, size, size);

                ImageSpan imageSpan = new ImageSpan(drawable);
                int end = matcher.start() + key.length();
                // Inclusive at the start and exclusive at the end: text typed right before the
                // name joins the span, and text typed right after it does not.
                spannableString.setSpan(imageSpan, matcher.start(), end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < spannableString.length()) {  // 如果整个字符串还未验证完，则继续。。。
                    dealExpression(context, spannableString, patten, end);
                }
                break;
            }
        }
    }


}
