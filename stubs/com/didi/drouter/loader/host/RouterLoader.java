// Stands in for the route table DRouter's Gradle plugin generates from the @Router annotations
// (Maven cannot run that plugin): DRouter's RouterStore loads this class by name and looks paths
// up under the key "<scheme>@@<host>$$<path>". One line per @Router(path = ...) in the sources (and /video/detail, whose
// screen DeepLinkRouter opens);
// activities are named by class name, so a screen is resolved only when it is started.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RouterLoader extends MetaLoader {

  @Override
  public void load(Map data) {
    data.put("@@$$/community/tags", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/community/tags", "com.teldalix.diaozk.feature.community.tags.CommunityTagsActivity", null, null, null, 0, 0, false));
    data.put("@@$$/user/profile", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/user/profile", "com.teldalix.diaozk.feature.user_profile.UserProfileActivity", null, null, null, 0, 0, false));
    data.put("@@$$/app/feedback", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/app/feedback", "com.teldalix.diaozk.feature.mine.setting.feedback.FeedbackActivity", null, null, null, 0, 0, false));
    data.put("@@$$/weather/detail", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/weather/detail", "com.teldalix.diaozk.feature.weather.detail.WeatherDetailActivity", null, null, null, 0, 0, false));
    data.put("@@$$/weather/home", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/weather/home", "com.teldalix.diaozk.feature.weather.WeatherHomeActivity", null, null, null, 0, 0, false));
    data.put("@@$$/weather/address", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/weather/address", "com.teldalix.diaozk.feature.weather.address.WeatherAddressActivity", null, null, null, 0, 0, false));
    data.put("@@$$/app/login", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/app/login", "com.teldalix.diaozk.feature.login.LoginActivity", null, null, null, 0, 0, false));
    data.put("@@$$/pond/detail", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/pond/detail", "com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity", null, null, null, 0, 0, false));
    data.put("@@$$/pond/comment/list", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/pond/comment/list", "com.teldalix.diaozk.feature.fishing_pond.comment_list.DalbeTorCommentListActivity", null, null, null, 0, 0, false));
    data.put("@@$$/pond/comment/add", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/pond/comment/add", "com.teldalix.diaozk.feature.fishing_pond.comment_add.DalbeTorCommentAddActivity", null, null, null, 0, 0, false));
    data.put("@@$$/pond/album", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/pond/album", "com.teldalix.diaozk.feature.fishing_pond.album.DalbeTorAlbumActivity", null, null, null, 0, 0, false));
    data.put("@@$$/video/detail", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/video/detail", "com.teldalix.diaozk.feature.video.detail.VideoDetailActivity", null, null, null, 0, 0, false));
    data.put("@@$$/app/webview", RouterMeta.build(RouterMeta.ACTIVITY).assembleRouter("", "", "/app/webview", "com.teldalix.diaozk.module.webview.WebViewActivity", null, null, null, 0, 0, false));
  }
}
