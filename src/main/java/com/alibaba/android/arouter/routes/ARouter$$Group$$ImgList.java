/*
 * loadInto puts three activity routes into the map it is given, keyed by path, each built by
 * RouteMeta.build from type, target class, path, group, parameter-type map, priority -1 and extra
 * -2147483648, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "ImgList" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$ImgList implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both photo routes declare the same two extras with the same type codes, so one set of extras
    // fits either target.
    atlas.put("/ImgList/photoList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.imglist.PhotoListActivity.class, "/ImgList/photoList", "ImgList", new java.util.HashMap<String, Integer>(){{put("img_lists", 9); put("position", 3); }}, -1, -2147483648));
    atlas.put("/ImgList/albumPhotoList", RouteMeta.build(RouteType.ACTIVITY, com.fenterex.video.PhotoWatchActivity.class, "/ImgList/albumPhotoList", "ImgList", new java.util.HashMap<String, Integer>(){{put("img_lists", 9); put("position", 3); }}, -1, -2147483648));
    atlas.put("/ImgList/albumActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.imglist.album.AlbumActivity.class, "/ImgList/albumActivity", "ImgList", new java.util.HashMap<String, Integer>(){{put("albumType", 8); put("uid", 8); }}, -1, -2147483648));
  }
}
